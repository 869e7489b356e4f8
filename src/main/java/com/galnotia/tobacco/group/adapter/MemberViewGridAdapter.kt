/*
 * Binds leaf MemberView entries into grid cells that show an icon and a name. The icon is picked
 * by exact match on the entry's code: known codes use bundled mipmap images. Any other code falls
 * back to the entry's own icon string, which is loaded from the network through the xdroidmvp
 * image loader when it looks like a URL. Otherwise the image is cleared. MemberViewAdapter builds
 * one of these for each group's leaves.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.MemberView

class MemberViewGridAdapter(context: Context) : SimpleRecAdapter<MemberView, MemberViewGridAdapter.ViewHolder>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_member_view_grid
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = data[position]
        // The match is an exact, case-sensitive string compare, so a code such as "Help" falls
        // through to the else branch.
        when (data.code) {
            "groups-manager" -> {
                holder.icon.setImageResource(R.mipmap.icon_24)
            }
            "marketing-campaign" -> {
                holder.icon.setImageResource(R.mipmap.icon_14)
            }
            "price" -> {
                holder.icon.setImageResource(R.mipmap.icon_07)
            }
            "policy" -> {
                holder.icon.setImageResource(R.mipmap.icon_03)
            }
            "activity-initiative" -> {
                holder.icon.setImageResource(R.mipmap.icon_13)
            }
            "violation-report" -> {
                holder.icon.setImageResource(R.mipmap.icon_05)
            }
            "help" -> {
                holder.icon.setImageResource(R.mipmap.icon_12)

            }

            else -> {
                // Only values starting with "http" are loaded, which also covers "https". For an
                // empty or non-URL icon, the ImageView is cleared.
                if (!TextUtils.isEmpty(data.icon) && data.icon.startsWith("http")) {
                    // R.mipmap.load_error is passed to the loader options alongside -1. Copying
                    // the view's scale type makes the loaded image keep the layout's scaling.
                    val options = ILoader.Options(-1, R.mipmap.load_error)
                    options.scaleType(holder.icon.scaleType)
                    ILFactory.getLoader().loadNet(holder.icon, data.icon, options)
                } else {
                    // Clearing matters because a recycled cell could otherwise keep the icon from
                    // the entry it showed before.
                    holder.icon.setImageDrawable(null)
                }


            }

        }
        // The name is set after the icon on every path, whichever branch chose the image.
        holder.name.text=data.name
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var icon: ImageView = view.findViewById(R.id.icon)
        var name: TextView = view.findViewById(R.id.name)
    }
}
