/*
 * Declares the view callback for PresentCheckActivity, with the same nullable ListDate<Activities,
 * Activities> upData as ViewActivity and ViewMineActivity.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.present.PresentCheckActivity

interface ViewCheckActivity: IView<PresentCheckActivity> {
    fun upData(sData: ListDate<Activities, Activities>?)
}
