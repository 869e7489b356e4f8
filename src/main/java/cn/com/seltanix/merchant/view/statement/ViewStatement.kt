/*
 * Callbacks the statement presenter makes on its screen: the period label and loaded statement
 * data, with PayWayData as the third type.
 */
package cn.com.seltanix.merchant.view.statement

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.PayWayData
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.present.statement.PresentStatement
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewStatement : IView<PresentStatement> {
    /** The day or month shown. */
    fun setTime(time: String)
    fun upDate(data: StatementDate<KeyValue, KeyValue, PayWayData>)
}
