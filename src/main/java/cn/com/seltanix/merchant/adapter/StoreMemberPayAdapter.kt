/*
 * Shows a list of StoreMemberPay records, one item_store_member_pay row per record, with its
 * amount, order number and transaction time.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreMemberPay
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse

class StoreMemberPayAdapter(context: Context) : SimpleRecAdapter<StoreMemberPay, StoreMemberPayAdapter.ViewHolder>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_store_member_pay
    }

    override fun newViewHolder(itemView: View): StoreMemberPayAdapter.ViewHolder {
        return StoreMemberPayAdapter.ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: StoreMemberPayAdapter.ViewHolder, position: Int) {
        // The base adapter's own binding runs first, and then this row's three text fields are
        // filled in.
        super.onBindViewHolder(holder, position)
        // The amount is passed through StringParse.fenToYuan before display. The order number and
        // time are shown exactly as stored.
        holder.amount.text = StringParse.fenToYuan(data!![position].amount)
        holder.order_num.text = data!![position].outTradeNo
        holder.order_time.text = data!![position].transTime
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Views are looked up once, when the holder is created, so each later bind only sets text.
         */
        val order_num: TextView = v.findViewById(R.id.order_num)
        val amount: TextView = v.findViewById(R.id.amount)
        val order_time: TextView = v.findViewById(R.id.order_time)
    }

}
