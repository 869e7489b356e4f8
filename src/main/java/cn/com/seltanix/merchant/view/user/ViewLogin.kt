package cn.com.seltanix.merchant.view.user

import cn.com.seltanix.merchant.present.user.PresentLogin
import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError

/**
 * The login screen as its presenter drives it: lockout, no shop, the way on after login.
 */
interface ViewLogin : IView<PresentLogin> {
    /** Disables login for the given number of seconds. */
    fun disLogin(time: Int)
    fun noShop(error: NetError)
    fun enterMain()
    fun authMiniProgress(data: Any)
    fun clearPass()
    fun loginSuccess()
}
