/*
 * Shows the cart lines that have a cigarette and a positive requested quantity, and lets the user
 * change or delete each line. setData filters the incoming list and rebuilds a code-keyed map of
 * the kept carts, which getMap returns to callers. updateViews fills each row and wires its
 * buttons. Every reduce, increase, typed quantity or delete writes straight into the Cart and then
 * calls listener.reqestChange. setSelected expands one row at a time by remembering the last
 * expanded holder and position.
 */
package com.seltanix.xsm.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.net.XsmDbApi
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

import java.io.UnsupportedEncodingException

class XsmCartAdapter(context: Context) : SimpleRecAdapter<Cart, XsmCartAdapter.ViewHolder>(context) {

    /**
     * Default image prefix; the init block replaces the host part when XsmDbApi has a non-empty
     * url.
     */
    private var mUrlBegin = "http://sc.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    private val mUrlEnd = "_middle_face.png"

    /**
     * Holds the same carts as the adapter's data, keyed by cgtCode. Entries are added in setData
     * and removed on delete, so the map follows the list.
     */
    private val map = HashMap<String, Cart>()
    /**
     * Last row expanded by setSelected, or null when nothing is selected. It is cleared on every
     * setData.
     */
    private var holder: ViewHolder? = null
    private var position: Int = -1

    init {
        val xsmDbApi = XsmDbApi()
        if (!TextUtils.isEmpty(xsmDbApi.url)) {
            // Image host follows the configured server address
            mUrlBegin = "http://" + xsmDbApi.url + "/xsm6/resource/ec/cgtpic/"
        }
        position = -1
    }

    /**
     * Returns the live map, not a copy, so callers see later deletes.
     */
    fun getMap(): Map<String, Cart> {
        return map
    }

    override fun setData(data: List<Cart>?) {
        // Resets the selection first, because the old holder and position no longer match the new
        // list.
        position = -1
        holder = null
        map.clear()
        if (data == null || data.isEmpty()) {
            super.setData(ArrayList())
        } else {
            // Filters a copy while iterating the original, so removing entries does not disturb
            // the loop. For example, a cart with req_qty "0" is dropped and is never put into the
            // map.
            val list = ArrayList<Cart>()
            list.addAll(data!!)
            for (cart in data) {
                if (cart.cigarette == null || StringParse.stringToInt(cart.req_qty) <= 0) {
                    list.remove(cart)
                    continue
                }
                // If two kept carts share a cgtCode, the later one replaces the earlier one in the
                // map, but both stay in the list.
                map[cart.cgtCode] = cart
            }
            super.setData(list)
        }
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_xsm_cart
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Rows are not recycled, so each bound holder keeps the listeners and expanded state set
        // for its own cart.
        holder.setIsRecyclable(false)
        val cart = data[position]
        updateViews(holder, cart, position)
    }

