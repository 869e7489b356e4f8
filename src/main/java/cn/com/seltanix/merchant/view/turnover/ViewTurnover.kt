package cn.com.seltanix.merchant.view.turnover

import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.present.turnover.PresentTurnover
import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.common.bean.ListDate

interface ViewTurnover : IView<PresentTurnover> {
    /** The totals over the chosen filter. */
    fun upTotal(data: List<KeyValue>)
    /** One page of day bills. */
    fun upDate(data: ListDate<DayBills, DayBillTotal>)
}
