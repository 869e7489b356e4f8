/*
 * Ties a view to EditActivityPresent; updata accepts either one nullable TobaccoGroup or a
 * nullable list of non-null TobaccoGroup items.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.present.EditActivityPresent

interface EditActivityView: IView<EditActivityPresent>{
    fun updata(sData: TobaccoGroup?)
    fun updata(sData: List<TobaccoGroup>?)
}
