/*
 * Screen contract bound to PresentCode through IView; its one callback receives PayQRCode entries
 * as a list that may be null.
 */
package cn.com.seltanix.merchant.view.code

import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.present.code.PresentCode
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewCode : IView<PresentCode> {
    fun upData(data: List<PayQRCode>?)
}
