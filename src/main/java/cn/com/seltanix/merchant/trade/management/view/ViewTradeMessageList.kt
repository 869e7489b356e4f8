/*
 * View contract that PresentTradeMessageList calls back into, delivering TradeMessage data wrapped
 * in ListDate through upData for the screen to show.
 */
package cn.com.seltanix.merchant.trade.management.view

import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessageList
import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.common.bean.ListDate

interface ViewTradeMessageList : IView<PresentTradeMessageList> {
    fun upData(data: ListDate<TradeMessage, TradeMessage>)
}
