/*
 * Screen contract for PresentTobaccoManager, with one callback taking a non-null list of HomeView
 * entries.
 */
package cn.com.seltanix.merchant.view.manager

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManager
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewTobaccoManager : IView<PresentTobaccoManager> {
    fun upView(data: List<HomeView>)
}
