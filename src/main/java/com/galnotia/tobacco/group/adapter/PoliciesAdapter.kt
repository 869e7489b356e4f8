/*
 * Lists Policies as rows that show a title and a formatted creation date. Pinned entries (isTop)
 * get a prefix on the title, fake-bold text and the color_b22222 color. Other entries are reset to
 * regular weight and color_333333. The date row is hidden when createTime is empty.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.bean.Policies

class PoliciesAdapter(context: Context) : SimpleRecAdapter<Policies, PoliciesAdapter.ViewHolder>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_policies
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val policies = data[position]
        var title = policies.title
        // Both branches set boldness and color because the holder's paint keeps its state. Without
        // the else branch, a recycled row could stay bold and colored after showing a pinned
        // entry.
        if (policies.isTop) {
            title = "[置顶]" + title
            holder.title.paint.isFakeBoldText=true
            holder.title.setTextColor(Utill.getColor(context.resources,R.color.color_b22222))
        }else{
            holder.title.paint.isFakeBoldText=false
            holder.title.setTextColor(Utill.getColor(context.resources,R.color.color_333333))
        }
        holder.title.text = title
        // Both null and empty createTime hide the date. Otherwise StampToDate formats it with the
        // YYYY_MM_DD_P style, and the row is made visible again in case a recycled holder had
        // hidden it.
        if (TextUtils.isEmpty(policies.createTime)) {
            holder.time.visibility = View.GONE
        } else {
            holder.time.visibility = View.VISIBLE
            holder.time.text = DateUtil.StampToDate(policies.createTime, DateStyle.YYYY_MM_DD_P)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.title)
        val time: TextView = v.findViewById(R.id.time)
    }
}
