/*
 * Screen contract for PresentTradeService; upData is overloaded for a ListDate of TradeMessage and
 * for a plain HomeView list.
 */
package cn.com.seltanix.merchant.view.main.home

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.main.home.PresentTradeService
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface ViewTradeService : IView<PresentTradeService> {
    fun upData(l: ListDate<TradeMessage, TradeMessage>)
    /**
     * Both overloads share a name, so Kotlin resolves each call by the static type of the
     * argument.
     */
    fun upData(l: List<HomeView>)
}
