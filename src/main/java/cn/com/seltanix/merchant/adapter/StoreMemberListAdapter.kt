/*
 * Displays StoreMemberList entries, each with a name, cell, registration time and remark. Fields
 * are copied to views with no conversion, no clicks and no extra state.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreMemberList
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

class StoreMemberListAdapter(context: Context) : SimpleRecAdapter<StoreMemberList, StoreMemberListAdapter.ViewHolder>(context) {


    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val list = data[position]
        holder.member_name.text = list.realName
        holder.member_cell.text = list.cell
        // registerTime is assigned exactly as it arrives, unlike the adapters that format their
        // timestamps through DateUtil.
        holder.member_regist_time.text = list.registerTime
        // remark is shown unchanged, so an empty remark leaves its view blank.
        holder.member_remark.text = list.remark
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_member_list
    }

    /**
     * Holds the four views found once when a row is inflated from item_store_member_list, then
     * reused on each bind.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val member_name = v.findViewById<TextView>(R.id.member_name)
        val member_cell = v.findViewById<TextView>(R.id.member_cell)
        val member_regist_time = v.findViewById<TextView>(R.id.member_regist_time)
        val member_remark = v.findViewById<TextView>(R.id.member_remark)
    }

}
