/*
 * Binds a view to AddActivityPresent with two updata overloads: one nullable TobaccoGroup, or a
 * nullable list whose items may be null too.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.present.AddActivityPresent

interface AddActivityView:IView<AddActivityPresent>{
    fun updata(sData: TobaccoGroup?)
    fun updata(sData: List<TobaccoGroup?>?)
}
