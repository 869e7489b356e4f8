/*
 * Shows HomeView entries as icon-and-name tiles from item_home_view. The icon comes from the
 * network when icon starts with "http"; otherwise a non-null viewCode selects a bundled mipmap.
 * The name text is always viewName.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.HomeView
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import net.qiujuer.genius.ui.widget.ImageView

class HomeViewAdapter(context: Context) : SimpleRecAdapter<HomeView, HomeViewAdapter.ViewHolder>(context) {

    override fun newViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val view = data[position]
        // Clearing the drawable first stops a recycled holder from keeping a previous entry's icon
        // when no branch below sets one.
        holder.icon.setImageDrawable(null)
        // An http icon takes priority over viewCode. For example, a "turnover" entry with a URL
        // icon loads from the network instead of using R.mipmap.turnover.
        if (!TextUtils.isEmpty(view.icon)&&view.icon.startsWith("http")){
            // Passes -1 and R.mipmap.load_error to Options and copies the view's scale type onto
            // the request.
            val options=ILoader.Options(-1,R.mipmap.load_error)
            options.scaleType(holder.icon.scaleType)
            ILFactory.getLoader().loadNet(holder.icon,view.icon,options)
        }else if (view.viewCode == null){
            if (!TextUtils.isEmpty(view.icon)&&view.icon.startsWith("http")){
                val options=ILoader.Options(-1,R.mipmap.load_error)
                options.scaleType(holder.icon.scaleType)
                ILFactory.getLoader().loadNet(holder.icon,view.icon,options)
            }
        }else when(view.viewCode){
            "collection" -> holder.icon.setImageResource(R.mipmap.collection)
            "member_pre_order" -> holder.icon.setImageResource(R.mipmap.creat_order)
            "statement" -> holder.icon.setImageResource(R.mipmap.statement)
            "adminCode" -> holder.icon.setImageResource(R.mipmap.management_code)
            "turnover" -> holder.icon.setImageResource(R.mipmap.turnover)
            "activityCode" -> holder.icon.setImageResource(R.mipmap.shop_code)
            else -> if (!TextUtils.isEmpty(view.icon)&&view.icon.startsWith("http")){
                val options=ILoader.Options(-1,R.mipmap.load_error)
                options.scaleType(holder.icon.scaleType)
                ILFactory.getLoader().loadNet(holder.icon,view.icon,options)
            }
        }
        
        holder.name.text=view.viewName
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_view
    }

    /**
     * icon is the Genius UI ImageView imported above, not android.widget.ImageView.
     */
    class ViewHolder internal constructor(v:View)  : RecyclerView.ViewHolder(v){
        var icon =v.findViewById<ImageView>(R.id.icon)
        var name = v.findViewById<TextView>(R.id.name)
    }
}
