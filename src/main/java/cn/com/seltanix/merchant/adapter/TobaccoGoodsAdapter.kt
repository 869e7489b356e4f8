/*
 * Shows tobacco goods as item_tobacco_goods rows. Each row has a network image built from the
 * item's packBar, its name, prices, stock and a marker for goods not yet matched to a shop code.
 * Images load asynchronously through ILFactory, and each row's ImageView is tagged with the URL it
 * expects, so a late result is only applied to the row that is still waiting for it.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.seltanix.common.utill.StringParse

class TobaccoGoodsAdapter(context: Context) : SimpleRecAdapter<TobaccoGoods, TobaccoGoodsAdapter.ViewHolder>(context) {
    /**
     * This is the fixed URL prefix. The packBar value and a fixed file suffix are appended to it
     * for each item.
     */
    private val START = "http://sc.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val goods = data!![position]
        val url = START + goods.packBar + "_middle_face.png"
        // Clearing the image first keeps a recycled row from showing the previous item's picture
        // while the new one loads.
        holder.good_img.setImageDrawable(null)
        // The expected URL is stored under the R.id.good_img key. The load callback compares
        // against it later.
        holder.good_img.setTag(R.id.good_img, url)
        ILFactory.getLoader().loadNet(context, url, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable) {
                // If the holder was rebound to another item before this load finished, the tag now
                // holds a different URL and this drawable is dropped.
                if (url == holder.good_img.getTag(R.id.good_img)) {
                    holder.good_img.setImageDrawable(drawable)
                }
            }
        })
        holder.good_name.text = goods.name
        holder.cost_price.text = goods.costPrice.toString() + "元/条"
        // The stock string is converted with StringParse.stringToInt before the unit suffix is
        // added.
        holder.stock.text = StringParse.stringToInt(goods.stock).toString() + "包"
        holder.box_price.text = goods.boxPrice.toString() + "元/包"
        holder.pack_price.text = goods.packPrice.toString() + "元/条"
        // The marker shows only when both the box and the pack shop goods codes are empty. If
        // either code is set, the marker is hidden.
        holder.unshop_goods.visibility = if (TextUtils.isEmpty(goods.boxTobaccoShopGoodsCode) && TextUtils.isEmpty(goods.packTobaccoShopGoodsCode)) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_tobacco_goods
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val good_img: ImageView = v.findViewById(R.id.good_img)
        val good_name: TextView = v.findViewById(R.id.good_name)
        val cost_price: TextView = v.findViewById(R.id.cost_price)
        val stock: TextView = v.findViewById(R.id.stock)
        val box_price: TextView = v.findViewById(R.id.box_price)
        val pack_price: TextView = v.findViewById(R.id.pack_price)
        val unshop_goods: TextView = v.findViewById(R.id.unshop_goods)

    }

}
