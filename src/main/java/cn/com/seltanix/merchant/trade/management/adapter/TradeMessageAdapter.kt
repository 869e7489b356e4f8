/*
 * Lists TradeMessage items as rows of title and release date, without the type image that the
 * home-screen list shows. Holders look up the name and time views once, and onBindViewHolder fills
 * them from data at each position.
 */
package cn.com.seltanix.merchant.trade.management.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

class TradeMessageAdapter(context: Context) :
    SimpleRecAdapter<TradeMessage, TradeMessageAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_trade_message
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].title
        // releaseTime is reformatted by DateUtil.StringToString into the date-only YYYY_MM_DD_CN
        // style, while the home list uses a style that also includes the time.
        holder.time.text =
            DateUtil.StringToString(data[position].releaseTime, DateStyle.YYYY_MM_DD_CN)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val time: TextView = v.findViewById(R.id.time)
    }
}
