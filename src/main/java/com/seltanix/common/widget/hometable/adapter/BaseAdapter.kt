package com.seltanix.common.widget.hometable.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Feeds a TabContainerView: one fragment, name, icon and selected icon per tab, read by the same
 * index; getCount() tells how many tabs there are.
 */
abstract class BaseAdapter<T : Fragment> {

    abstract fun getCount(): Int

    /**
     * Index of the tab that shows new messages.
     */
    open fun hasMsgIndex(): Int = 0

    abstract fun getFragmentManager(): FragmentManager

    abstract fun getTextArray(): List<String>

    abstract fun getIconImageArray(): List<Int>

    abstract fun getSelectedIconImageArray(): List<Int>

    abstract fun getFragmentArray(): MutableList<T>
}
