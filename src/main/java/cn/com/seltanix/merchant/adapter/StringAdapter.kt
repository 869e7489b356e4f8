/*
 * Shows a list of strings, one item_string row per entry, with each string in the row's single
 * TextView.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

class StringAdapter(context: Context) : SimpleRecAdapter<String?, StringAdapter.ViewHolder?>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_string
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The entry is set straight into the view. A null entry clears the text, so a recycled row
        // does not keep the earlier string.
        holder.text.text = data!![position]
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var text: TextView = v.findViewById(R.id.text)

    }
}
