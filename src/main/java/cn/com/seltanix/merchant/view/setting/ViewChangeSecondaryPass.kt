/*
 * Screen contract for PresentChangeSecondaryPass that exposes only the argument-free callback
 * requestCodeSuccess.
 */
package cn.com.seltanix.merchant.view.setting

import cn.com.seltanix.merchant.present.setting.PresentChangeSecondaryPass
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewChangeSecondaryPass : IView<PresentChangeSecondaryPass> {
    fun requestCodeSuccess()
}
