/*
 * Lists StoreMemberOrderDetail lines with a name, a quantity with its unit and an amount, and in
 * edit mode lets each line be removed. flag switches the remove button of every row on or off. A
 * removal edits the adapter's own data and then tells the Listener.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse

class StoreMemberOrderDetailAdapter(context: Context) : SimpleRecAdapter<StoreMemberOrderDetail, StoreMemberOrderDetailAdapter.ViewHolder>(context) {


    /**
     * Null until setListener is called. Removals still happen without it, and only the callback is
     * skipped.
     */
    private var listener: Listener? = null


    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Setting flag, even to its current value, redraws every row so that all remove buttons pick
     * up the new visibility.
     */
    var flag = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val detail = data[position]
        holder.good_name.text = detail.goodsName
        // A null or empty unit adds nothing. Quantity 3 with unit "kg" shows "3kg", and with no
        // unit it shows just "3".
        holder.good_num.text = detail.quantity.toString() + if (TextUtils.isEmpty(detail.unit)) {
            ""
        } else {
            detail.unit
        }
        // totalAmt goes through StringParse.fenToYuan and gets a fixed currency suffix.
        holder.good_amount.text = StringParse.fenToYuan(detail.totalAmt) + "元"
        holder.cha.visibility = if (flag) View.VISIBLE else View.GONE
        holder.cha.setOnClickListener {
            // Uses the position captured at this bind. The item leaves data before the listener
            // runs, so a listener reading data sees the shorter list. notifyDataSetChanged then
            // rebinds every row with fresh positions.
            data.removeAt(position)
            listener?.dataChange()
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_member_order_detail
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val good_name = v.findViewById<TextView>(R.id.good_name)
        val good_num = v.findViewById<TextView>(R.id.good_num)
        val good_amount = v.findViewById<TextView>(R.id.good_amount)
        val cha = v.findViewById<ImageView>(R.id.cha)
    }

    interface Listener {
        fun dataChange()
    }
}
