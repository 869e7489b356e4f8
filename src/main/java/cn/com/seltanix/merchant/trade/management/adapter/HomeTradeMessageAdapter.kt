/*
 * Lists TradeMessage items for the home screen, each row showing the title, the release time
 * reformatted by DateUtil, and a type image set by CommonUtill.setImg. The layout from getLayoutId
 * must contain views with the ids name, time and type, because the ViewHolder looks them up once
 * when it is created.
 */
package cn.com.seltanix.merchant.trade.management.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.bean.TradeMessageEnum
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.CommonUtill
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

class HomeTradeMessageAdapter(context: Context) :
    SimpleRecAdapter<TradeMessage, HomeTradeMessageAdapter.ViewHolder>(context) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].title
        holder.time.text =
            DateUtil.StringToString(data[position].releaseTime, DateStyle.YYYY_MM_DD_HH_MM_SS_CN)
        // The message's typeName goes through TradeMessageEnum.getNameByCode first, and the result
        // of that call, not typeName itself, is what decides the image shown.
        CommonUtill.setImg(context, TradeMessageEnum.getNameByCode(data[position].typeName), holder.type)
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_trade_message
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name: TextView = v.findViewById(R.id.name)
        val time: TextView = v.findViewById(R.id.time)
        val type: ImageView = v.findViewById(R.id.type)
    }
}
