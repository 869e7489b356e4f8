/*
 * Binds a view to PresentActivity; upData takes a ListDate with Activities as both type arguments,
 * and the argument itself may be null.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.present.PresentActivity

interface ViewActivity: IView<PresentActivity> {
    fun upData(sData: ListDate<Activities, Activities>?)
}
