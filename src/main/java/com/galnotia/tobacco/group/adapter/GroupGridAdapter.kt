/*
 * Binds each MemberDetail into an item_group_grid cell that shows its real name and address.
 * GroupAdapter creates one of these per group row, lays it out as a two-column grid and supplies
 * the click callback that opens the member's details.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.MemberDetail

class GroupGridAdapter(context: Context) : SimpleRecAdapter<MemberDetail, GroupGridAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_group_grid
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = data[position]
        // Both texts are rewritten on every bind, so a recycled cell never shows the previous
        // member.
        holder.name.text = model.realName
        holder.address.text = model.address
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val address: TextView = v.findViewById(R.id.address)
    }
}
