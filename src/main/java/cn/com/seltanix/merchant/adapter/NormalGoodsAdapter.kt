/*
 * Binds NormalGoods entries into item_normal_goods rows showing an image, name, price with unit,
 * stock and an unshop_goods marker. The image is requested asynchronously through the ILFactory
 * loader with a callback. A tag on the ImageView records which URL the row currently expects, so a
 * late result for a recycled row is dropped. The marker is shown only for goods without a
 * normalShopGoodsCode.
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
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

class NormalGoodsAdapter(context: Context) :
    SimpleRecAdapter<NormalGoods, NormalGoodsAdapter.ViewHolder>(context) {


    override fun getLayoutId(): Int = R.layout.item_normal_goods

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val normalGoods = data[position]
        // Cleared first so a recycled row shows nothing, not the previous item's picture, until
        // the new image arrives.
        holder.goodImg.setImageDrawable(null)
        // The URL is stored under the good_img id key so the callback can check that the row still
        // shows this item.
        holder.goodImg.setTag(R.id.good_img, normalGoods.imgUrl)
        ILFactory.getLoader().loadNet(
            context, normalGoods.imgUrl, null,
            object : LoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // Example: a row bound to item A is recycled for item B before A's image
                    // returns; the tag now holds B's URL, so A's drawable is discarded. Two items
                    // sharing one URL would accept each other's result.
                    if (normalGoods.imgUrl == holder.goodImg.getTag(R.id.good_img)) {
                        holder.goodImg.setImageDrawable(drawable)
                    }
                }
            })
        holder.goodName.text = normalGoods.name
        // Example: price 12.5 and unit "kg" display as "12.5元/kg".
        holder.goodPrice.text = "${normalGoods.price}元/${normalGoods.unit}"
        holder.stock.text = normalGoods.stock.toString()
        // Shown when normalShopGoodsCode is null or empty, and hidden otherwise.
        holder.unshop_goods.visibility = if (TextUtils.isEmpty(normalGoods.normalShopGoodsCode)) View.VISIBLE
            else View.GONE
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodImg: ImageView = view.findViewById(R.id.good_img)
        val goodName: TextView = view.findViewById(R.id.good_name)
        val stock: TextView = view.findViewById(R.id.stock)
        val costPrice: TextView = view.findViewById(R.id.cost_price)
        val goodPrice: TextView = view.findViewById(R.id.good_price)
        val unshop_goods: TextView = view.findViewById(R.id.unshop_goods)

    }

}
