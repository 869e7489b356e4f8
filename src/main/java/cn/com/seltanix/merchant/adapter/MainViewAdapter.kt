package cn.com.seltanix.merchant.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.seltanix.common.widget.hometable.adapter.BaseAdapter

/**
 * Tabs of a TabContainerView (main screen, manager screen, online store). The fragment, name,
 * icon and selected-icon lists are read by the same index.
 */
class MainViewAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val names: List<String>,
    private val icons: List<Int>,
    private val selectedIcons: List<Int>
) : BaseAdapter<Fragment>() {

    override fun getCount(): Int = fragments.size

    override fun getFragmentManager(): FragmentManager = fragmentManager

    override fun getTextArray(): List<String> = names

    override fun getIconImageArray(): List<Int> = icons

    override fun getSelectedIconImageArray(): List<Int> = selectedIcons

    private val fragmentArray: MutableList<Fragment> = ArrayList(fragments)

    override fun getFragmentArray(): MutableList<Fragment> = fragmentArray
}
