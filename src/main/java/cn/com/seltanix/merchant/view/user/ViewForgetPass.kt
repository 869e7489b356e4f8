package cn.com.seltanix.merchant.view.user

import cn.com.seltanix.merchant.present.user.PresentForgetPass
import cn.droidlover.xdroidmvp.mvp.IView

/**
 * The screen declares its own requestCodeSuccess (without override), so nothing more is listed here.
 */
interface ViewForgetPass : IView<PresentForgetPass>
