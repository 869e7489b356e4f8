/*
 * Screen contract for PresentMessage: addDate receives MessageDetails in a ListDate, and getsource
 * lets the caller read a nullable String from the view.
 */
package cn.com.seltanix.merchant.view.message

import cn.com.seltanix.merchant.bean.message.MessageDetails
import cn.com.seltanix.merchant.present.message.PresentMessage
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface ViewMessage : IView<PresentMessage> {
    fun addDate(data: ListDate<MessageDetails, Any>)
    fun getsource(): String?
}
