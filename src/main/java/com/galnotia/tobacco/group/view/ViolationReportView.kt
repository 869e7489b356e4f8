/*
 * Declares the view callbacks for ViolationReportPresent; upImage takes an image URL and a
 * position, and reTry takes a File, a nullable message and a position.
 */
package com.galnotia.tobacco.group.view

import cn.droidlover.xdroidmvp.mvp.IView

import com.galnotia.tobacco.group.present.ViolationReportPresent

import java.io.File

interface ViolationReportView: IView<ViolationReportPresent> {

    fun upImage(imageUrl:String,position:Int)
    fun reTry(file: File,msg:String?,position:Int)
}
