/*
 * Binds a list of Activity beans into item_activity rows, showing each item's text and loading its
 * image over the network through the XDroidMvp image loader. SimpleRecAdapter holds the data list
 * and inflates the layout returned by getLayoutId, and newViewHolder wraps each inflated row.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Activity
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

class ActivityAdapter(context: Context) : SimpleRecAdapter<Activity, ActivityAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Looks up the two views once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var name: TextView = itemView.findViewById(R.id.name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].text
        // Only non-empty URLs starting with "http" are loaded. Otherwise the image view is left
        // empty.
        holder.image.setImageDrawable(null)
        // The image is cleared before this check because a reused holder could otherwise keep the
        // image of the row it last showed.
        if (!TextUtils.isEmpty(data[position].imgUrl)) {
            if (data[position].imgUrl.startsWith("http")) {
                // The loader options take R.mipmap.load_error as their second argument.
                val options = ILoader.Options(
                    -1,
                    R.mipmap.load_error
                )
                // Passes the view's own scale type to the loader, so the loaded picture is fitted
                // the same way the layout sets.
                options.scaleType(holder.image.scaleType)
                ILFactory.getLoader().loadNet(
                    holder.image,
                    data[position].imgUrl,
                    options
                )
            }
        }
    }

    /**
     * This layout must contain the image and name ids that ViewHolder looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_activity
    }
}
