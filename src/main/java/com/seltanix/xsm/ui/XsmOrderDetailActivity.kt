/*
 * Shows one order and its lines, and routes the action buttons to the presenter. initData builds
 * the headbar and listeners, then starts the presenter only when the intent carries the order. The
 * public update and show methods are the hooks that fill in the order, set the list adapter,
 * switch between the order and the loading or error layout, and reveal the action buttons.
 */
package com.seltanix.xsm.ui

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmOrderDetailAdapter
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.databinding.XsmOrderDetailActivityBinding
import com.seltanix.xsm.present.XsmOrderDetailPresenter
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * One order with its lines (extra "xsm_order", an Order). Delete, modify and pay are offered
 * while the order can still be changed; check while its payment is in progress.
 */
class XsmOrderDetailActivity : XsmBaseActivity<XsmOrderDetailPresenter, XsmOrderDetailActivityBinding>() {

    override fun newP(): XsmOrderDetailPresenter = XsmOrderDetailPresenter(this)

    override fun initData(savedInstanceState: Bundle?) {
        // initUi runs before the extra check so the headbar's back action already works while the
        // invalid-order toast is showing.
        initUi()
        if (intent.getSerializableExtra("xsm_order") == null) {
            // Without the order, the screen closes once the toast's runnable fires. The return
            // keeps the presenter from starting.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
            return
        }
        p!!.init()
    }

    private fun initUi() {
        val headBar = viewBinding.xsmOrderDetailHeadbar
        headBar.leftMsg = resources.getString(R.string.back)
        headBar.midMsg = "订单详情"
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        val container = viewBinding.xsmOrderDetailContainer
        // Both action areas start hidden. They appear only through updateCurrentOrderBtns and
        // showCheckBtn, so an order that qualifies for neither shows no actions.
        container.xsmOrderDetailBtnLayout.visibility = View.GONE
        container.xsmOrderDetailCheckBtn.visibility = View.GONE
        container.xsmOrderDetailDeleteBtn.setOnClickListener {
            val dialog = CommonAlertDialog(this)
            dialog.msg = "确定要删除这个订单吗?"
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()
                    // The dialog is dismissed before the delete request, so it does not stay over
                    // the screen while the presenter works.
                    p!!.deleteOrder()
                }

                override fun onCancle() {
                    super.onCancle()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        container.xsmOrderDetailModifyBtn.setOnClickListener {
            // Changing an order is done on the goods tab of the ordering home.
            XsmMainActivity.mainActivity?.showGoods()
            finish()
        }
        container.xsmOrderDetailPayBtn.setOnClickListener { p!!.orgparm() }
        container.xsmOrderDetailCheckBtn.setOnClickListener { p!!.check() }
    }

    /**
     * View.VISIBLE shows the loading state over the order, anything else shows the order.
     */
    fun showLoading(visibility: Int) {
        // Both branches swap the same two views, so the order container and the error layout are
        // never shown together. showLoadingError uses this layout with type 1, which stays until a
        // non-VISIBLE call here dismisses it.
        if (visibility == View.VISIBLE) {
            viewBinding.xsmOrderDetailContainer.root.visibility = View.GONE
            viewBinding.xsmOrderDetailErrorLayout.visibility = View.VISIBLE
            viewBinding.xsmOrderDetailErrorLayout.setErrorType(2)
        } else {
            viewBinding.xsmOrderDetailContainer.root.visibility = View.VISIBLE
            viewBinding.xsmOrderDetailErrorLayout.dismiss()
        }
    }

    override fun showLoadingError(error: NetError) {
        viewBinding.xsmOrderDetailContainer.root.visibility = View.GONE
        viewBinding.xsmOrderDetailErrorLayout.visibility = View.VISIBLE
        viewBinding.xsmOrderDetailErrorLayout.setErrorType(1)
    }

    fun updateOrderInfo(order: Order) {
        val container = viewBinding.xsmOrderDetailContainer
        container.xsmOrderDetailTimeTv.text = resources.getString(R.string.myxsm_orders_time) +
                StringParse.getDate(this, order.crtDate, null) + "  " + (order.crtTime ?: "")
        container.xsmOrderDetailQtyTv.text = resources.getString(R.string.myxsm_order_qyt) +
                order.ordQtySum + resources.getString(R.string.tiao)
        // Points always show as 0; the order's own fields are not read for this row.
        container.xsmOrderDetailIntegralTv.text = resources.getString(R.string.unit_integral) + "0"
        container.xsmOrderDetailStateTv.text = resources.getString(R.string.myxsm_order_state) +
                StringParse.getOrderStatus(this, order.status)
        container.myxsmOrderDetailPaystateTv.text = resources.getString(R.string.myxsm_order_payment_state) +
                StringParse.getOrderPayStatus(this, order.pmtStatus)
        container.xsmOrderDetailAmountTv.text = StringParse.formatMoney(order.ordAmtSum)
    }

    fun updateListView(adapter: XsmOrderDetailAdapter) {
        viewBinding.xsmOrderDetailContainer.xsmOrderDetailLv.adapter = adapter
    }

    /**
     * Shows or hides the delete/modify/pay buttons, fading them in when animate is set.
     */
    fun updateCurrentOrderBtns(visibility: Int, animate: Boolean) {
        val layout = viewBinding.xsmOrderDetailContainer.xsmOrderDetailBtnLayout
        // The fade plays only on a change to visible, so repeated calls while the layout is
        // already shown do not replay the 300 ms fade. Hiding never animates.
        if (animate && visibility == View.VISIBLE && layout.visibility != View.VISIBLE) {
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = 300
            layout.startAnimation(animation)
        }
        layout.visibility = visibility
    }

    fun showCheckBtn(visibility: Int) {
        viewBinding.xsmOrderDetailContainer.xsmOrderDetailCheckBtn.visibility = visibility
    }
}
