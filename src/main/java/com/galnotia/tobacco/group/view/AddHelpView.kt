/*
 * Gives AddHelpPresent a view with two callbacks: reTry carries a File, a nullable message and a
 * position, and upImage carries an image URL with that same Int position.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.present.AddHelpPresent

import java.io.File

interface AddHelpView:IView<AddHelpPresent>{
    fun reTry(file: File, message: String?, position: Int)
    fun upImage(imageUrl: String, position: Int)
}
