/*
 * Shows one row per StoreConsumerOrderInfo: order number, member cell, creation time and amount.
 * Binding is a direct field-to-view copy with two conversions. It has no click handling and no
 * shared state.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreConsumerOrderInfo
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

class StoreConsumerOrderInfoAdapter(context: Context) : SimpleRecAdapter<StoreConsumerOrderInfo, StoreConsumerOrderInfoAdapter.ViewHolder>(context) {


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val info = data[position]
        holder.order_num.text = info.outTradeNo
        holder.member_cell.text = info.cell
        // createTime is passed to DateUtil.StampToDate with the YYYY_MM_DD_HH_MM_SS style, so the
        // row shows the date and the time down to seconds.
        holder.order_time.text = DateUtil.StampToDate(info.createTime, DateStyle.YYYY_MM_DD_HH_MM_SS)
        // money goes through StringParse.fenToYuan, and no unit suffix is appended here.
        holder.amount.text = StringParse.fenToYuan(info.money)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_consumer_order_info
    }

    /**
     * Views are looked up once per holder when the row is inflated, then reused on every bind.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val order_num = v.findViewById<TextView>(R.id.order_num)
        val member_cell = v.findViewById<TextView>(R.id.member_cell)
        val amount = v.findViewById<TextView>(R.id.amount)
        val order_time = v.findViewById<TextView>(R.id.order_time)
    }

}
