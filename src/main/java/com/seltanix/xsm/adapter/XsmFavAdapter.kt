/*
 * Shows favorited cigarettes as RecyclerView rows where the user can select one row, change its
 * order quantity with minus, plus or a typed value, and toggle the favorite. Quantities live in
 * map keyed by cgtCode. upData seeds them from the stored order or cart, and the click handlers
 * change them. Each change calls Listener.reqestChange so the host can read request. setGoods
 * keeps the unsorted goods in l and calls upData, which ends in setData; setData collapses the
 * selection and reapplies the current sort before the list reaches the base adapter.
 */
package com.seltanix.xsm.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader

import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.bean.OrderDetail
import com.seltanix.xsm.comparator.PriceAscending
import com.seltanix.xsm.comparator.PriceDescending
import com.seltanix.xsm.net.XsmDbApi
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

import java.util.Collections

class XsmFavAdapter(context: Context) : SimpleRecAdapter<Cigarette, XsmFavAdapter.ViewHolder>(context) {
    /**
     * Image URL prefix; init swaps in the host from XsmDbApi.url when that is non-empty, and
     * showImageView appends the code and mUrlEnd.
     */
    private var mUrlBegin = "http://gz.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    private val mUrlEnd = "_middle_face.png"
    /**
     * Index of the selected row in the displayed data, or -1 when none; updateViews shows the
     * divider and operation bar only on this row.
     */
    private var position = -1
    private var listener: Listener? = null
    /**
     * Goods in the order setGoods received them; sort mode "0" rebuilds the displayed list in this
     * order.
     */
    private var l = ArrayList<Cigarette>()
    /**
     * Requested quantity per cgtCode; the minus button removes a key when its count reaches zero,
     * so a missing key reads as 0.
     */
    private var map = HashMap<String, Int>()
    /**
     * Cart entries and order details per code, refilled by every upData and consulted again on
     * each bind.
     */
    private var cartMap = HashMap<String, Cart>()
    private var orderMap = HashMap<String, OrderDetail>()
    /**
     * Holder of the selected row, kept so setSelected and setData can collapse its operation bar
     * and restore its background.
     */
    private var holder: ViewHolder? = null
    /**
     * Current sort mode: "0" keeps the order of l, "1" sorts by ascending price, "2" by descending
     * price; any other value leaves the list as the base adapter holds it.
     */
    private var sorting = "0"

    val goods: List<Cigarette>
        get() = l

    val request: Map<String, Int>
        get() = map

