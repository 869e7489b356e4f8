/*
 * Screen contract for PresentShopManage with two upDate overloads: one takes a ListDate of
 * DayBills with a DayBillTotal, the other a list of HomeView.
 */
package cn.com.seltanix.merchant.view.main.home

import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.main.home.PresentShopManage
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface ViewShopManage : IView<PresentShopManage> {
    /**
     * This ListDate uses two different type arguments, DayBills and DayBillTotal.
     */
    fun upDate(data: ListDate<DayBills, DayBillTotal>)
    fun upDate(data: List<HomeView>)
}
