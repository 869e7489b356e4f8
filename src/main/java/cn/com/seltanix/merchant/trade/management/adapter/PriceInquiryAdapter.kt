/*
 * Lists PriceInquiry items with an image, a name and prices, and lets the caller switch the trade
 * price rows on or off for the whole list. setShowPriceTrade stores the flag and redraws all rows.
 * onBindViewHolder passes that flag with each item to the holder, which sets the image, text and
 * visibility of every row itself. Holders are reused, so each bind sets both sides of every
 * visibility choice, and no row keeps the state of an earlier item.
 */
package cn.com.seltanix.merchant.trade.management.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.utill.StringParse

class PriceInquiryAdapter(context: Context) :
    SimpleRecAdapter<PriceInquiry, PriceInquiryAdapter.ViewHolder>(context) {
    /**
     * Applies to every row at once, and stays false until setShowPriceTrade is called.
     */
    private var showPriceTrade: Boolean = false

    fun setShowPriceTrade(showPriceTrade: Boolean) {
        this.showPriceTrade = showPriceTrade
        // notifyDataSetChanged rebinds all rows, so the new flag takes effect without new data.
        notifyDataSetChanged()
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_price_inquiry
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val inquiry = data[position]
        holder.bindViewHolder(inquiry, showPriceTrade)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val icon: ImageView = v.findViewById(R.id.icon)
        private val name: TextView = v.findViewById(R.id.name)
        private val packPriceRetail: TextView = v.findViewById(R.id.pack_price_retail)
        private val cartonPriceRetail: TextView = v.findViewById(R.id.carton_price_retail)
        private val packPriceRetailLinear: LinearLayout =
            v.findViewById(R.id.pack_price_retail_linear)
        private val cartonPriceRetailLinear: LinearLayout =
            v.findViewById(R.id.carton_price_retail_linear)
        private val packPriceLinear: LinearLayout = v.findViewById(R.id.pack_price_linear)
        private val packPrice: TextView = v.findViewById(R.id.pack_price)
        private val cartonPriceLinear: LinearLayout = v.findViewById(R.id.carton_price_linear)
        private val cartonPrice: TextView = v.findViewById(R.id.carton_price)
        private val packPriceTradeLinear: LinearLayout =
            v.findViewById(R.id.pack_price_trade_linear)
        private val packPriceTrade: TextView = v.findViewById(R.id.pack_price_trade)
        private val cartonPriceTradeLinear: LinearLayout =
            v.findViewById(R.id.carton_price_trade_linear)
        private val cartonPriceTrade: TextView = v.findViewById(R.id.carton_price_trade)

        /**
         * Sets every view from d on each call. Prices are formatted with StringParse.fenToYuan and
         * given a per-pack or per-carton unit suffix.
         */
        fun bindViewHolder(d: PriceInquiry, showPriceTrade: Boolean) {
            // The loader options carry load_error and the ImageView's own scale type, so the
            // loaded picture keeps the scaling set in the layout.
            val options = ILoader.Options(-1, R.mipmap.load_error)
            options.scaleType(icon.scaleType)
            ILFactory.getLoader().loadNet(icon, d.imgUrl, options)
            name.text = d.itemName
            // With a positive pack price the price rows are shown, otherwise the retail rows
            if (d.packPrice != null && d.packPrice > 0) {
                packPriceRetailLinear.visibility = View.GONE
                cartonPriceRetailLinear.visibility = View.GONE
                packPriceLinear.visibility = View.VISIBLE
                cartonPriceLinear.visibility = View.VISIBLE
            } else {
                packPriceRetailLinear.visibility = View.VISIBLE
                cartonPriceRetailLinear.visibility = View.VISIBLE
                packPriceLinear.visibility = View.GONE
                cartonPriceLinear.visibility = View.GONE
            }
            // All four price texts are written whichever rows are visible, so hidden rows still
            // hold the current item's values.
            packPriceRetail.text = StringParse.fenToYuan(d.packPriceRetail) + "元/包"
            cartonPriceRetail.text = StringParse.fenToYuan(d.cartonPriceRetail) + "元/条"
            packPrice.text = StringParse.fenToYuan(d.packPrice) + "元/包"
            cartonPrice.text = StringParse.fenToYuan(d.cartonPrice) + "元/条"
            // The trade rows follow only the adapter-wide flag, not the pack price check above.
            if (showPriceTrade) {
                packPriceTradeLinear.visibility = View.VISIBLE
                cartonPriceTradeLinear.visibility = View.VISIBLE
            } else {
                packPriceTradeLinear.visibility = View.GONE
                cartonPriceTradeLinear.visibility = View.GONE
            }
            // These are filled even while hidden, as with the other prices above.
            packPriceTrade.text = StringParse.fenToYuan(d.packPriceTrade) + "元/包"
            cartonPriceTrade.text = StringParse.fenToYuan(d.cartonPriceTrade) + "元/条"
        }
    }
}
