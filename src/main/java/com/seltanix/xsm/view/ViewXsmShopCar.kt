/*
 * Cart screen contract: cart lines, balance text, a load error, a totals recount and a single-row
 * redraw.
 */
package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.xsm.adapter.XsmCartAdapter
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.present.PresentXsmShopCar

interface ViewXsmShopCar : IView<PresentXsmShopCar> {
    fun upData(data: List<Cart>)
    fun upBalance(msg: String)
    fun showLoadingError(errorType: NetError)
    /** Recomputes the cart totals. */
    fun statistical()
    fun upList(model: Cart, position: Int, holder: XsmCartAdapter.ViewHolder)
}
