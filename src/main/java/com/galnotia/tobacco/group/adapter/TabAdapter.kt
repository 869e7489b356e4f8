/*
 * A tab strip of StringBean labels in which one position, `select`, is highlighted. Assigning
 * `select` stores the index and calls notifyDataSetChanged. Each row is then rebound and picks
 * selected or unselected styling by comparing its position with `select`. The first tab is
 * highlighted by default, and an index outside the list highlights none.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.tobacco.group.R

class TabAdapter(context: Context) : SimpleRecAdapter<StringBean, TabAdapter.ViewHolder>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_tab
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = data[position].itemString
        // Comparing against `select` on each bind keeps the highlight correct after scrolling
        // recycles rows.
        if (position == select) {
            holder.select()
        } else {
            holder.unselect()
        }
    }

    /**
     * Every assignment refreshes the whole list, even when the value is unchanged.
     */
    var select = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val line = v.findViewById<View>(R.id.line)
        val name = v.findViewById<TextView>(R.id.name)

        /**
         * Unselected tabs use color_f2f2f2 for the background, color_666666 for the text and
         * R.color.no for the underline.
         */
        fun unselect() {
            upColor(R.color.color_f2f2f2, R.color.color_666666, R.color.no)
        }

        fun select() {
            upColor(R.color.color_ffffff, R.color.color_ac5454, R.color.color_ac5454)
        }

        /**
         * Every state sets all three colors (item background, text and the `line` view), so
         * nothing carries over from a recycled row's earlier state.
         */
        private fun upColor(back: Int, textColor: Int, lineColor: Int) {
            itemView.setBackgroundColor(Utill.getColor(name.resources, back))
            name.setTextColor(Utill.getColor(name.resources, textColor))
            this.line.setBackgroundColor(Utill.getColor(name.resources, lineColor))
        }
    }
}
