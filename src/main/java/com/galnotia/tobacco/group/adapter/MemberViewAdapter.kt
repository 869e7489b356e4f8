/*
 * Shows a tree of MemberView entries: each row displays an entry's name, then splits that entry's
 * children into leaves and branches. Leaves go to a three-column grid backed by
 * MemberViewGridAdapter, and branches go to a nested vertical list backed by a fresh
 * MemberViewAdapter, so the same binding repeats at every depth. A tap on a grid cell passes the
 * tapped model and the activity to Utill.entry. The activity is held so that each nested adapter
 * can pass it on.
 */
package com.galnotia.tobacco.group.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.bean.MemberView

class MemberViewAdapter(val activity: Activity) : SimpleRecAdapter<MemberView, MemberViewAdapter.ViewHolder>(activity) {
    override fun getLayoutId(): Int {
        return R.layout.item_member_view
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local `data` hides the adapter's list, so from here on it refers to the single
        // entry at this position.
        val data = data[position]
        holder.name.text = data.name
        // An entry without children shows only its name; nested lists from an earlier bind are cleared.
        if (data.children == null || data.children.isEmpty()) {
            holder.recycler.adapter = null
            holder.recycler_childer.adapter = null
            return
        }
        // Entries with their own children are shown as nested groups, the rest as grid items
        val children = ArrayList<MemberView>()
        val app = ArrayList<MemberView>()
        // For children [A (no children), B (two children)], A goes to `app` and B goes to
        // `children`, so A becomes a grid cell and B becomes a nested group row.
        for (mv in data.children) {
            if (mv.children == null || mv.children.isEmpty()) {
                app.add(mv)
            }else{
                children.add(mv)
            }
        }
        // The layout manager and adapters are set on every bind because a recycled holder may have
        // shown a different entry before.
        holder.recycler.gridLayoutManager(context, 3)
        val adapter = MemberViewGridAdapter(context)
        adapter.setRecItemClick(object : RecyclerItemCallback<MemberView, MemberViewGridAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: MemberView?, tag: Int, holder: MemberViewGridAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // A null model is ignored, so Utill.entry only ever gets a real entry.
                if (model != null) {
                    Utill.entry(model,activity)
                }
            }
        })
        adapter.data = app
        holder.recycler.adapter = adapter
        holder.recycler_childer.verticalLayoutManager(context)
        // The nested adapter gets the same activity, so grid taps at any depth reach Utill.entry
        // with it. When every child is a leaf, this adapter gets an empty list and shows nothing.
        val madapter = MemberViewAdapter(activity)
        madapter.data=children
        holder.recycler_childer.adapter=madapter
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * The holder has one name label and two lists: `recycler` for the leaf grid and
     * `recycler_childer` for the nested groups.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var name = v.findViewById<TextView>(R.id.name)
        var recycler = v.findViewById<XRecyclerView>(R.id.recycler)
        var recycler_childer = v.findViewById<XRecyclerView>(R.id.recycler_childer)
    }
}
