/*
 * Shows order history as one tab of the main screen. Each time it becomes visible, it shows the
 * loading state and calls p.init. The presenter answers through the view callbacks with the list
 * adapter, the totals, the current order or an error. Taps go back to the presenter as enterDetail
 * with a list position, or -1 for the current-order panel, and setHeadBar is called by the host
 * when this tab is selected.
 */
package com.seltanix.xsm.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmOrdersAdapter
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.databinding.FragmentXsmOrderHistoryBinding
import com.seltanix.xsm.present.PresentXsmOrderHistory
import com.seltanix.xsm.view.ViewXsmOrderHistory
import com.galnotia.cn.utill.widget.HeadBar
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import cn.droidlover.xdroidmvp.net.NetError

class XsmOrderHistoryFragment : XsmBaseFragment<PresentXsmOrderHistory, FragmentXsmOrderHistoryBinding>(),
    ViewXsmOrderHistory {

    override fun newP(): PresentXsmOrderHistory = PresentXsmOrderHistory(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
    }

    fun initUi() {
        var fragment = this
        // position is the list row index, passed unchanged to the presenter.
        viewBinding?.xsmOrdersHistoryLv?.setOnItemClickListener { parent, view, position, id ->
            fragment.p?.enterDetail(position)
        }
        // -1 opens the current order
        viewBinding?.xsmOrdersCurrentOrderLayout?.setOnClickListener {
            fragment.p?.enterDetail(-1)
        }
    }

    override fun showLoading(visibility: Int) {
        // The error layout doubles as the loading indicator: it uses type 2 while loading and type
        // 1 in showLoadingError, and each !! throws if the binding is null.
        if (visibility == View.VISIBLE) {
            viewBinding?.xsmOrdersContainer!!.visibility = View.GONE
            viewBinding?.xsmOrdersErrorLayout!!.visibility = View.VISIBLE
            viewBinding?.xsmOrdersErrorLayout!!.setErrorType(2)
        } else {
            viewBinding?.xsmOrdersContainer!!.visibility = View.VISIBLE
            viewBinding?.xsmOrdersErrorLayout!!.dismiss()
        }
    }

    override fun showLoadingError(errorType: NetError) {
        // After onVisible's showLoading(View.VISIBLE), the container is still hidden, so only the
        // error layout is shown.
        viewBinding?.xsmOrdersErrorLayout!!.setErrorType(1)
    }

    override fun onVisible() {
        super.onVisible()
        // Because this runs on every visibility change, the data is requested again each time the
        // tab is shown, not only once.
        showLoading(View.VISIBLE)
        p.init()
    }

    @SuppressLint("SetTextI18n")
    override fun upStatistical(totalNumber: Int, totalOrder: Int, totalOrderAmount: Int, averagePurchasePrice: Int) {
        // Each label is followed directly by the raw number with no unit, so a totalNumber of 12
        // shows the label and then 12.
        viewBinding?.totalNumber?.setText("订单总数:" + totalNumber)
        viewBinding?.totalOrder?.setText("订购总量:" + totalOrder)
        viewBinding?.totalOrderAmount?.setText("订单总金额:" + totalOrderAmount)
        viewBinding?.averagePurchasePrice?.setText("订购条均价:" + averagePurchasePrice)
    }

    override fun updateListView(adapter: XsmOrdersAdapter) {
        viewBinding?.xsmOrdersHistoryLv?.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    override fun updateCurrentOrder(order: Order?) {
        // A null order hides both the heading and the panel, so the panel's enterDetail(-1) click
        // cannot be reached.
        if (order == null) {
            viewBinding?.xsmOrdersCurrentOrderTv!!.visibility = View.GONE
            viewBinding?.xsmOrdersCurrentOrderLayout!!.visibility = View.GONE
        } else {
            viewBinding?.xsmOrdersCurrentOrderTv!!.visibility = View.VISIBLE
            viewBinding?.xsmOrdersCurrentOrderLayout!!.visibility = View.VISIBLE

            viewBinding?.xsmOrdersItemOrderNumberTv!!.text = order.coNum
            // The date goes through StringParse.getDate with "." as separator, and the quantity
            // line is label, ordQtySum, then the unit string, so 30 shows as the label, 30 and the
            // unit.
            viewBinding?.xsmOrdersItemOrderTimeTv!!.text =
                "${resources.getString(R.string.myxsm_orders_time)}${
                    StringParse.getDate(
                        context, order.orderDate, "."
                    )
                }"
            viewBinding?.xsmOrdersItemOrderQtyTv!!.text =
                "${resources.getString(R.string.myxsm_order_qyt)}${order.ordQtySum}${
                    resources.getString(R.string.tiao)
                }"
            // The text is cleared on each update so that text from an earlier order does not
            // remain.
            viewBinding?.xsmOrdersItemOrderIntegralTv!!.text = ""
        }
    }

    override fun setHeadBar(headBar: HeadBar, activity: Activity) {
        // The head bar is shared across tabs, so the right text is cleared to stop another tab's
        // label from staying.
        headBar.rightMsg = ""
        headBar.leftMsg = activity.resources.getString(R.string.back)
        headBar.midMsg = activity.resources.getString(R.string.myxsm_orders)
        // Back on the head bar calls activity.onBackPressed, so inside XsmMainActivity it goes
        // through that screen's unsaved-cart prompt.
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                activity.onBackPressed()
            }
        })
    }
}
