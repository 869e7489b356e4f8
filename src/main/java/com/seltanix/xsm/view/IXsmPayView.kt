/*
 * Pay screen contract: the order header, the order lines adapter and the password prompt.
 */
package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.xsm.adapter.XsmOrderDetailAdapter
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.present.XsmPayPresenter

interface IXsmPayView : IView<XsmPayPresenter> {
    fun upView(order: Order)
    fun updateListView(xsmOrderDetailAdapter: XsmOrderDetailAdapter)
    fun showPassWordPopWindow()
}