    private fun updateViews(holder: ViewHolder, cart: Cart, position: Int) {
        val cigarette = cart.cigarette
        if (cigarette != null) {
            holder.mNameTv.text = cigarette.cgtName
            holder.mPriceTv.text = StringParse.formatMoney(cigarette.price) + context.resources.getString(R.string.unit_slant_tiao)

            var lmt = context.resources.getString(R.string.myxsm_ordering_limit)

            val qtyLmt = cigarette.qtyLmt
            // An empty or null limit is shown as "--" after the label.
            lmt = lmt + (if (qtyLmt == null || qtyLmt == "") "--" else qtyLmt)
            holder.mLmtTv.text = lmt

            holder.mReduceTv.isEnabled = true
            holder.mIncreaseTv.isEnabled = true
            val ordQty = cart.getOrdQty()
            holder.mQtyTv.text = ordQty
            holder.mInputQtyTv.text = ordQty

            val igv = holder.mIgv
            val cgtCode = cigarette.cgtCode
            showImageView(igv, cgtCode)

            holder.mReduceTv.setOnClickListener(View.OnClickListener {
                // Decreases the quantity but never below 1. For example, an ord_qty of "1" gives
                // 0, which is clamped back to 1.
                var qty = StringParse.stringToInt(cart.getOrd_qty()) - 1
                when {
                    qty <= 1 -> {
                        qty = 1
                        holder.mQtyTv.text = "1"
                        holder.mInputQtyTv.text = "1"
                    }
                    qty > 1 -> {
                        holder.mQtyTv.text = "" + qty
                        holder.mInputQtyTv.text = "" + qty
                    }
                }

                // Both the requested and the ordered quantity are kept equal after a change.
                cart.setReqQty("" + qty)
                cart.ordQty = "" + qty
                if (listener != null) {
                    listener!!.reqestChange()
                }
            })

            holder.mIncreaseTv.setOnClickListener(View.OnClickListener {
                // Increases the quantity but caps it at qtyLmt. With a limit of "5" and a current
                // quantity of 5, the new value 6 is clamped to 5.
                var qty = StringParse.stringToInt(cart.getOrd_qty()) + 1
                if (!TextUtils.isEmpty(cigarette.qtyLmt)) {
                    if (StringParse.stringToInt(cigarette.qtyLmt) <= qty) {
                        qty = StringParse.stringToInt(cigarette.qtyLmt)
                    }
                    cart.setReqQty("" + qty)
                    cart.ordQty = "" + qty
                    holder.mQtyTv.text = "" + qty
                    holder.mInputQtyTv.text = "" + qty
                    if (listener != null) {
                        listener!!.reqestChange()
                    }
                } else {
                    Toast.makeText(context, "未获取到商品限量，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            })

            holder.mInputQtyTv.setOnClickListener(View.OnClickListener {
                val dialog = CommonAlertDialog(context)
                dialog.setQty(cart.getOrd_qty())
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure(index: Int, content: String?) {
                        super.onSure(index, content)
                        dialog.dismiss()
                        var orderQty: String? = content
                        // When the limit parses to 0, the typed value is replaced by "1" before
                        // the cap below is applied.
                        if (StringParse.stringToInt(cigarette.qtyLmt) == 0) {
                            orderQty = "1"
                        }

                        // Caps the typed value at a non-empty limit. With a limit of "10" and an
                        // input of "25", the stored value becomes "10".
                        if (!TextUtils.isEmpty(cigarette.qtyLmt)
                                && StringParse.stringToInt(orderQty) > StringParse.stringToInt(cigarette.qtyLmt)) {
                            orderQty = cigarette.qtyLmt
                        }
                        cart.setReqQty(orderQty)
                        cart.ordQty = orderQty
                        holder.mQtyTv.text = orderQty
                        holder.mInputQtyTv.text = orderQty
                        if (listener != null) {
                            listener!!.reqestChange()
                        }
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            })

            holder.del.setOnClickListener(View.OnClickListener {
                // Uses the position captured when this row was bound. The row is removed from both
                // the list and the map before the whole list is redrawn.
                data.removeAt(position)
                map.remove(cart.cgtCode)
                notifyDataSetChanged()
                if (listener != null) {
                    listener!!.reqestChange()
                }

            })
        }

    }

    private fun showImageView(igv: ImageView, barcode: String) {
        var barcode = barcode
        var result = barcode
        // Drops a leading "F" from the code before building the image address. For example,
        // "F1234" becomes "1234" between the prefix and mUrlEnd.
        if ("F" == barcode.subSequence(0, 1)) {
            result = barcode.subSequence(1, barcode.length).toString()
        }
        barcode = mUrlBegin + result + mUrlEnd
        // R.mipmap.load_error is the image shown when the load fails.
        val options = ILoader.Options(-1, R.mipmap.load_error)
        options.scaleType(igv.scaleType)
        ILFactory.getLoader().loadNet(igv, barcode, options)
    }

    /**
     * Collapses the previously selected row back to the grey background, then expands the given
     * row and stores it. Only one row shows its divider and operation layout at a time.
     */
    fun setSelected(holder: ViewHolder, position: Int) {
        if (this.holder != null) {
            this.holder!!.mDivide.visibility = View.GONE
            this.holder!!.mOperationLay.visibility = View.GONE
            this.holder!!.itemView.setBackgroundResource(R.drawable.conner_f2f2f2)
        }
        holder.itemView.setBackgroundResource(R.drawable.conner_ffffff_a)
        holder.mDivide.visibility = View.VISIBLE
        holder.mOperationLay.visibility = View.VISIBLE
        this.holder = holder
        this.position = position

        var limit = context.resources.getString(R.string.myxsm_ordering_limit)
        val quatity = data[position].cigarette!!.qtyLmt
        limit += if (quatity != null && quatity != "") quatity else "--"

        // If the ordered quantity already exceeds the limit, the requested quantity is lowered to
        // the limit and both count views show it. The cart's ordQty is not changed here.
        if (!TextUtils.isEmpty(data[position].cigarette!!.qtyLmt)
                && StringParse.stringToInt(data[position].cigarette!!.qtyLmt) < StringParse.stringToInt(data[position].ord_qty)) {
            data[position].setReqQty(data[position].cigarette!!.qtyLmt)
            val limitQty = StringParse.stringToInt(data[position].cigarette!!.qtyLmt)
            holder.mQtyTv.text = "" + limitQty
            holder.mInputQtyTv.text = "" + limitQty
        }
        holder.mLmtTv.text = limit
    }

    /**
     * Callbacks to the owning screen. reqestChange is called after every quantity change and after
     * every delete in this adapter.
     */
    interface Listener {
        @Throws(UnsupportedEncodingException::class)
        fun updateFavorite(cgtCode: String, select: Boolean)

        fun reqestChange()
    }

    var listener: Listener? = null

    /**
     * Looks up every child view of item_xsm_cart once, when the holder is created.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mIgv: ImageView = v.findViewById(R.id.xsm_cgt_item_igv)
        var mNameTv: TextView = v.findViewById(R.id.xsm_cgt_item_name_tv)
        var mPriceTv: TextView = v.findViewById(R.id.xsm_cgt_item_price_tv)
        var mQtyTv: TextView = v.findViewById(R.id.xsm_cgt_item_qty_tv)
        var mLmtTv: TextView = v.findViewById(R.id.xsm_cgt_item_lmt_tv)
        var mInputQtyTv: TextView = v.findViewById(R.id.xsm_cgt_input_qty_tv)

        var del: TextView = v.findViewById(R.id.xsm_cgt_item_del)
        var mDivide: View = v.findViewById(R.id.xsm_cgt_item_divide_view)
        var mOperationLay: LinearLayout = v.findViewById(R.id.xsm_cgt_item_operation_layout)
        var mReduceTv: TextView = v.findViewById(R.id.xsm_cgt_item_reduce_tv)
        var mIncreaseTv: TextView = v.findViewById(R.id.xsm_cgt_item_plus_tv)

    }
}
