/*
 * Shows a list of Cigarette items as RecyclerView rows with name, price, order limit, suggested
 * retail price, image and a quantity editor. The editor's values live in map, keyed by cgtCode.
 * Assigning goods copies the list into l and calls upData. upData rebuilds map from the stored
 * order or cart, and then setData collapses any expanded row, reapplies the current sort and
 * notifies listener. Each row's reduce, increase, input-dialog and favorite controls change map or
 * isFav and report through listener. Only the row picked by setSelected, tracked by holder and
 * position, shows its divider and operation layout.
 */
package com.seltanix.xsm.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.log.XLog

import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.bean.OrderDetail
import com.seltanix.xsm.comparator.PriceAscending
import com.seltanix.xsm.comparator.PriceDescending
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.ui.XsmGoodsDetailActivity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.JsonUtils

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * fav decides the favorite state of every row on each bind, overriding whatever isFav each
 * Cigarette held before.
 */
class XsmGoodsAdapter(context: Context, var fav: Boolean) :
    SimpleRecAdapter<Cigarette, XsmGoodsAdapter.ViewHolder>(context) {

    /**
     * Image URL prefix. init swaps in XsmDbApi().url as host when that is non-empty, and
     * showImageView appends the item code and mUrlEnd.
     */
    private var mUrlBegin = "http://gz.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    private val mUrlEnd = "_middle_face.png"
    /**
     * Chosen quantity per cgtCode. A missing key means zero. It is cleared by upData and reset,
     * and it wins over cart and order quantities when a row is bound.
     */
    var map: HashMap<String, Int> = HashMap()

    /**
     * Index of the expanded row, -1 when none. It is kept in step with holder.
     */
    private var position = -1
    /**
     * Cart and order lookups by cgtCode, filled only by upData and read by updateViews as fallback
     * quantity sources.
     */
    private val cartMap = HashMap<String, Cart>()
    private val orderMap = HashMap<String, OrderDetail>()
    /**
     * Last sort mode: "0" keeps the goods order, "1" sorts by ascending price and "2" by
     * descending price. setData reapplies it every time.
     */
    private var sorting = "0"
    /**
     * Keeps goods in the order they were assigned, so sorting mode "0" can restore it after a
     * price sort.
     */
    private val l:ArrayList<Cigarette> = ArrayList()
    /**
     * Holder of the currently expanded row, so it can be collapsed when another row is selected or
     * the data changes.
     */
    private var holder: ViewHolder? = null

    var goods:List<Cigarette>
        get() = l
        set(value) {
            l.clear()
            l.addAll(value)
            // Rebuilds the quantities from the stored order or cart before the rows are
            // redisplayed.
            upData(value)
        }

    val request: Map<String, Int>
        get() = map


    init {
        val api = XsmDbApi()
        if (!TextUtils.isEmpty(api.url)) {
            mUrlBegin = "http://${api.url}/xsm6/resource/ec/cgtpic/"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xsm_goods_item
    }

    override fun newViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A non-recyclable holder is not reused for other positions, so the holder saved by
        // setSelected keeps showing the same item.
        holder.setIsRecyclable(false)
        val cigarette = data[position]
        updateViews(holder, cigarette, position)
    }

    /**
     * Expanded state follows the saved position. The quantity comes from the order detail first,
     * then the cart, and finally map overrides both. getOrPut only seeds map when the key is
     * absent, so an edited count survives a rebind. For example, cart ord_qty "3" with map already
     * holding 5 shows 5.
     */
    private fun updateViews(holder: ViewHolder, cigarette: Cigarette, position: Int) {
        try {
            if (this.position == position) {
                holder.mDivide.visibility = View.VISIBLE
                holder.mOperationLay.visibility = View.VISIBLE
            } else {
                holder.mDivide.visibility = View.GONE
                holder.mOperationLay.visibility = View.GONE
            }
            holder.mNameTv.text = cigarette.cgtName
            val sb = StringBuilder()
            sb.append(StringParse.formatMoney(cigarette.price)).append("/")
                .append(cigarette.umSaleName)
            holder.mPriceTv.text = sb.toString()
            val limit = context.resources.getString(R.string.myxsm_ordering_limit)
            // The builder is reused for the limit label, so it must be emptied after the price
            // text is set.
            sb.setLength(0)
            val qtyLmt = cigarette.qtyLmt
            // With no limit value the label ends in "--" instead of a number.
            if (qtyLmt != null && qtyLmt != "") {
                sb.append(limit + qtyLmt)
            } else {
                sb.append("$limit--")
            }
            holder.mLmtTv.text = sb.toString()
            var qty = "0"
            holder.mReduceTv.isEnabled = true
            holder.mIncreaseTv.isEnabled = true
            if (orderMap.containsKey(cigarette.cgtCode) && orderMap[cigarette.cgtCode] != null) {
                val od = orderMap[cigarette.cgtCode]!!
                qty = od.ordQty
                map.getOrPut(cigarette.cgtCode) { StringParse.stringToInt(qty) }
            } else if (cartMap.containsKey(cigarette.cgtCode) && cartMap[cigarette.cgtCode] != null) {
                val cart = cartMap[cigarette.cgtCode]!!
                qty = cart.ord_qty
                map.getOrPut(cigarette.cgtCode) { StringParse.stringToInt(qty) }
            }
            if (map.containsKey(data[position].cgtCode)) {
                val count = map[data[position].cgtCode] ?: 0
                qty = "" + count
            }
            // Written on every bind, so a toggle made in the row lasts only until the row is bound
            // again.
            cigarette.isFav = if (fav) "1" else "0"
            holder.mFavoriteTv.text = if (fav) "取消收藏" else "收藏"
            holder.mQtyTv.text = qty
            holder.mInputQtyTv.text = qty
            showImageView(holder.mIgv, cigarette.cgtCode)
            // Opens the detail screen, passing the item serialized as JSON under "cigarette".
            holder.mIgv.setOnClickListener {
                val intent = Intent(context, XsmGoodsDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putString("cigarette", JsonUtils.toJson(cigarette))
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            // Acts only when the item already has a count. Reaching zero removes the key rather
            // than storing 0, so 1 becomes 0 and drops the entry.
            holder.mReduceTv.setOnClickListener {
                if (map.containsKey(cigarette.cgtCode) && map[cigarette.cgtCode] != null) {
                    val count = map[cigarette.cgtCode]!!.minus(1)
                    if (count <= 0) {
                        holder.mQtyTv.text = "0"
                        holder.mInputQtyTv.text = "0"
                        map.remove(cigarette.cgtCode)
                    } else {
                        holder.mQtyTv.text = "" + count
                        holder.mInputQtyTv.text = "" + count
                        map[cigarette.cgtCode] = count
                    }
                    listener?.reqestChange()
                }
            }
            // The count is capped at qtyLmt: with limit "5" and a stored 5, the count becomes 6
            // and is clamped back to 5. With an empty qtyLmt the count is forced to 0.
            holder.mIncreaseTv.setOnClickListener {
                var count = map[cigarette.cgtCode] ?: 0
                count++
                if (TextUtils.isEmpty(cigarette.qtyLmt)) {
                    holder.mQtyTv.text = "0"
                    holder.mInputQtyTv.text = "0"
                    map.remove(cigarette.cgtCode)
                    count = 0
                } else if (count >= StringParse.stringToInt(cigarette.qtyLmt)) {
                    count = StringParse.stringToInt(cigarette.qtyLmt)
                }
                holder.mQtyTv.text = "" + count
                holder.mInputQtyTv.text = "" + count
                map[cigarette.cgtCode] = count
                listener?.reqestChange()
            }
            // Opens an entry dialog prefilled with the current count. On confirm, the entered
            // value is clamped to qtyLmt, so limit "10" with input "12" stores 10. A zero entered
            // here is stored as 0, not removed.
            holder.mInputQtyTv.setOnClickListener {
                val dialog = CommonAlertDialog(context)
                dialog.setQty("" + (map[cigarette.cgtCode] ?: 0))
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure(index: Int, content: String) {
                        super.onSure(index, content)
                        dialog.dismiss()
                        val limit: String?
                        if (!TextUtils.isEmpty(cigarette.qtyLmt)) {
                            limit = if (StringParse.stringToInt(content) > StringParse.stringToInt(
                                    cigarette.qtyLmt
                                )
                            ) {
                                cigarette.qtyLmt
                            } else {
                                content
                            }
                        } else {
                            limit = content
                        }
                        holder.mQtyTv.text = limit
                        holder.mInputQtyTv.text = limit
                        map[cigarette.cgtCode] = StringParse.stringToInt(limit)
                        listener?.reqestChange()
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
            holder.rtlPrice.text = "建议零售价：" + StringParse.formatMoney(cigarette.rtlPrice) + context.resources.getString(R.string.unit_slant_tiao)
            // Flips the item's isFav flag and label, then reports the new state with the item to
            // listener.
            holder.mFavoriteTv.setOnClickListener {
                val isFav = cigarette.isFav != null && "1" == cigarette.isFav
                val newFav = isFav.not()
                holder.mFavoriteTv.text = if (newFav) "取消收藏" else "收藏"
                cigarette.isFav = if (newFav) "1" else "0"
                listener?.updateFavorite(cigarette.cgtCode, newFav, cigarette)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.e(e.message)
        }
    }

    /**
     * A leading "F" is dropped from the code before building the URL, so "F123" loads prefix +
     * "123" + mUrlEnd. An empty code throws here, and updateViews catches it.
     */
    private fun showImageView(igv: ImageView, barcode: String) {
        var url = barcode
        val b = barcode.subSequence(0, 1)
        if ("F" == b) {
            url = "" + barcode.subSequence(1, barcode.length)
        }
        url = "" + (mUrlBegin + url + mUrlEnd)
        // R.mipmap.load_error is shown when loading fails.
        val options = ILoader.Options(-1, R.mipmap.load_error)
        options.scaleType(igv.scaleType)
        ILFactory.getLoader().loadNet(igv, url, options)
    }

    /**
     * 上数据
     */
    fun upData(data: List<Cigarette>) {

        map.clear()
        cartMap.clear()
        orderMap.clear()
        // With no order, or one whose pmtStatus is "1", quantities come from the cart. Otherwise
        // they come from the order's details.
        if (XsmDbApi().order == null || "1" == XsmDbApi().order!!.pmtStatus) {
            if (XsmDbApi().cart != null && XsmDbApi().cart.data != null) {
                for (cart in XsmDbApi().cart.data) {
                    cartMap[cart.cgtCode] = cart
                    map[cart.cgtCode] = StringParse.stringToInt(cart.ord_qty)
                }
            }
        } else {
            for (od in XsmDbApi().order!!.details) {
                orderMap[od.cgtCode] = od
                map[od.cgtCode] = StringParse.stringToInt(od.ordQty)
            }
        }
        // cartL entries are merged last, whichever branch ran, so they override the same cgtCode
        // from the cart or order.
        val cartL = ArrayList<Cart>()
        val api = XsmDbApi()
        if (api.cartL != null) {
            cartL.addAll(api.cartL)
        }
        for (cart in cartL) {
            cartMap[cart.cgtCode] = cart
            map[cart.cgtCode] = StringParse.stringToInt(cart.ord_qty)
        }

        setData(data)
    }

    /**
     * Collapses and forgets any expanded row, because positions may no longer match the new list.
     * It then reapplies the saved sort and notifies listener.
     */
    override fun setData(data: List<Cigarette>) {
        super.setData(data)
        if(holder != null){
            holder!!.mDivide.visibility = View.GONE
            holder!!.mOperationLay.visibility = View.GONE
            holder!!.itemView.setBackgroundResource(R.drawable.conner_f2f2f2)
            holder = null
            position = -1
        }
        // sorting calls super.setData, so it does not re-enter this method.
        sorting(sorting)
        listener?.reqestChange()
    }

    /**
     * Collapses the previously expanded row and expands the given one. A position past the end of
     * data only clears the index. The stored count is clamped to qtyLmt: with limit 5 and stored
     * 8, 5 is shown and saved. A resulting 0 removes the key.
     */
    fun setSelected(holder: ViewHolder, position: Int) {
        if (this.holder != null) {
            this.holder!!.mDivide.visibility = View.GONE
            this.holder!!.mOperationLay.visibility = View.GONE
            this.holder!!.itemView.setBackgroundResource(R.drawable.conner_f2f2f2)
        }
        if (position >= data.size) {
            this.position = -1
        } else {
            holder.itemView.setBackgroundResource(R.drawable.conner_ffffff_a)
            holder.mDivide.visibility = View.VISIBLE
            holder.mOperationLay.visibility = View.VISIBLE
            this.holder = holder
            this.position = position
            val limit = context.resources.getString(R.string.myxsm_ordering_limit)
            val sb = StringBuilder()
            if (data[position].qtyLmt != null && "" != data[position].qtyLmt) {
                sb.append(limit + data[position].qtyLmt)
            } else {
                sb.append("$limit--")
            }
            if (map.containsKey(data[position].cgtCode)) {
                var count = map[data[position].cgtCode] ?: 0
                if (!TextUtils.isEmpty(data[position].qtyLmt) && StringParse.stringToInt(data[position].qtyLmt) < map[data[position].cgtCode]!!) {
                    count = StringParse.stringToInt(data[position].qtyLmt)
                }
                if (count == 0) {
                    map.remove(data[position].cgtCode)
                } else {
                    map[data[position].cgtCode] = count
                }
                holder.mQtyTv.text = "" + count
                holder.mInputQtyTv.text = "" + count
            }
            holder.mLmtTv.text = sb.toString()
        }
    }

    /**
     * Clears the selection index and all quantities without rebinding or notifying listener.
     * holder is left as is.
     */
    fun reset(){
       this@XsmGoodsAdapter.position = -1
        map.clear()
    }

    /**
     * Works on a copy of the adapter's current data. Mode "0" rebuilds it in the order of l,
     * keeping only codes present in that data. Any other string leaves the order unchanged.
     */
    fun sorting(sorting: String) {
        this.sorting = sorting
        val data: ArrayList<Cigarette> = ArrayList()
        data.addAll(dataSource as List<Cigarette>)
        when (sorting) {
            "0" -> {
                val d1 = HashMap<String, Cigarette>()
                for (cigarette in data) {
                   d1[cigarette.cgtCode] = cigarette
                }
                data.clear()
                for (cigarette in l) {
                    if (d1.containsKey(cigarette.cgtCode) && d1[cigarette.cgtCode] != null ){
                        data.add(cigarette)
                    }
                }
            }
            "1" -> Collections.sort(data, PriceAscending())
            "2" -> Collections.sort(data, PriceDescending())
        }
        // super.setData is used so that sorting does not collapse the expanded row or notify
        // listener.
        super.setData(data)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mIgv: ImageView = v.findViewById(R.id.xsm_cgt_item_igv)
        var mNameTv: TextView = v.findViewById(R.id.xsm_cgt_item_name_tv)
        var mPriceTv: TextView = v.findViewById(R.id.xsm_cgt_item_price_tv)
        var mQtyTv: TextView = v.findViewById(R.id.xsm_cgt_item_qty_tv)
        var mLmtTv: TextView = v.findViewById(R.id.xsm_cgt_item_lmt_tv)
        var mInputQtyTv: TextView = v.findViewById(R.id.xsm_cgt_input_qty_tv)
        var mFavoriteTv: TextView = v.findViewById(R.id.xsm_cgt_item_add_to_favorite_tv)
        var mDivide: View = v.findViewById(R.id.xsm_cgt_item_divide_view)
        var mOperationLay: RelativeLayout = v.findViewById(R.id.xsm_cgt_item_operation_layout)
        var mReduceTv: TextView = v.findViewById(R.id.xsm_cgt_item_reduce_tv)
        var mIncreaseTv: TextView = v.findViewById(R.id.xsm_cgt_item_plus_tv)
        var rtlPrice: TextView = v.findViewById(R.id.xsm_cgt_item_rtl_price)
    }

    var listener : Listener? = null

    /**
     * reqestChange runs after every quantity change and every setData. updateFavorite runs after a
     * favorite toggle.
     */
    interface Listener{
        fun reqestChange()
        fun updateFavorite(cgtCode:String,fav:Boolean,cigarette:Cigarette)
    }
}
