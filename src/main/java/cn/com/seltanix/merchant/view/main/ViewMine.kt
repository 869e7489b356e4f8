/*
 * Screen contract for PresentMine with a single callback taking a nullable list of HomeView.
 */
package cn.com.seltanix.merchant.view.main

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.main.PresentMine
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewMine : IView<PresentMine> {
    fun upData(data: List<HomeView>?)
}
