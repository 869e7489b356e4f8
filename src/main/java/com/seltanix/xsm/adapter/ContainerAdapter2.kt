/*
 * Holds the same tab data as ContainerAdapter but without the fragment list. The class is abstract
 * and defines neither getCount nor getFragment, so a subclass has to supply the fragments. Labels
 * and icon lists are returned as given, and hasMsgIndex stays 0 until setHasMsgIndex changes it.
 */
package com.seltanix.xsm.adapter

import androidx.fragment.app.FragmentManager
import com.seltanix.common.widget.hometable.adapter.BaseAdapter2
import com.seltanix.xsm.base.XsmBaseFragment
import java.util.ArrayList

abstract class ContainerAdapter2(
    fragmentManager: FragmentManager,
    private val mNames: ArrayList<String>,
    private val mIcons: ArrayList<Int>,
    private val mSelectedIcon: ArrayList<Int>
) : BaseAdapter2<XsmBaseFragment<*, *>>() {

    private val mFragmentManager: FragmentManager = fragmentManager
    private var hasMsgIndex = 0

    fun setHasMsgIndex(index:Int){
        hasMsgIndex = index
    }

     override fun hasMsgIndex():Int{
        return hasMsgIndex
    }

    override fun getFragmentManager(): FragmentManager {
        return mFragmentManager
    }

    override fun getTextArray(): List<String> {
        return mNames
    }

    override fun getIconImageArray(): List<Int> {
        return mIcons
    }

    override fun getSelectedIconImageArray(): List<Int> {
        return mSelectedIcon
    }
}
