/*
 * Order history screen contract: loading and error states, four integer summary figures, the list
 * adapter and the current order.
 */
package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.xsm.adapter.XsmOrdersAdapter
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.present.PresentXsmOrderHistory

interface ViewXsmOrderHistory : IView<PresentXsmOrderHistory> {
    fun showLoading(visibility: Int)
    fun showLoadingError(errorType: NetError)
    fun upStatistical(totalNumber: Int, totalOrder: Int, totalOrderAmount: Int, averagePurchasePrice: Int)
    fun updateListView(adapter: XsmOrdersAdapter)
    /**
     * The order may be null.
     */
    fun updateCurrentOrder(order: Order?)
}
