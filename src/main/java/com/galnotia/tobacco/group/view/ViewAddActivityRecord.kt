/*
 * Gives PresentAddActivityRecord a view that joins two sets of callbacks. updata takes either one
 * nullable TobaccoGroup or a nullable list. reTry and upImage each carry an Int position, with the
 * same signatures as in AddHelpView.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.present.PresentAddActivityRecord

import java.io.File

interface ViewAddActivityRecord:IView<PresentAddActivityRecord>{
    fun updata(sData: TobaccoGroup?)
    fun updata(sData: List<TobaccoGroup>?)
    fun reTry(file: File, message: String?, position: Int)
    fun upImage(imageUrl: String, position: Int)
}
