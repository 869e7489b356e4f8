/*
 * Feeds a tab container with parallel lists read by position: fragments, labels, icons and
 * selected icons. The tab count comes from the fragment list alone. getFragment indexes that list
 * directly, so a position outside its size throws IndexOutOfBoundsException. hasMsgIndex starts at
 * 0 and returns whatever setHasMsgIndex last stored, with no range check.
 */
package com.seltanix.xsm.adapter

import androidx.fragment.app.FragmentManager
import com.seltanix.common.widget.hometable.adapter.BaseAdapter2
import com.seltanix.xsm.base.XsmBaseFragment
import com.galnotia.cn.utill.base.BaseFragment
import java.util.ArrayList

class ContainerAdapter(
    fragmentManager: FragmentManager,
    private val mFragments: ArrayList<XsmBaseFragment<*, *>>,
    private val mNames: ArrayList<String>,
    private val mIcons: ArrayList<Int>,
    private val mSelectedIcon: ArrayList<Int>
) : BaseAdapter2<XsmBaseFragment<*, *>>() {

    private val mFragmentManager: FragmentManager = fragmentManager
    private var hasMsgIndex = 0

    override fun getCount(): Int {
        return mFragments.size
    }

    fun setHasMsgIndex(index: Int) {
        hasMsgIndex = index
    }

    override fun hasMsgIndex(): Int {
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

    override fun getFragment(point: Int): BaseFragment<*, *> {
        return mFragments[point]
    }
}
