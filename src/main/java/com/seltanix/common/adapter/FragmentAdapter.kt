/*
 * Feeds a ViewPager2 from the `BaseFragment` instances held in `data`. `setData` replaces the list
 * and `addData` appends, and each then calls a full `notifyDataSetChanged`. Item ids come from
 * each fragment's `hashCode`, and `containsItem` tests the same ids, so the state adapter can tell
 * which fragments remain after a change.
 */
package com.seltanix.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnotia.cn.utill.base.BaseFragment

class FragmentAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    val data = ArrayList<BaseFragment<*, *>>()
    fun setData(data: List<BaseFragment<*, *>>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(data: List<BaseFragment<*, *>>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun addData(fragment: BaseFragment<*, *>?) {
        if (fragment != null) {
            this.data.add(fragment)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * `getItemId` and `containsItem` must derive ids the same way, or kept fragments will not be
     * matched.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the held instance itself, cast to `Fragment`, rather than building a new one.
        return data[position] as Fragment
    }
}
