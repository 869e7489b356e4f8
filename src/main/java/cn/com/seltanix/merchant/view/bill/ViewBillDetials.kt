/*
 * Callbacks a bill-details presenter uses to push data to its screen: the bill, a list of member
 * order details through an upData overload, and a remark.
 */
package cn.com.seltanix.merchant.view.bill

import cn.com.seltanix.merchant.bean.BillDetail
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail
import cn.com.seltanix.merchant.present.bill.PresentBillDetials
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewBillDetials : IView<PresentBillDetials> {
    fun upData(data: BillDetail)

    fun upData(data: List<StoreMemberOrderDetail>)

    fun upRemark(data : String)
}
