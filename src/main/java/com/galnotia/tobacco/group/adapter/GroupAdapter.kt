/*
 * Lists TobaccoGroups entries, each with its name and a nested two-column grid of members built by
 * GroupGridAdapter. Tapping a member serializes that MemberDetail to JSON with Gson. It then
 * launches MemberDetailActivity with the JSON under the "member" bundle key, using the hosting
 * Activity held by this adapter. A new grid adapter and layout manager are created on every bind.
 */
package com.galnotia.tobacco.group.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.google.gson.Gson
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.activity.MemberDetailActivity
import com.galnotia.tobacco.group.bean.MemberDetail
import com.galnotia.tobacco.group.bean.TobaccoGroups

/**
 * activity is kept as a property so the member click callback can pass it to Router.newIntent.
 */
class GroupAdapter(val activity: Activity) : SimpleRecAdapter<TobaccoGroups, GroupAdapter.ViewHolder>(activity) {

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_member_view
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.name.text = model.name
        // The grid is filled only when the members list is non-empty.
        if(model.members!=null&&!model.members.isEmpty()){
            holder.recycler.gridLayoutManager(context,2)
            val gridAdapter = GroupGridAdapter(context)
            gridAdapter.setRecItemClick(object : RecyclerItemCallback<MemberDetail, GroupGridAdapter.ViewHolder?>() {
                override fun onItemClick(position1: Int, model1: MemberDetail?, tag: Int, holder1: GroupGridAdapter.ViewHolder?) {
                    super.onItemClick(position1, model1, tag, holder1)
                    // model1 is nullable in the callback signature. A click with no member opens
                    // nothing.
                    if(model1!=null){
                        var bundle =Bundle()
                        bundle.putString("member" , Gson().toJson(model1))
                        Router.newIntent(activity).to(MemberDetailActivity::class.java).setBundle(bundle).launch()
                    }
                }
            })
            gridAdapter.setData(model.members)
            holder.recycler.adapter = gridAdapter
            holder.recycler_childer.verticalLayoutManager(context)
        } else {
            // The empty branch still installs an empty grid adapter, so a recycled row does not
            // keep showing the previous group's members.
            holder.recycler.gridLayoutManager(context,2)
            holder.recycler.adapter = GroupGridAdapter(context)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var name: TextView = v.findViewById(R.id.name)
        var recycler: XRecyclerView = v.findViewById(R.id.recycler)
        var recycler_childer: XRecyclerView = v.findViewById(R.id.recycler_childer)
    }
}
