/*
 * Binds each Help into the item_helps row: the creation time formatted as a date, and the title,
 * drawn bold in dark red when pinned. An optional review-status label shows only while flag is on.
 * showStatus sets the flag and rebinds all rows, so one adapter serves lists with and without
 * status.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.Help

class HelpsAdapter(context: Context) : SimpleRecAdapter<Help, HelpsAdapter.ViewHolder>(context) {
    var flag:Boolean = false

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_helps
    }

    fun showStatus(flag: Boolean) {
        this.flag = flag
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val model = data[position]
        if(flag){
            holder.status.visibility = View.VISIBLE
            // Status codes map to labels as follows: "-1" means rejected and "00" means approved.
            // Both "01" and "02" show as pending, and any other value shows as unknown.
            holder.status.text = when(model.status){
                "-1"->"未通过"
                "00"-> "审核通过"
                "01"-> "待审核"
                "02"-> "待审核"
                else-> "未知"
            }
        }else {
            holder.status.visibility = View.GONE
        }
        // createTime is treated as a timestamp and formatted by DateUtil with the YYYY_MM_DD_P
        // style.
        holder.time.setText(DateUtil.StampToDate(model.createTime, DateStyle.YYYY_MM_DD_P))
        var title = model.title
        if (model.isTop) {//设置置顶时效果
            title = "[置顶]$title"
            // Bold and color are set in both branches because a recycled holder keeps the last
            // row's paint settings.
            holder.title.getPaint().setFakeBoldText(true)
            holder.title.setTextColor(Utill.getColor(context.getResources(), R.color.color_b22222))
        } else {
            holder.title.getPaint().setFakeBoldText(false)
            holder.title.setTextColor(Utill.getColor(context.getResources(), R.color.color_333333))
        }
        holder.title.setText(title)
    }

    class ViewHolder(v:View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.title)
        val status: TextView = v.findViewById(R.id.status)
        val time: TextView = v.findViewById(R.id.time)
    }
}
