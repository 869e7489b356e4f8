/*
 * Shows network images by URL, and tapping one opens it through `CommonUtill.showImage`. Each bind
 * tags the view with its URL, clears it, and starts an asynchronous load. The callback sets the
 * bitmap only if the tag still matches, so a late result for a recycled row cannot replace a newer
 * image. The holder caps the view's size using the screen dimensions.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.seltanix.common.R
import com.seltanix.common.utill.CommonUtill
import com.galnotia.cn.utill.utill.TeminalDevice

class ImageAdapter(context: Context) : SimpleRecAdapter<String, ImageAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val url = data[position]
        holder.image.setTag(R.id.image, url)
        // Cleared so a recycled view does not show the previous row's picture while loading.
        holder.image.setImageDrawable(null)
        ILFactory.getLoader().loadNet(context, url, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                // Example: a row is bound to A, then rebound to B before A finishes. The tag now
                // reads B, so A's drawable is dropped. Kotlin's `==` compares the strings by
                // content.
                if (drawable != null && holder.image.getTag(R.id.image) == url)
                    holder.image.setImageBitmap(CommonUtill.drawableToBitmap(drawable))
            }
        })
        holder.image.setOnClickListener {
            // Reads `data[position]` at click time, not the captured `url`.
            CommonUtill.showImage(context, data[position])
        }

    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image = v.findViewById<ImageView>(R.id.image)

        init {
            val screenWidth = TeminalDevice.getScreenWidth()
            val screenHeight = TeminalDevice.getScreenHeight()
            image.setMaxWidth(screenWidth.toInt())
            // Width is capped at the screen width and height at five times the screen height.
            image.setMaxHeight((screenHeight * 5).toInt())
        }
    }
}
