/*
 * Declares the view side of EditHelpPresent, with the same reTry and upImage signatures as
 * AddHelpView, each keyed by an Int position.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.present.EditHelpPresent

import java.io.File

interface EditHelpView:IView<EditHelpPresent>{
    fun reTry(file: File, message: String?, position: Int)
    fun upImage(imageUrl: String, position: Int)
}
