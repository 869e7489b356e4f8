/*
 * Draws a row of indicator dots, one per data entry. The dot at `selectPoint` gets one image and
 * every other dot gets the other.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.R

class PointRecyclerAdapter(context: Context) :
    SimpleRecAdapter<String, PointRecyclerAdapter.ViewHolder>(context) {
    /**
     * Every assignment rebinds all dots. The default of -1 matches no position, so no dot starts
     * out selected.
     */
    var selectPoint = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getLayoutId(): Int {
        return R.layout.item_point_recycler
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Only an exact position match draws the selected image.
        if (position == selectPoint) {
            holder.image.setImageResource(R.mipmap.r_point)
        } else
            holder.image.setImageResource(R.mipmap.r_point_h)

    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val image = v.findViewById<ImageView>(R.id.image)

    }
}
