package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.present.PresentXsmHome

interface ViewXsmHome : IView<PresentXsmHome> {
    fun updateCustomerViews(merchant: Merchant)
    fun updateOrderInfoViews(order: Order)
    /** Counts of order lines whose price changed, whose quantity is 0 and that left the catalogue. */
    fun showOrderError(priceChange: Int, ordQty0: Int, cigaretteDismiss: Int)
    fun updateOrderWidget(hasCurrentOrder: Boolean)
    fun updateAlertDialog(msg: String)
    fun showLoadingError(errorType: NetError)
}
