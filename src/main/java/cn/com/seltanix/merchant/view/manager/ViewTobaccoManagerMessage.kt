/*
 * Callback contract not tied to IView, taking TobaccoLeavingMessageSession.ListBean entries and a
 * signal to stop refreshing.
 */
package cn.com.seltanix.merchant.view.manager

import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession

import java.util.ArrayList

interface ViewTobaccoManagerMessage {
    fun stopRefresh()

    fun upDate(list: ArrayList<TobaccoLeavingMessageSession.ListBean>)
}
