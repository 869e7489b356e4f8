/*
 * Shows a list of KeyValue pairs as rows of item_bill_sum, with one key text and one value text
 * per row. onBindViewHolder reads the pair at the bound position from the base adapter's data and
 * writes it into the holder's two TextViews. When isblack is set, it also recolours both texts.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.KeyValue
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.galnotia.cn.utill.utill.Utill

class BillSumAdapter (context: Context) : SimpleRecAdapter<KeyValue, BillSumAdapter.ViewHolder>(context) {

    /**
     * This is read on every bind, so set it before items are bound. Changing it later only affects
     * rows bound afterwards.
     */
    var isblack=false

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.name.text=data[position].key
        holder.value.text=data[position].value
        // When true, both key and value get color_333333.
        if (isblack){
            holder.name.setTextColor(Utill.getColor(context.resources, R.color.color_333333))
            holder.value.setTextColor(Utill.getColor(context.resources, R.color.color_333333))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_bill_sum
    }

    /**
     * Looks up the name and value views once per holder, so binding does no further findViewById
     * calls.
     */
    class ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var  name: TextView =view.findViewById<TextView>(R.id.name)
        var  value: TextView =view.findViewById<TextView>(R.id.value)
    }
}
