/*
 * Declares the view callback bound to ActivityDetailPresent through IView; upData receives one
 * ActivitiesDetails, which may be null.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.present.ActivityDetailPresent

interface ActivityDetailView:IView<ActivityDetailPresent>{
    fun upData(sData: ActivitiesDetails?)
}
