/*
 * Lists `Screening` entries by their `key`. When a bound entry's style is "time_day" and a click
 * listener is set, binding itself calls `onItemClick` for that row. The listener therefore hears
 * about such rows without a tap, and hears again on every rebind. `ViewHolder` is an inner class
 * so that `upBack` can reach the adapter's context to resolve colours.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.R
import com.seltanix.common.bean.Screening
import com.galnotia.cn.utill.utill.Utill

class ScreeningItemAdapter(context: Context) :
    SimpleRecAdapter<Screening, ScreeningItemAdapter.ViewHolder>(context) {
    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_screening_item
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].key
        // Calling `equals` on the literal gives false for a null style rather than failing.
        if ("time_day".equals(data[position].style) && recItemClick != null)
            // The third argument passes 0 and the holder is passed too, so the listener can
            // restyle the row, for example through `upBack`.
            recItemClick.onItemClick(position, data[position], 0, holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById<TextView>(R.id.name)

        /**
         * `resource` becomes the text's background, and `textColor` is a colour resource id
         * resolved through `Utill.getColor`.
         */
        fun upBack(resource: Int, textColor: Int) {
            name.setBackgroundResource(resource)
            name.setTextColor(
                Utill.getColor(
                    context.getResources(),
                    textColor
                )
            )
        }
    }
}
