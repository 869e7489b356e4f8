/*
 * Binds a view to HelpPresent; comment receives a single Boolean value.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.present.HelpPresent

interface HelpView: IView<HelpPresent> {
    fun comment(value: Boolean)
}
