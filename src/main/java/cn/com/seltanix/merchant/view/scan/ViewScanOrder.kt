/*
 * Screen contract for PresentScanOrder; its single callback receives a non-null PayOrder.
 */
package cn.com.seltanix.merchant.view.scan

import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.present.scan.PresentScanOrder
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewScanOrder : IView<PresentScanOrder> {
    fun upDate(data: PayOrder)
}
