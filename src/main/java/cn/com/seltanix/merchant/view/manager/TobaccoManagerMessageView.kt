/*
 * Screen contract for TobaccoManagerMessagePresent: it delivers LeavingMessage pages and, through
 * argument-free callbacks, signals the end of a refresh, no more data and a successful send.
 */
package cn.com.seltanix.merchant.view.manager

import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.com.seltanix.merchant.present.manager.TobaccoManagerMessagePresent
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface TobaccoManagerMessageView : IView<TobaccoManagerMessagePresent> {
    fun stopRefresh()

    fun noMoreData()

    fun upData(data: ListDate<LeavingMessage, LeavingMessage>)
    fun sendSuccess()
}
