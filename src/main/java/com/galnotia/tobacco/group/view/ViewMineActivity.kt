/*
 * Gives PresentMineActivity a view whose upData accepts a nullable ListDate<Activities,
 * Activities>, matching ViewActivity and ViewCheckActivity.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.present.PresentMineActivity

interface ViewMineActivity: IView<PresentMineActivity> {
    fun upData(sData: ListDate<Activities, Activities>?)
}
