/*
 * Callbacks the shop statement presenter makes on its screen: the shown period's label, and the
 * loaded statement data with ShopInfo as the third type.
 */
package cn.com.seltanix.merchant.view.statement

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.ShopInfo
import cn.com.seltanix.merchant.bean.StatementDate
import cn.com.seltanix.merchant.present.statement.PresentShopStatement
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewShopStatement : IView<PresentShopStatement> {
    /** The day or month shown. */
    fun setTime(time: String)
    fun upDate(data: StatementDate<KeyValue, KeyValue, ShopInfo>)
}
