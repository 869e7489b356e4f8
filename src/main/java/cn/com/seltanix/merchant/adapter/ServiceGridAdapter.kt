/*
 * Fills a grid of HomeView entries, each showing an icon and a name. An icon value starting with
 * "http" is loaded from the network. Otherwise a bundled image is chosen by an exact match on
 * viewCode, and any unmatched code falls back to the micro_service image. Every bind resets the
 * icon first, so a recycled cell never keeps its previous image.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.HomeView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.galnotia.cn.utill.utill.Utill

class ServiceGridAdapter(context: Context) : SimpleRecAdapter<HomeView, ServiceGridAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val homeView = data[position]
        // Resource id 0 clears both the image and the background, so a reused cell starts blank
        // before the new icon is set.
        holder.icon.setImageResource(0)
        holder.icon.setBackgroundResource(0)
        // An http icon takes priority over viewCode, so an entry with code "shop" and an http icon
        // shows the remote image, not shop_image.
        if (!TextUtils.isEmpty(homeView.icon) && homeView.icon.startsWith("http")) {
            val options = ILoader.Options(-1, R.mipmap.load_error)
            options.scaleType(holder.icon.scaleType)
            ILFactory.getLoader().loadNet(holder.icon, homeView.icon, options)
        } else {
            // Matching is exact and case-sensitive: "Industry_news" matches only with a capital I,
            // and "industry_news" falls through to the default branch.
            when (homeView.viewCode) {
                "member_pre_order" -> holder.icon.setImageResource(R.mipmap.creat_order1)
                "logistics" -> holder.icon.setImageResource(R.mipmap.home_logistics)
                "price_inquiry" -> holder.icon.setImageResource(R.mipmap.price_inquiry)
                "questionnaire_survey" -> holder.icon.setImageResource(R.mipmap.questionnaire_survey)
                "cloudhorn" -> holder.icon.setImageResource(R.mipmap.cloudhorn)
                "leave_word" -> holder.icon.setImageResource(R.mipmap.leave_word)
                "xsm" -> holder.icon.setImageResource(R.mipmap.xsm_logo)
                "shop" -> holder.icon.setImageResource(R.mipmap.shop_image)
                "tobacco_group" -> holder.icon.setImageResource(R.mipmap.tobacco_group)
                "Industry_news" -> holder.icon.setImageResource(R.mipmap.industry_news)
                "new_product_recommendation" -> holder.icon.setImageResource(R.mipmap.new_product_recommendation)
                "business_information" -> holder.icon.setImageResource(R.mipmap.business_information)
                "member_management" -> holder.icon.setImageResource(R.mipmap.member_management2)
                "service" -> holder.icon.setImageResource(R.mipmap.micro_service)
                "greetings" -> holder.icon.setImageResource(R.mipmap.greetings)
                else -> {
                    if (!TextUtils.isEmpty(homeView.icon) && homeView.icon.startsWith("http")) {
                        val options = ILoader.Options(-1, R.mipmap.load_error)
                        options.scaleType(holder.icon.scaleType)
                        ILFactory.getLoader().loadNet(holder.icon, homeView.icon, options)
                    }
                    // An unknown code such as "abc" therefore shows the same micro_service image
                    // as the "service" code.
                    holder.icon.setImageResource(R.mipmap.micro_service)
                }
            }
        }
        holder.name.text = homeView.viewName
        // The name colour is set on every bind rather than in the layout, so every cell gets
        // color_333333 whatever the XML holds.
        holder.name.setTextColor(Utill.getColor(context.resources, R.color.color_333333))
    }


    override fun getLayoutId(): Int {
        return R.layout.item_service
    }

    /**
     * The views are looked up once, when the holder is created, and reused on each later bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView
        var name: TextView

        init {
            icon = view.findViewById(R.id.icon)
            name = view.findViewById(R.id.name)
        }
    }
}
