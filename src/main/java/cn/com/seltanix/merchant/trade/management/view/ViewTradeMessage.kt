/*
 * View contract driven by PresentTradeMessage, which hands the screen its list of MessageType
 * entries through upData.
 */
package cn.com.seltanix.merchant.trade.management.view

import cn.com.seltanix.merchant.trade.management.bean.MessageType
import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessage
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewTradeMessage : IView<PresentTradeMessage> {
    fun upData(data: List<MessageType>)
}
