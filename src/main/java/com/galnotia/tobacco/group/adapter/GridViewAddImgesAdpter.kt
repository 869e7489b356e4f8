/*
 * Shows a grid of image URLs loaded through the xdroidmvp image loader, each cell with a delete
 * button. getItemCount decides whether the extra add cell exists. onBindViewHolder treats any
 * position at or past data.size as that add cell. Each delete button calls removeElement with the
 * position it was bound at.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.R

/**
 * 图片网格适配器，末尾一格为添加按钮，达到maxCount后不再显示
 */
class GridViewAddImgesAdpter(context: Context, val maxCount: Int) : SimpleRecAdapter<String, GridViewAddImgesAdpter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Example: with maxCount 9, three URLs give 4 cells and nine URLs give 9 cells with no add
        // cell. A maxCount of -1 means no limit, and null data gives a single add cell.
        return if (data == null) 1 else if (maxCount == -1 || data.size != maxCount) data.size + 1 else maxCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The null check lets the add-cell branch handle null data, matching the single cell that
        // getItemCount reports for it.
        if (data != null && position < data.size) {
            holder.btdel.visibility = View.VISIBLE
            val options = ILoader.Options(-1, R.mipmap.load_error)
            options.scaleType(holder.ivimage.scaleType)
            ILFactory.getLoader().loadNet(holder.ivimage, data[position], options)
            holder.btdel.setOnClickListener {
                removeElement(position)
            }
        } else {
            ILFactory.getLoader().loadResource(holder.ivimage, R.mipmap.image_add, null)
            holder.ivimage.scaleType = ImageView.ScaleType.FIT_XY
            holder.btdel.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_published_grida
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivimage: ImageView = v.findViewById(R.id.iv_image)
        var btdel: Button = v.findViewById(R.id.bt_del)
    }
}
