/*
 * Ties a view to PresentHelp; upData takes a nullable ListDate with Help as both of its type
 * arguments.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.present.PresentHelp

interface ViewHelp:IView<PresentHelp> {
    fun upData(sData: ListDate<Help, Help>?)
}
