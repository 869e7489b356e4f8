/*
 * Drives the screen that edits a request for help: it uploads voice and image files one at a time,
 * then replaces the request on the server. upFileSingle reports each uploaded URL or failure back
 * to the view, along with the slot position it was given. Saving calls the five-argument commit,
 * which cancels the old request by code. On success it calls the four-argument commit, which
 * builds the attachment list and creates the request again. Each save step shows a retry dialog on
 * failure that repeats only that step with the same inputs.
 */
package com.galnotia.tobacco.group.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Image
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.tobacco.group.activity.EditHelpActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.Api

import java.io.File

class EditHelpPresent(v: EditHelpActivity) : BasePresent<EditHelpActivity>(v) {

    /**
     * Both branches store the file under the member id joined directly to the file name, so member
     * m1 uploading a.jpg yields m1a.jpg; only the voice branch passes the extra type argument.
     */
    fun upFileSingle(file: File, position: Int) {
        v.showProgressDialog("上传中……")
        // position -1 is the voice recording, any other position is an image
        (if (position == -1)
            Api().upFileSingle(helper.member!!.memberId, "voice",
                    helper.member!!.memberId + file.name, file)
        else
            Api().upFileSingle(helper.member!!.memberId, helper.member!!.memberId + file.name, file))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle<HttpEntity<Image>>())
                .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                    // The view receives the file, the message (which may be null) and the
                    // position, so it can offer to upload the same slot again.
                    override fun onFail(error: NetError) {
                        v.reTry(file, error.message, position)
                        error.message?.let { v.toast(it,false) }
                        v.closeProgressDialog()
                    }

                    override fun onNext(t: HttpEntity<Image>) {
                        // Throws if the response carries no imageUrl; the position tells the view
                        // which slot the URL belongs to.
                        v.upImage(t.data.imageUrl!!, position)
                        v.closeProgressDialog()
                    }
                })
    }

    // Editing cancels the existing request for help and then creates it again
    fun commit(code: String, title: String, content: String, filePath: String, dataSource: List<String>) {
        v.showProgressDialog("提交中……")
        // Here the code comes before the member id, the reverse of the argument order used when
        // cancelling an activity.
        helpApi.cancleHelp(code, helper.member!!.memberId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onNext(t: SHttpEntry<Any>) {
                        // Four arguments select the internal overload, which creates the new
                        // request; the progress dialog stays up in the meantime.
                        commit(title,content,filePath, dataSource)
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it,false) }
                        val dialog = CommonAlertDialog(v)
                        dialog.setMsg("编辑求助失败(" + error.message + ")，是否重试？")
                        dialog.setSureMsg("是")
                        dialog.setCancleMsg("否")
                        dialog.setDialogListener(object : OnAlertDialogListener(){
                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                // Retrying repeats the cancel with the same code and contents.
                                commit(code,title,content,filePath,dataSource)
                            }

                            override fun onCancle() {
                                super.onCancle()
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }

                })
    }

    internal fun commit(title: String, content: String, filePath: String, dataSource: List<String>) {
        // Builds attachments with the voice file first, typed mp3, then one img entry per
        // non-empty image path; for example, a non-empty file path plus three images, one of them
        // empty, gives three entries.
        val list = ArrayList<Appends>()
        if (!TextUtils.isEmpty(filePath)) {
            val appends = Appends()
            appends.appendUrl = filePath
            appends.type = "mp3"
            list.add(appends)
        }
        if (dataSource.isNotEmpty()) {
            for (image in dataSource) {
                if (!TextUtils.isEmpty(image)) {
                    val appends = Appends()
                    appends.appendUrl = image
                    appends.type = "img"
                    list.add(appends)
                }
            }
        }
        // Shown again because a retry reaches this overload after the failure handler has already
        // closed the dialog.
        v.showProgressDialog("提交中……")
        helpApi.getMessage(helper.member!!.memberId, title, content, list)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<SHttpEntry<String>>())
                .subscribe(object : ApiSubscriber<SHttpEntry<String>>() {
                    override fun onNext(t: SHttpEntry<String>) {
                        v.closeProgressDialog()
                        // On success, the callback finishes the activity.
                        v.toast("提交成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it,false) }
                        val dialog = CommonAlertDialog(v)
                        dialog.setMsg("重新创建求助失败(" + error.message + ")，是否重试？")
                        dialog.setSureMsg("是")
                        dialog.setCancleMsg("否")
                        dialog.setDialogListener(object : OnAlertDialogListener(){
                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                // The retry rebuilds the attachment list from the same inputs and
                                // does not cancel again, since that step already succeeded.
                                commit(title,content,filePath, dataSource)
                            }

                            override fun onCancle() {
                                super.onCancle()
                                dialog.dismiss()
                            }
                        })
                        dialog.show()
                    }
                })
    }
}
