/*
 * Shows Shop entries in a list, and when f is true it appends one extra footer row after them. A
 * shop row fills in the status, name, code and address, and gets its header image either through
 * an asynchronous network load or through CommonUtill.setShopImg. The footer row reuses the same
 * layout, with linear hidden and linear2 shown. Each holder records its bound shop, so a network
 * result that arrives after the holder has been reused is discarded.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.seltanix.common.bean.Shop
import com.seltanix.common.utill.CommonUtill

class ShopAdapter(context: Context, var f: Boolean) : SimpleRecAdapter<Shop, ShopAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The white background is reapplied on every bind, for shop rows and the footer row alike.
        holder.item.setBackgroundResource(R.color.color_ffffff)
        // A position equal to data.size exists only when getItemCount adds the footer, which
        // happens only when f is true.
        if (position < data.size) {
            val shop = data[position]
            // Recording the shop here is what lets the load callback below recognise a stale
            // result.
            holder.boundShop = shop
            holder.verify_status.text = shop.verifyStatusDesc
            holder.name.text = shop.name
            holder.shopCode.text = (shop.shopCode)
            holder.shopAddress.text = shop.address
            holder.linear.visibility = View.VISIBLE
            holder.linear2.visibility = View.GONE
            if (!TextUtils.isEmpty(shop.headerImgUrl) && shop.headerImgUrl.startsWith("http")) {
                val options = ILoader.Options.defaultOptions()
                options.scaleType = holder.shopImage.scaleType
                // The image is delivered through a callback instead of straight into the view, so
                // it can be checked against the holder's current shop before it is applied.
                ILFactory.getLoader().loadNet(context, shop.headerImgUrl, options, object : LoadCallback() {
                    override fun onLoadReady(drawable: Drawable?) {
                        // The holder may have been rebound to another shop while this load was
                        // pending.
                        if (holder.boundShop !== shop) {
                            return
                        }
                        if (drawable != null) {
                            holder.shopImage.setImageDrawable(drawable)
                        } else {
                            // A failed load uses the same fallback as a shop with no URL,
                            // preferring the alias and using the name when the alias is empty.
                            CommonUtill.setShopImg(context, if (TextUtils.isEmpty(shop.alias)) shop.name else shop.alias, holder.shopImage)
                        }
                    }
                })
            } else {
                CommonUtill.setShopImg(context, if (TextUtils.isEmpty(shop.alias)) shop.name else shop.alias, holder.shopImage)
            }

        } else if (position == data.size) {
            // Clearing boundShop makes any load still pending for an earlier shop fail the
            // identity check and be dropped.
            holder.boundShop = null
            holder.linear.visibility = View.GONE
            holder.linear2.visibility = View.VISIBLE
        }
    }


    override fun getItemCount(): Int {
        if (f) {
            // With f true, 3 shops give 4 rows and 0 shops give 0 rows, so a footer never appears
            // alone.
            return if (super.getItemCount() == 0) 0 else super.getItemCount()+1
        }  else {
            return super.getItemCount()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_shop
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The root view is kept so the whole row's background can be set on bind.
         */
        var item = v
        var verify_status = v.findViewById<TextView>(R.id.verify_status)
        var shopImage = v.findViewById<ImageView>(R.id.shop_image)
        var name = v.findViewById<TextView>(R.id.shop_name)
        var shopType = v.findViewById<TextView>(R.id.shop_type)
        var shopCode = v.findViewById<TextView>(R.id.shop_code)
        var shopAddress = v.findViewById<TextView>(R.id.shop_address)
        var linear = v.findViewById<LinearLayout>(R.id.linear)
        var linear2 = v.findViewById<LinearLayout>(R.id.linear2)
        /**
         * This is written only on the main thread during bind and read in the load callback.
         */
        var boundShop: Shop? = null
    }
}
