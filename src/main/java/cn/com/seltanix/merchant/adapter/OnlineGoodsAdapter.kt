/*
 * Supplies ItemOnlineGoodsBinding rows for OnlineGoods items to SimpleViewBindingAdapter.
 * getViewBinding inflates each row's binding, and onBindViewHolder runs the superclass bind first,
 * then reads the holder's binding and the item at that position.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.seltanix.merchant.bean.OnlineGoods
import cn.com.seltanix.merchant.databinding.ItemOnlineGoodsBinding
import cn.droidlover.xdroidmvp.base.SimpleViewBindingAdapter

class OnlineGoodsAdapter(context: Context) :
    SimpleViewBindingAdapter<OnlineGoods, ItemOnlineGoodsBinding>(context) {
    override fun onBindViewHolder(holder: ViewHolder<ItemOnlineGoodsBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        val vb = holder.v
        val item = data[position]
    }

    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): ItemOnlineGoodsBinding {
       // Passing false leaves attaching to RecyclerView, which adds the row itself and would
       // refuse a view that already has a parent.
       return ItemOnlineGoodsBinding.inflate(from, parent,false)
    }
}
