/*
 * Supplies ItemOnlineOrderBinding rows for OnlineOreder items to SimpleViewBindingAdapter.
 * getViewBinding creates each row's binding, and onBindViewHolder calls the superclass bind before
 * reading the holder's binding and the order at that position.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.seltanix.merchant.bean.OnlineOreder
import cn.com.seltanix.merchant.databinding.ItemOnlineOrderBinding
import cn.droidlover.xdroidmvp.base.SimpleViewBindingAdapter

class OnlineOrderAdapter(context: Context) : SimpleViewBindingAdapter<OnlineOreder, ItemOnlineOrderBinding>(context) {
    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): ItemOnlineOrderBinding {
        // False keeps the row detached so RecyclerView can add it itself; attaching here would
        // give it a parent twice.
        return ItemOnlineOrderBinding.inflate(from, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder<ItemOnlineOrderBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val vb = holder.v
        val item = data[position]
    }
}
