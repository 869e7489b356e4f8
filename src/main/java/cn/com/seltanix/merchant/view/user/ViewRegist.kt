package cn.com.seltanix.merchant.view.user

import cn.com.seltanix.merchant.present.user.PresentRegist
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewRegist : IView<PresentRegist> {
    fun registSuccess()
    /** The SMS code was sent; the resend countdown starts. */
    fun requestCodeSuccess()
}
