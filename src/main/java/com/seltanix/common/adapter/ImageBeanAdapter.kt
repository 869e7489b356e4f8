/*
 * Displays `ImageBean` items. A positive `imageRes` selects a bundled resource; otherwise a
 * non-empty `imageUrl` is loaded from the network with CENTER_INSIDE scaling.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.R
import com.seltanix.common.bean.ImageBean

class ImageBeanAdapter<T : ImageBean>(context: Context) :
    SimpleRecAdapter<T, ImageBeanAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_image_bean
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val bean = data[position]
        // Zero or a negative value counts as having no resource.
        if (bean.imageRes > 0)
            holder.image.setImageResource(bean.imageRes)
        else if (!TextUtils.isEmpty(bean.imageUrl)) {
            var options = ILoader.Options.defaultOptions()
            options.scaleType(ImageView.ScaleType.CENTER_INSIDE)
            ILFactory.getLoader().loadNet(holder.image, bean.imageUrl, options)
        }

    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image = v.findViewById<ImageView>(R.id.image)

    }
}
