/*
 * Binds a list of PayWayData into rows that each show a payment-way name, an optional network
 * icon, and the trade amount and trade count as labelled text. Each row is built from its item on
 * every bind, and the third text line is always hidden.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.PayWayData
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

class PayWayDataAdapter(context: Context) : SimpleRecAdapter<PayWayData, PayWayDataAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.pay_way_name.text = data[position].payway
        // Clearing the icon first stops a recycled row from showing the previous item's image when
        // this item has no http URL or its load has not finished.
        holder.pay_way_icon.setImageDrawable(null)
        if (!TextUtils.isEmpty(data[position].paywayImg)) {
            // Only values starting with "http" go to the network loader; anything else starts no
            // load and leaves the icon empty.
            if (data[position].paywayImg.startsWith("http")) {
                val options = ILoader.Options(-1, R.mipmap.load_error)
                // The loader is given the view's own scale type, so the loaded image is scaled the
                // way the layout declares.
                options.scaleType(holder.pay_way_icon.scaleType)
                ILFactory.getLoader().loadNet(holder.pay_way_icon, data[position].paywayImg, options)
            }
        }
        // A fixed label is followed directly by the value, so a tradeSum of 12.5 is shown after
        // the label as "12.5".
        holder.text.text = "金额     " + data[position].tradeSum
        holder.text2.text = "笔数     " + data[position].tradeNum
        // This adapter shows only two value lines, so the layout's third line is hidden on every
        // bind.
        holder.text3.visibility = View.GONE
    }


    override fun getLayoutId(): Int {
        return R.layout.item_pay_way_date
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var pay_way_icon: ImageView
        var pay_way_name: TextView
        var text: TextView
        var text2: TextView
        var text3: TextView

        init {
            pay_way_icon = v.findViewById(R.id.pay_way_icon)
            pay_way_name = v.findViewById(R.id.pay_way_name)
            text = v.findViewById(R.id.text)
            text2 = v.findViewById(R.id.text2)
            text3 = v.findViewById(R.id.text3)
        }
    }
}
