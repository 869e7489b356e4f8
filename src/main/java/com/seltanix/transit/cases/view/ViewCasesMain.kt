/*
 * View contract the presenter uses to push Distribution flags back to the cases screen.
 */
package com.seltanix.transit.cases.view

import cn.droidlover.xdroidmvp.mvp.IView
import com.seltanix.transit.cases.bean.Distribution
import com.seltanix.transit.cases.present.PresentCasesMain

interface ViewCasesMain : IView<PresentCasesMain> {
    fun upData(distribution: Distribution)
}
