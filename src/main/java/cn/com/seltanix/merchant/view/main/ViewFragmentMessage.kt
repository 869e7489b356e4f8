/*
 * Screen contract for PresentFragmentMessage: one callback takes MessageList rows in a ListDate,
 * the other a MerchantLeavingMessageSession.
 */
package cn.com.seltanix.merchant.view.main

import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.bean.message.MessageList
import cn.com.seltanix.merchant.present.main.PresentFragmentMessage
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface ViewFragmentMessage:IView<PresentFragmentMessage> {
    fun addData(rows: ListDate<MessageList,MessageList>)
    /**
     * The parameter is non-null, so a session object must exist before this is called.
     */
    fun upMerchantLeavingMessageSession(data: MerchantLeavingMessageSession)

}
