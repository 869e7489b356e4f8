package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.xsm.bean.Organize
import com.seltanix.xsm.present.PresentXsmLogin

interface ViewXsmLogin : IView<PresentXsmLogin> {
    /** Disables the login button for the given seconds. */
    fun disLogin(second: Int)
    fun loginSuccess()
    fun upProvince(province: String?)
    fun upComp(comp: String?)
    /** type is "province" or "comp". */
    fun showSelectDialog(organizes: List<Organize>, type: String)
}
