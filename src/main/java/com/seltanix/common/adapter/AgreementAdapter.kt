/*
 * Shows agreement titles as underlined links, each with an optional checkbox, and reports whether
 * every row is checked. Checked state lives in `map`, keyed by row position. `setData` marks every
 * position checked, and the listener added in `onBindViewHolder` adds or removes a position as the
 * user toggles it. `isAllCheck` then compares the map's size with the list length. `setShowCheck`
 * does not refresh rows, so it only affects rows bound afterwards.
 */
package com.seltanix.common.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.R
import com.seltanix.common.bean.IAgreement
import com.galnotia.cn.utill.utill.Utill

class AgreementAdapter<T : IAgreement>(context: Context) :
    SimpleRecAdapter<T, AgreementAdapter.ViewHolder>(context) {
    /**
     * Holds only checked positions. The value is always true, so a key's presence is what counts.
     */
    private val map = HashMap<Int, Boolean>()
    private var showCheck = false

    fun setShowCheck(showCheck: Boolean) {
        this.showCheck = showCheck
    }

    /**
     * Example: with 3 items, unchecking row 1 leaves 2 keys, 2 ≠ 3, so the result is false. While
     * checkboxes are hidden, the result is true whatever the map holds.
     */
    val isAllCheck: Boolean
        get() = map.size == data.size || !showCheck

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun setData(data: MutableList<T>?) {
        super.setData(data)
        // A null or empty list leaves the previous checked positions in place.
        if (data != null && data.isNotEmpty()) {
            map.clear()
            for (i in data.indices) {
                map[i] = true
            }
        }
    }

    override fun setData(data: Array<T>?) {
        super.setData(data)
        if (data != null) {
            if (data.isNotEmpty()) {
                map.clear()
                for (i in data.indices) {
                    map[i] = true
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_agreement
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text = "《 " + data[position].name + "》"
        // Assigning `flags` replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing has to be switched back on in the next line.
        holder.name.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        holder.name.paint.isAntiAlias = true //抗锯齿
        holder.name.setTextColor(
            Utill.getColor(
                holder.name.resources,
                R.color.color_fd0202
            )
        )
        holder.name.setBackgroundColor(Utill.getColor(holder.name.resources, R.color.no))
        if (showCheck) {
            holder.checkBox.visibility = View.VISIBLE
        } else {
            holder.checkBox.visibility = View.GONE
        }
        // The old listener is detached before `isChecked` is set. Otherwise a recycled holder's
        // listener would write this row's state into the position it was last bound to.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = map.containsKey(position)
        // The listener captures the position at bind time and keeps using it until the holder is
        // bound again.
        holder.checkBox.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    map[position] = true
                } else {
                    map.remove(position)
                }
            }
        })
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val name = v.findViewById<TextView>(R.id.name)
        val checkBox = v.findViewById<CheckBox>(R.id.checkbox)

    }

}
