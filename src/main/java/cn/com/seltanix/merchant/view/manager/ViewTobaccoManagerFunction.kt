/*
 * Screen contract for PresentTobaccoManagerFunction that mirrors ViewTobaccoManager, with a single
 * callback taking a non-null HomeView list.
 */
package cn.com.seltanix.merchant.view.manager

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.present.manager.PresentTobaccoManagerFunction
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewTobaccoManagerFunction : IView<PresentTobaccoManagerFunction> {
    fun upView(data: List<HomeView>)
}
