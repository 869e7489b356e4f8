/*
 * Binds each ShopInfo to a row showing a display name, an icon, and two figures taken from inSum
 * and successNum. The display name is the alias when it is non-empty, otherwise the shop name. The
 * same choice is passed to CommonUtill.setShopImg for the fallback icon. Icons load asynchronously
 * through the xdroidmvp loader only when headImg is an http address. The icon view carries the
 * bound ShopInfo as a tag, so a late load callback can check whether its row still shows that
 * shop.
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
import cn.com.seltanix.merchant.bean.ShopInfo
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.seltanix.common.utill.CommonUtill

class ShopInfoAdapter(context: Context) : SimpleRecAdapter<ShopInfo, ShopInfoAdapter.ViewHolder>(context) {


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (TextUtils.isEmpty(data[position].shopAlias)) {
            holder.shop_info_name.text = data[position].shopName
        } else {
            holder.shop_info_name.text = data[position].shopAlias
        }
        // The tag must be set before the load starts, because the callback compares it by identity
        // with the item it captured.
        holder.pay_way_icon.setTag(R.id.shop_info_icon, data[position])
        // Any headImg that does not start with "http", including an empty or null one, skips the
        // network load and goes straight to the fallback icon.
        if (!TextUtils.isEmpty(data[position].headImg) && data[position].headImg.startsWith("http")){
            var options = ILoader.Options.defaultOptions()
            // Copies the ImageView's own scale type, so the loaded image is scaled the way the
            // layout declares.
            options.scaleType = holder.pay_way_icon.scaleType
            val item = data[position]
            ILFactory.getLoader().loadNet(context, item.headImg, options, object : LoadCallback() {
                override fun onLoadReady(drawable: Drawable?) {
                    // The holder may have been rebound to another shop while the load was running.
                    if (holder.pay_way_icon.getTag(R.id.shop_info_icon) !== item) return
                    if (drawable != null) {
                        holder.pay_way_icon.setImageDrawable(drawable)
                    } else {
                        // A null drawable falls back to the same generated icon as the non-http
                        // branch, using the display name of the captured item rather than
                        // data[position].
                        CommonUtill.setShopImg(context, if (TextUtils.isEmpty(item.shopAlias)) {
                            item.shopName
                        } else {
                            item.shopAlias
                        }, holder.pay_way_icon)
                    }
                }
            })
        }else{
            CommonUtill.setShopImg(context, if (TextUtils.isEmpty(data[position].shopAlias)) {
                data[position].shopName
            } else {
                data[position].shopAlias
            }, holder.pay_way_icon)
        }
        holder.text.text = "金额     ${data[position].inSum}"
        holder.text2.text = "笔数     ${data[position].successNum}"
        // text3 is hidden on every bind, and this adapter never makes it visible.
        holder.text3.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.item_shop_info
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var pay_way_icon: ImageView = v.findViewById(R.id.shop_info_icon)
        var shop_info_name: TextView = v.findViewById(R.id.shop_info_name)
        var text: TextView = v.findViewById(R.id.shop_info_text)
        var text2: TextView = v.findViewById(R.id.shop_info_text2)
        var text3: TextView = v.findViewById(R.id.shop_info_text3)
    }

}
