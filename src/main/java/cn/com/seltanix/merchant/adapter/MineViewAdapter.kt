/*
 * Binds HomeView entries into item_mine_view rows that each have an icon and a name. The icon is
 * chosen per row: an icon value starting with "http" is loaded from the network through the
 * ILFactory loader, and otherwise a viewCode of "help" gets the local help image. A row matching
 * neither case keeps an empty icon, because the icon is cleared before every bind.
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

class MineViewAdapter(context: Context) :SimpleRecAdapter<HomeView,MineViewAdapter.ViewHolder>(context){
    override fun getLayoutId(): Int {
        return R.layout.item_mine_view
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        var view = data[position];
        // Clearing first stops a recycled row from keeping the previous item's icon when no branch
        // below sets one, for example when the icon is empty and viewCode is not "help".
        holder.icon.setImageDrawable(null)
        if (!TextUtils.isEmpty(view.icon) && view.icon.startsWith("http")) {
            val options = ILoader.Options(
                -1, R.mipmap.load_error
            )
            // The scale type is read from the ImageView so the loaded image follows the layout's
            // own setting.
            options.scaleType(
                holder
                    .icon
                    .scaleType
            )
            ILFactory.getLoader().loadNet(
                holder
                    .icon, view.icon, options
            )
        } else if (view.viewCode == "help") {
            holder.icon.setImageResource(R.mipmap.help)
        } else if (!TextUtils.isEmpty(view.icon) && view.icon.startsWith("http")) {
            val options = ILoader.Options(
                -1, R.mipmap
                    .load_error
            )
            options.scaleType(
                holder
                    .icon
                    .scaleType
            )
            ILFactory.getLoader().loadNet(
                holder
                    .icon, view.icon, options
            )
        }
        holder.name.text = view.viewName;
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView
        val name: TextView

        init {
            icon = v.findViewById(R.id.icon)
            name = v.findViewById(R.id.name)
        }
    }
}
