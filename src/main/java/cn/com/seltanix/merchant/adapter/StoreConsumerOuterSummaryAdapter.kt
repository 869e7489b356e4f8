/*
 * Renders StoreConsumerOuterSummary rows as a numbered list with a name, cell, total amount and
 * registration time. It keeps no state of its own beyond the base adapter's data list.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreConsumerOuterSummary
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

class StoreConsumerOuterSummaryAdapter(context: Context) : SimpleRecAdapter<StoreConsumerOuterSummary, StoreConsumerOuterSummaryAdapter.ViewHolder>(context) {


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val summary = data[position]
        // The row number comes from the adapter position, not from the data, and is 1-based.
        // Position 0 shows "1" and position 4 shows "5".
        holder.num.text = (position + 1).toString()
        holder.name.text = summary.realName
        // totalMoney is converted with StringParse.fenToYuan and shown without a unit.
        holder.amount.text = StringParse.fenToYuan(summary.totalMoney)
        holder.cell.text = summary.cell
        // createTime uses the same YYYY_MM_DD_HH_MM_SS style as the consumer order info list, so
        // both screens show times alike.
        holder.regist_time.text = DateUtil.StampToDate(summary.createTime, DateStyle.YYYY_MM_DD_HH_MM_SS)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_consumer_outer_summary
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val num = v.findViewById<TextView>(R.id.num)
        val name = v.findViewById<TextView>(R.id.name)
        val cell = v.findViewById<TextView>(R.id.cell)
        val amount = v.findViewById<TextView>(R.id.amount)
        val regist_time = v.findViewById<TextView>(R.id.regist_time)
    }

}
