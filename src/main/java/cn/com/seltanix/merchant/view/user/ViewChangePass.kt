package cn.com.seltanix.merchant.view.user

import cn.com.seltanix.merchant.present.user.PresentChangePass
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewChangePass : IView<PresentChangePass> {
    /** The SMS code was sent; the resend countdown starts. */
    fun requestCodeSuccess()
}