    init {
        val xsmDbApi = XsmDbApi()
        if (!TextUtils.isEmpty(xsmDbApi.url)) {
            mUrlBegin = "http://" + xsmDbApi.url + "/xsm6/resource/ec/cgtpic/"
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun newViewHolder(itemView: View): ViewHolder? {
        return ViewHolder(itemView)
    }

    override fun getLayoutId(): Int {
        return R.layout.xsm_favorites_item
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // While flagged non-recyclable, this holder is not reused for another position, so the
        // listeners set below stay with this row's cigarette.
        holder.setIsRecyclable(false)
        updateViews(holder, data[position], position)
    }

    private fun updateViews(holder: ViewHolder, cigarette: Cigarette, position: Int) {
        if (this.position == position) {
            holder.mDivide!!.visibility = View.VISIBLE
            holder.mOperationLay!!.visibility = View.VISIBLE
        } else {
            holder.mDivide!!.visibility = View.GONE
            holder.mOperationLay!!.visibility = View.GONE
        }
        holder.mNameTv!!.text = cigarette.cgtName
        holder.mPriceTv!!.text = StringParse.formatMoney(cigarette.price) + context.resources.getString(R.string.unit_slant_tiao)
        var lmt = context.resources.getString(R.string.myxsm_ordering_limit)
        val str = cigarette.qtyLmt
        // A null or empty limit shows "--" after the label text.
        lmt += if (str == null || str == "") "--" else str
        holder.mLmtTv!!.text = lmt

        holder.mReduceTv!!.isEnabled = true
        holder.mIncreaseTv!!.isEnabled = true


        // Each bind, a stored order quantity wins over a cart quantity, and either one fills map
        // for this code only when map holds no value, so a clicked value survives a rebind.
        var num = 0
        if (orderMap.containsKey(cigarette.cgtCode) && orderMap[cigarette.cgtCode] != null) {
            num = StringParse.stringToInt(orderMap[cigarette.cgtCode]!!.ordQty)
            map.getOrPut(cigarette.cgtCode) { num }
        } else if (cartMap.containsKey(cigarette.cgtCode) && cartMap[cigarette.cgtCode] != null) {
            num = StringParse.stringToInt(cartMap[cigarette.cgtCode]!!.ord_qty)
            map.getOrPut(cigarette.cgtCode) { num }
        }
        // The value in map decides what is shown: if the cart says 5 but the user clicked up to 7,
        // map holds 7 and the row shows 7.
        if (map.containsKey(data[position].cgtCode)) {
            num = map[data[position].cgtCode] ?: 0
        }

        // Each bind marks the item as favorited and sets the button text to match, so the next
        // toggle click starts from the favorited state.
        cigarette.isFav = "1"
        holder.mFavoriteTv!!.text = "取消收藏"
        holder.mQtyTv!!.text = "" + num
        holder.mInputQtyTv!!.text = "" + num
        showImageView(holder.mIgv!!, cigarette.cgtCode!!)

        // Minus acts only when map has a value for this code: 3 becomes 2 and is stored, while 1
        // becomes 0, shows "0" and removes the key.
        holder.mReduceTv!!.setOnClickListener {
            if (map.containsKey(cigarette.cgtCode) && map[cigarette.cgtCode] != null) {
                num = map[cigarette.cgtCode]!!
                num--
                if (num <= 0) {
                    holder.mQtyTv!!.text = "0"
                    holder.mInputQtyTv!!.text = "0"
                    map.remove(cigarette.cgtCode)
                } else {
                    holder.mQtyTv!!.text = "" + num
                    holder.mInputQtyTv!!.text = "" + num
                    map[cigarette.cgtCode] = num
                }
                listener?.reqestChange()
            }
        }

        // Plus starts from the stored value or 0 and adds one, then caps at qtyLmt: with a limit
        // of 5 and a stored 5, the count goes to 6 and is set back to 5.
        holder.mIncreaseTv!!.setOnClickListener {
            num = if (map.containsKey(cigarette.cgtCode) && map[cigarette.cgtCode] != null) {
                map[cigarette.cgtCode]!!
            } else {
                0
            }
            num++
            if (!TextUtils.isEmpty(cigarette.qtyLmt)) {
                if (num >= StringParse.stringToInt(cigarette.qtyLmt)) {
                    num = StringParse.stringToInt(cigarette.qtyLmt)
                }
            } else {
                // Without an ordering limit the quantity drops back to zero
                holder.mQtyTv!!.text = "0"
                holder.mInputQtyTv!!.text = "0"
                map.remove(cigarette.cgtCode)
                num = 0
            }
            holder.mQtyTv!!.text = "" + num
            holder.mInputQtyTv!!.text = "" + num
            // The count is stored even when it is 0, so plus can leave a zero entry in map where
            // minus would remove the key.
            map[cigarette.cgtCode] = num

            listener?.reqestChange()
        }
        // Opens an input dialog prefilled with the current quantity from map, 0 if the code has
        // none.
        holder.mInputQtyTv!!.setOnClickListener {
            val dialog = CommonAlertDialog(context)
            num = map[cigarette.cgtCode] ?: 0
            dialog.setQty("" + num)
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure(index: Int, content: String?) {
                    super.onSure(index, content)
                    dialog.dismiss()
                    // The typed text is used as is unless it exceeds the limit: with a limit of
                    // 10, typed "25" becomes "10". The text views show the string, and map gets
                    // its parsed int.
                    var buy = content
                    if (!TextUtils.isEmpty(cigarette.qtyLmt)) {
                        if (StringParse.stringToInt(buy) > StringParse.stringToInt(cigarette.qtyLmt)) {
                            buy = cigarette.qtyLmt
                        }
                    }
                    holder.mQtyTv!!.text = buy
                    holder.mInputQtyTv!!.text = buy
                    map[cigarette.cgtCode] = StringParse.stringToInt(buy)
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
        }
        holder.mFavoriteTv!!.setOnClickListener {
            // b is the new state, the inverse of the current flag: "1" gives false and stores "0",
            // anything else gives true and stores "1".
            val b = !(cigarette.isFav != null && cigarette.isFav == "1")
            holder.mFavoriteTv!!.text = if (b) {
                "取消收藏"
            } else {
                "收藏"
            }
            cigarette.isFav = if (b) "1" else "0"
            // The host gets the code, the new favorite state and the item to persist the change.
            listener?.updateFavorite(cigarette.cgtCode, b, cigarette)
        }
    }

    private fun showImageView(igv: ImageView, barcode: String) {
        // Image file names leave out a leading "F" of the code
        val code = if ("F" == barcode.subSequence(0, 1)) {
            barcode.subSequence(1, barcode.length).toString()
        } else {
            barcode
        }
        val imageUrl = mUrlBegin + code + mUrlEnd
        val options = ILoader.Options(-1, R.mipmap.load_error)
        options.scaleType(igv.scaleType)
        // Loads the image into the view through the loader from ILFactory, using the view's own
        // scale type.
        ILFactory.getLoader().loadNet(igv, imageUrl, options)
    }

    /**
     * All three maps are cleared and reseeded, so quantities typed before this call are dropped.
     */
    fun upData(data: List<Cigarette>?) {
        map.clear()
        cartMap.clear()
        orderMap.clear()
        // Quantities come from the unpaid order if there is one, otherwise from the cart
        if ((XsmDbApi().order == null) || (XsmDbApi().order!!.pmtStatus == "1")) {
            if ((XsmDbApi().cart != null) && (XsmDbApi().cart.data != null)) {
                for (cart: Cart in XsmDbApi().cart.data) {
                    cartMap[cart.cgtCode] = cart
                    map[cart.cgtCode] = StringParse.stringToInt(cart.ord_qty)
                }
            }
        } else {
            for (detail: OrderDetail in XsmDbApi().order!!.details) {
                orderMap[detail.cgtCode] = detail
                map[detail.cgtCode] = StringParse.stringToInt(detail.ordQty)
            }
        }
        // Entries from cartL are applied last and overwrite any quantity for the same code taken
        // from the order or cart above.
        val list = ArrayList<Cart>()
        val xsmDbApi = XsmDbApi()
        if (xsmDbApi.cartL != null)
            list.addAll(xsmDbApi.cartL)
        for (cart: Cart in list) {
            cartMap[cart.cgtCode] = cart
            map[cart.cgtCode] = StringParse.stringToInt(cart.ord_qty)
        }

        // setData then re-sorts and notifies the listener, so one upData refreshes the whole list.
        setData(data)
    }

    /**
     * Each new list clears any selection, reapplies the current sort mode and tells the listener
     * that quantities may have changed.
     */
    override fun setData(data: List<Cigarette?>?) {
        super.setData(data)
        if (holder != null) {
            holder!!.mDivide!!.visibility = View.GONE
            holder!!.mOperationLay!!.visibility = View.GONE
            holder!!.itemView.setBackgroundResource(R.drawable.conner_f2f2f2)
            holder = null
            position = -1
        }
        // sorting reads getDataSource, which super.setData has just filled with the new list.
        sorting(sorting)
        listener?.reqestChange()
    }

    /**
     * Collapses the previously selected row, then marks this one. A position past the end of data
     * clears the selection index and returns without marking any row.
     */
    fun setSelected(holder: ViewHolder, position: Int) {
        if (this.holder != null) {
            this.holder!!.mDivide!!.visibility = View.GONE
            this.holder!!.mOperationLay!!.visibility = View.GONE
            this.holder!!.itemView.setBackgroundResource(R.drawable.conner_f2f2f2)
        }
        if (position >= data.size) {
            this.position = -1
            return
        }
        holder.itemView.setBackgroundResource(R.drawable.conner_ffffff_a)
        holder.mDivide!!.visibility = View.VISIBLE
        holder.mOperationLay!!.visibility = View.VISIBLE
        this.holder = holder
        this.position = position

        var lmt = context.resources.getString(R.string.myxsm_ordering_limit)
        val str = data[position].qtyLmt
        lmt += if (str == null || str == "") "--" else str

        // The stored quantity is clamped to the limit: 12 with a limit of 10 becomes 10 and is
        // stored back, while 0 removes the key.
        if (map.containsKey(data[position].cgtCode)) {
            var num = map[data[position].cgtCode] ?: 0
            num = if (!TextUtils.isEmpty(data[position].qtyLmt) && StringParse.stringToInt(data[position].qtyLmt) < map[data[position].cgtCode]!!) {
                StringParse.stringToInt(data[position].qtyLmt)
            } else {
                num
            }
            if (num == 0) {
                map.remove(data[position].cgtCode)
            } else {
                map[data[position].cgtCode] = num
            }
            holder.mQtyTv!!.text = "" + num
            holder.mInputQtyTv!!.text = "" + num
        }
        holder.mLmtTv!!.text = lmt
    }

    /**
     * Clears the selection index and every quantity but leaves the holder field and the maps of
     * cart and order data untouched.
     */
    fun reset() {
        position = -1
        map.clear()
    }


    fun sorting(sorting: String) {
        this.sorting = sorting
        val list = ArrayList<Cigarette>()
        // Works on a copy of the currently displayed list so the base adapter's list is not sorted
        // in place.
        list.addAll(getDataSource())
        when (sorting) {
            "0" -> {
                // This local map shadows the quantity field and only records which codes are
                // currently displayed.
                val map = HashMap<String, Cigarette>()
                for (cigarette: Cigarette in list) {
                    map[cigarette.cgtCode] = cigarette
                }
                list.clear()
                // Rebuilds the list in the order of l, keeping only displayed items: with l as A,
                // B, C and display C, A, the result is A, C.
                for (cigarette: Cigarette in l) {
                    if (map.containsKey(cigarette.cgtCode) && map[cigarette.cgtCode] != null) {
                        list.add(cigarette)
                    }
                }
            }
            "1" -> {
                Collections.sort(list, PriceAscending())
            }
            "2" -> {
                Collections.sort(list, PriceDescending())
            }
        }
        // Calls the base setData rather than the override, which would call sorting again and
        // notify the listener.
        super.setData(list)
    }

    /**
     * Copies the goods into l before upData, so sort mode "0" can restore this order later.
     */
    fun setGoods(data: List<Cigarette>) {
        l.clear()
        l.addAll(data)
        upData(data)
    }

    /**
     * Looks up each child view once per holder; each field stays null if the layout lacks its id.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mIgv: ImageView? = null
        var mNameTv: TextView? = null
        var mPriceTv: TextView? = null
        var mQtyTv: TextView? = null
        var mLmtTv: TextView? = null
        var mInputQtyTv: TextView? = null
        var mFavoriteTv: TextView? = null
        var mDivide: View? = null
        var mOperationLay: RelativeLayout? = null
        var mReduceTv: TextView? = null
        var mIncreaseTv: TextView? = null

        init {
            mIgv = v.findViewById<ImageView>(R.id.xsm_fav_item_igv)
            mNameTv = v.findViewById<TextView>(R.id.xsm_fav_item_name_tv)
            mPriceTv = v.findViewById<TextView>(R.id.xsm_fav_item_price_tv)
            mQtyTv = v.findViewById<TextView>(R.id.xsm_fav_item_qty_tv)
            mLmtTv = v.findViewById<TextView>(R.id.xsm_fav_item_lmt_tv)
            mInputQtyTv = v.findViewById<TextView>(R.id.xsm_fav_input_qty_tv)
            mFavoriteTv = v.findViewById<TextView>(R.id.xsm_fav_item_add_to_favorite_tv)
            mDivide = v.findViewById<View>(R.id.xsm_fav_item_divide_view)
            mOperationLay = v.findViewById<RelativeLayout>(R.id.xsm_fav_item_operation_layout)
            mReduceTv = v.findViewById<TextView>(R.id.xsm_fav_item_reduce_tv)
            mIncreaseTv = v.findViewById<TextView>(R.id.xsm_fav_item_plus_tv)
        }
    }

    /**
     * The host implements reqestChange to react whenever quantities may have changed, and
     * updateFavorite to persist a favorite toggle.
     */
    interface Listener {
        fun reqestChange()
        fun updateFavorite(cgtCode: String, fav: Boolean, cigarette: Cigarette)
    }
}
