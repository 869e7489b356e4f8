/*
 * Lists OrderDetailDetail lines in item_store_member_order_detail rows showing name, quantity with
 * unit, and total amount, and supports an editing mode. setFlag switches the mode and redraws
 * every row so each row's cha button appears or hides. Tapping cha removes that row's item, tells
 * the optional Listener through dataChange, and then refreshes the whole list.
 */
package cn.com.seltanix.merchant.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.OrderDetailDetail
import cn.droidlover.xdroidmvp.base.SimpleRecAdapter

import com.seltanix.common.utill.StringParse

class OrderDetailAdapter(context: Context) :
    SimpleRecAdapter<OrderDetailDetail, OrderDetailAdapter.ViewHolder>(context) {
    /**
     * False by default, so the cha buttons stay hidden until setFlag(true) is called.
     */
    private var flag = false
    fun getFlag(): Boolean {
        return flag
    }

    override fun getLayoutId(): Int {
        return R.layout.item_store_member_order_detail
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val orderDetailDetail = data[position]
        holder.good_name.text = orderDetailDetail.name
        // Example: quantity 3 with an empty unit shows "3包", and with unit "box" shows "3box",
        // with no space between.
        holder.good_num.text = orderDetailDetail.quantity.toString() + if (TextUtils.isEmpty(orderDetailDetail.unit)) "包"
            else
            orderDetailDetail.unit
        // totalAmt is formatted through StringParse.fenToYuan before display.
        holder.good_amount.text = StringParse.fenToYuan(orderDetailDetail.totalAmt)
        holder.cha.visibility = if (flag) View.VISIBLE else View.GONE
        // The listener runs after the removal, so it sees the shorter list, and before the redraw;
        // notifyDataSetChanged rebinds the visible rows so their handlers capture updated
        // positions.
        holder.cha.setOnClickListener {
            data.removeAt(position)
            if (listener != null) listener!!.dataChange();
            notifyDataSetChanged()
        }

    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Every row's cha visibility depends on flag, so all rows are redrawn instead of one.
     */
    fun setFlag(flag: Boolean) {
        this.flag = flag
        notifyDataSetChanged()
    }

    class ViewHolder : RecyclerView.ViewHolder {
        val good_name: TextView
        val good_num: TextView
        val good_amount: TextView
        val cha: ImageView

        constructor(v: View) : super(v) {
            good_name = v.findViewById(R.id.good_name)
            good_num = v.findViewById(R.id.good_num)
            good_amount = v.findViewById(R.id.good_amount)
            cha = v.findViewById(R.id.cha)
        }
    }

    /**
     * Called after a row is removed through its cha button, so the owner can react to the changed
     * data.
     */
    interface Listener {
        fun dataChange()
    }
}
