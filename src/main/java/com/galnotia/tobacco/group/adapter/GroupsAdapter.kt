/*
 * Binds each TobaccoGroup into an item_groups row, writing only its name into the row's text view.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.TobaccoGroup

/**
 * Items come from the data list inherited from SimpleRecAdapter; this class keeps no state of its
 * own.
 */
class GroupsAdapter( context: Context) : SimpleRecAdapter<TobaccoGroup, GroupsAdapter.ViewHolder>(context) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_groups
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = data[position]
        holder.name.text = model.name

    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)

    }
}
