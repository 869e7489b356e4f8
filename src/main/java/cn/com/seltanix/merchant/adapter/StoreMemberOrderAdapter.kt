/*
 * Shows StoreMemberOrder rows with the consumer name, consumer cell, amount and num. Each field is
 * bound directly, and only the amount is converted.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreMemberOrder
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse

class StoreMemberOrderAdapter(context: Context) : SimpleRecAdapter<StoreMemberOrder, StoreMemberOrderAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val order = data[position]
        holder.name.text = order.consumerName
        holder.cell.text = order.consumerCell
        // amount goes through StringParse.fenToYuan and gets no unit suffix.
        holder.amount.text = StringParse.fenToYuan(order.amount)
        // num is assigned straight to the TextView, so it is used as text as it arrives rather
        // than formatted as a number.
        holder.num.text = order.num
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_member_order
    }

    /**
     * Views are found once per holder from item_store_member_order and reused on every bind.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name = v.findViewById<TextView>(R.id.name)
        val cell = v.findViewById<TextView>(R.id.cell)
        val amount = v.findViewById<TextView>(R.id.amount)
        val num = v.findViewById<TextView>(R.id.num)

    }
}
