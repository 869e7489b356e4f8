/*
 * Binds a view to PresentCheckHelp; upData takes a plain nullable List of Help rather than a
 * ListDate.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.present.PresentCheckHelp

interface ViewCheckHelp:IView<PresentCheckHelp>{
    fun upData(sData: List<Help>?)
}
