/*
 * Binds each Activities item into the item_helps row layout. It shows the start and end time and
 * uses the name as the title. Pinned items are drawn bold in dark red; all others are regular dark
 * grey. A status label appears only while the adapter-wide flag is on, and showStatus changes that
 * flag and rebinds every row.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.Utill
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.Activities

class ActivitiesAdapter(context: Context) : SimpleRecAdapter<Activities, ActivitiesAdapter.ViewHolder>(context) {
    /**
     * Read at bind time. Setting it directly instead of through showStatus leaves rows that are
     * already bound unchanged until they rebind.
     */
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
            // statusName is shown exactly as the model supplies it, unlike HelpsAdapter, which
            // maps status codes to labels itself.
            holder.status.text = model.statusName
        }else {
            holder.status.visibility = View.GONE
        }
        // The two values are joined as they are, so start "X" and end "Y" show as "X - Y".
        holder.time.setText(model.startTime+" - "+model.endTime)
        var title = model.name
        if (model.isTop) {//设置置顶时效果
            title = "[置顶]$title"
            // Both branches set bold and color because a recycled holder keeps the paint settings
            // of the row it last showed.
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
