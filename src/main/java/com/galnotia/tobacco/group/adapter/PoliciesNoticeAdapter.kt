/*
 * A plain RecyclerView.Adapter that shows each Policies entry through FragmentPoliciesBinding:
 * title, creator name, an optional creation date and a vertical list of images handled by
 * ImageAdapter. The adapter owns its list, and setData replaces the contents and redraws every
 * row. For each entry, the image list holds the banner first, then each article picture URL in
 * order.
 */
package com.galnotia.tobacco.group.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.seltanix.common.adapter.ImageAdapter
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.databinding.FragmentPoliciesBinding

class PoliciesNoticeAdapter(private val context: Context) : RecyclerView.Adapter<PoliciesNoticeAdapter.ViewHolder>() {


    /**
     * Changes made through setData are followed by notifyDataSetChanged; direct edits to this list
     * are not.
     */
    val data = ArrayList<Policies>()

    fun setData(list: List<Policies>) {
        this.data.clear()
        this.data.addAll(list)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(FragmentPoliciesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val policies = data[position]
        holder.viewBinding.run {
            policyFTitleP.text = policies.title
            policyFCreateName.text = policies.createName
            if (TextUtils.isEmpty(policies.createTime)) {
                policyFCreateTime.visibility = View.GONE
            } else {
                policyFCreateTime.visibility = View.VISIBLE
                policyFCreateTime.text = DateUtil.StampToDate(policies.createTime, DateStyle.YYYY_MM_DD_P)
            }
            // A new ImageAdapter is created and attached on every bind, so a recycled row never
            // keeps the previous entry's images.
            policyFRecycler.verticalLayoutManager(context)
            val adapter = ImageAdapter(context)
            policyFRecycler.adapter = adapter
            // Inside this block, this local `data` hides the adapter's field of the same name.
            val data = ArrayList<String>()
            if (policies.banner != null) {
                data.add(policies.banner)
            }
            // Banner "b" with pictures [p1 with url "u1", null, p3 with null url] gives ["b",
            // "u1"]; null pictures and null URLs are skipped.
            if (policies.articlePictures != null && !policies.articlePictures.isEmpty()) {
                for (app in policies.articlePictures) {
                    if (app != null && app.url != null) {
                        data.add(app.url)
                    }
                }
            }
            adapter.data = data
        }
    }

    class ViewHolder(val viewBinding: FragmentPoliciesBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun getItemCount(): Int {
        return data.size
    }
}
