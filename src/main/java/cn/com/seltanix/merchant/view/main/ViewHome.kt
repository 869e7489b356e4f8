/*
 * Screen contract for PresentHome, receiving a non-null list of HomeView items and, through
 * upInform, a nullable String.
 */
package cn.com.seltanix.merchant.view.main

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.main.PresentHome
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewHome : IView<PresentHome> {
    fun upView(data: List<HomeView>)
    fun upInform(data: String?)
}
