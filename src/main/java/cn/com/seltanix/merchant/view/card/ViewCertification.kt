/*
 * Contract for a certification screen. The presenter restores cached certification data, sends
 * back an image URL, and calls reTry with a file, its type and an optional message.
 */
package cn.com.seltanix.merchant.view.card

import cn.com.seltanix.merchant.bean.Certification
import cn.com.seltanix.merchant.present.card.PresentCertification
import cn.droidlover.xdroidmvp.mvp.IView

import java.io.File

interface ViewCertification : IView<PresentCertification> {

    fun upCache(certification: Certification)

    fun upImage(imageUrl: String)

    fun reTry(file : File , type : String ,message : String?)

}
