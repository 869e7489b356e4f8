/*
 * Loads the merchant's orders, splits off the first one as the current order, and shows the rest
 * in a list with summary statistics. getOrders drives the whole flow. Its success handler sorts
 * the list and then calls getCurrentOrder, which removes the head from mOrders. It then calls
 * statisticalOrder and initListView, so both the statistics and the list exclude the current
 * order. enterDetail later reads mCurrentOrder or the adapter to open the detail screen.
 */
package com.seltanix.xsm.present

import android.os.Bundle
import android.view.View
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.reflect.TypeToken
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.adapter.XsmOrdersAdapter
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.ui.XsmOrderDetailActivity
import com.seltanix.xsm.ui.XsmOrderHistoryFragment
import com.seltanix.xsm.utill.XsmOrderComparator
import com.seltanix.xsm.utill.XsmUtil
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import java.util.Calendar
import java.util.Collections

class PresentXsmOrderHistory(v: XsmOrderHistoryFragment) : XsmBasePresent<XsmOrderHistoryFragment>(v) {
    private var mAdapter: XsmOrdersAdapter? = null
    private var mCurrentOrder: Order? = null
    /**
     * Backing list shared with the adapter; it is cleared and refilled on each successful load.
     */
    private val mOrders = ArrayList<Order>()

    override fun init() {
        getOrders()
    }

    fun enterDetail(position: Int) {
        // Position -1 stands for the current order and needs mCurrentOrder to be non-null; any
        // other position is read from the adapter.
        val order: Order? = if (-1 == position) {
            mCurrentOrder!!
        } else {
            mAdapter!!.getItem(position) as Order
        }
        val bundle = Bundle()
        bundle.putSerializable("xsm_order", order)
        v.showActivity(v.activity, object : TypeToken<XsmOrderDetailActivity?>() {}.rawType, bundle)
    }

    private fun getOrders() {
        // end holds the date 3*365 days before today and start holds tomorrow, both in YYYYMMDD
        // form, and they are passed to getOrders in that order.
        val end = DateUtil.DateToString(DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, -365 * 3), DateStyle.YYYYMMDD)
        val start = DateUtil.DateToString(DateUtil.getDateFromNow(Calendar.DAY_OF_YEAR, 1), DateStyle.YYYYMMDD)
        v.showLoading(View.VISIBLE)
        api.getOrders(dbApi.merchant.custCode, end, start).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Order>>>() {
                    override fun onFail(error: NetError) {
                        v.showLoadingError(error)
                    }

                    override fun onNext(result: HttpEntity<List<Order>>) {
                        mOrders.clear()
                        for (`object` in result.data) {
                            mOrders.add(`object`)
                        }
                        // Sorting must happen first, because getCurrentOrder takes element 0 as
                        // the candidate current order.
                        Collections.sort<Order>(mOrders, XsmOrderComparator())
                        getCurrentOrder()
                        v.updateCurrentOrder(mCurrentOrder)
                        statisticalOrder()
                        initListView()
                        v.showLoading(View.GONE)
                    }
                })
    }

    /**
     * 历史订单统计
     */
    private fun statisticalOrder() {
        val startTime: String = DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD)
        var totalOrder = 0
        var totalCgt = 0
        var totalAmount = 0
        var totalFen = 0
        var avgPrice = 0
        if (mOrders.isNotEmpty()) {
            for (items in mOrders) {
                var status = 0

                try {
                    // A status that fails to parse stays 0 and is skipped, as is any status other
                    // than 60.
                    status = Integer.parseInt(items.status)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (status == 60) {
                    if (XsmUtil.isSameDate(items.orderDate, startTime, 2)) {
                        //统计订单总数
                        totalOrder += 1
                        //累加订烟数量
                        totalCgt += StringParse.stringToInt(items.ordQtySum)
                        //累加订烟金额
                        totalFen += StringParse.stringToInt(StringParse.yuanToFen(items.ordAmtSum))

                    }
                }
            }
        }
        // Integer division truncates: 12345 fen gives 123, and 123 spread over 10 units gives an
        // average of 12.
        totalAmount = totalFen / 100
        //计算平均价格
        if (totalCgt != 0) {
            avgPrice = totalAmount / totalCgt
        }
        v.upStatistical(totalOrder, totalCgt, totalAmount, avgPrice)
    }

    private fun getCurrentOrder() {
        if (mOrders.isEmpty()) {
            mCurrentOrder = null
            return
        }
        val order = mOrders[0]
        val result = XsmUtil.compareDate(dbApi.merchant.orderDate, order.orderDate)
        // A non-negative compareDate result makes the head the current order and removes it from
        // the list; otherwise there is no current order and the list keeps the head.
        if (result >= 0) {
            mCurrentOrder = order
            mOrders.removeAt(0)
        } else {
            mCurrentOrder = null
        }
    }

    private fun initListView() {
        // The first load creates the adapter over mOrders and hands it to the view; later loads
        // only pass in the refreshed list.
        if (mAdapter == null) {
            mAdapter = XsmOrdersAdapter(v.context, mOrders)
            v.updateListView(mAdapter!!)
        } else mAdapter!!.setOrders(mOrders)
    }


}
