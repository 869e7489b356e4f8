/*
 * Binds a view to PresentMineHelp with the same upData signature as ViewHelp: a nullable ListDate
 * of Help.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.present.PresentMineHelp

interface ViewMineHelp:IView<PresentMineHelp>{
    fun upData(sData: ListDate<Help, Help>?)
}
