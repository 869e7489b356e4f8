/*
 * Screen contract for PresentXsmOrder: callbacks deliver an XsmOrder alone or with an
 * XsmLogistics, and a nullable list of Shop.
 */
package cn.com.seltanix.merchant.view.logistics

import cn.com.seltanix.merchant.bean.XsmLogistics
import cn.com.seltanix.merchant.bean.XsmOrder
import cn.com.seltanix.merchant.present.logistics.PresentXsmOrder
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.Shop

interface ViewXsmOrder : IView<PresentXsmOrder> {
    fun updata(order: XsmOrder)
    fun upshop(data: List<Shop>?)
    /**
     * Overload of updata that also carries an XsmLogistics; the argument count at the call site
     * picks the overload.
     */
    fun updata(order: XsmOrder, logistics: XsmLogistics)
}
