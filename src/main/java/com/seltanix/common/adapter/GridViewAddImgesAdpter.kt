/*
 * Shows the chosen image URLs as a grid followed by one trailing "add" cell. `getItemCount`
 * reports the list size plus one. `onBindViewHolder` treats any position at or past the list end
 * as the add cell, which shows a bundled image with the delete button hidden. Each image cell
 * loads its URL from the network and shows a delete button that calls `removeElement`.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.R

//发布界面的图片列表
class GridViewAddImgesAdpter(context: Context) :
    SimpleRecAdapter<String, GridViewAddImgesAdpter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override
    fun getItemCount(): Int {
        // Example: 3 images give 4 cells, and a null list gives a single add cell.
        return if (data != null) data.size + 1 else 1

    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // With 3 images, position 3 fails this test and becomes the add cell.
        if (data != null && position < data.size) {
            val options = ILoader.Options(-1, R.mipmap.load_error)
            // Copies the view's current scale type, which is FIT_XY if this holder was last bound
            // as the add cell.
            options.scaleType(holder.ivimage.scaleType)
            ILFactory.getLoader()
                .loadNet(holder.ivimage, data[position], options)
            holder.btdel.visibility = View.VISIBLE

            holder.btdel.setOnClickListener {
                // Removes the position captured at bind time.
                removeElement(position)
            }
        } else {
            val options = ILoader.Options(-1, R.mipmap.load_error)
            options.scaleType(holder.ivimage.scaleType)
            ILFactory.getLoader().loadResource(holder.ivimage, R.mipmap.image_add, options)
            holder.ivimage.scaleType = ImageView.ScaleType.FIT_XY

            holder.btdel.visibility = View.GONE
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_published_grida

    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var ivimage: ImageView = v.findViewById<ImageView>(R.id.iv_image)
        var btdel: Button = v.findViewById<Button>(R.id.bt_del)

    }
}
