/*
 * Screen contract for PresentCreatOrder with three upData overloads, for CoreStore, GoodsInfo and
 * a nullable OrderDetail, plus the argument-free signals preOrderUnlock and noOrder.
 */
package cn.com.seltanix.merchant.view.order

import cn.com.seltanix.merchant.bean.CoreStore
import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.bean.OrderDetail
import cn.com.seltanix.merchant.present.order.PresentCreatOrder
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewCreatOrder : IView<PresentCreatOrder> {
    fun upData(coreStore: CoreStore)
    fun preOrderUnlock()
    fun upData(data: GoodsInfo)
    fun noOrder()
    /**
     * A call of upData(null) resolves here, since this is the only overload whose parameter
     * accepts null.
     */
    fun upData(orderDetail: OrderDetail?)
}
