/*
 * Contract for the price inquiry screen, so PresentPriceInquiry can push loaded PriceInquiry data,
 * wrapped in ListDate, back to it.
 */
package cn.com.seltanix.merchant.trade.management.view

import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry
import cn.com.seltanix.merchant.trade.management.present.PresentPriceInquiry
import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.common.bean.ListDate

interface ViewPriceInquiry : IView<PresentPriceInquiry> {
    fun upData(data: ListDate<PriceInquiry, PriceInquiry>)
}
