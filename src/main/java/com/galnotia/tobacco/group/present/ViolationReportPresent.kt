/*
 * Uploads the attachments of a violation report, then submits the report itself for
 * ViolationReportActivity. upFileSingle sends one file under a progress dialog. It returns either
 * the uploaded URL or the failure to the activity, always with the same position, so the activity
 * can place the file or retry it. commit turns the voice path and the image URLs into Appends
 * entries and sends them, with the report text, through LawApi.sendIllegal. Every request reads
 * memberId from helper.member with !! and is bound to the activity's lifecycle.
 */
package com.galnotia.tobacco.group.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Image
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.activity.ViolationReportActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.Api
import com.galnotia.tobacco.group.net.LawApi

import java.io.File

class ViolationReportPresent(v: ViolationReportActivity) : BasePresent<ViolationReportActivity>(v) {

    fun upFileSingle(file: File, position: Int) {
        v.showProgressDialog("上传中……")

        // position -1 marks a voice recording, any other position an image
        val flowable = if (position == -1)
            // The remote name is the memberId joined directly to the file name: memberId "42" and
            // "a.jpg" give "42a.jpg". Only the voice call passes the extra "voice" argument.
            Api().upFileSingle(helper.member!!.memberId, "voice", helper.member!!.memberId + file.name, file)
        else
            Api().upFileSingle(helper.member!!.memberId, helper.member!!.memberId + file.name, file)

        flowable.compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                    override fun onFail(error: NetError) {
                        // The file and position go back unchanged, so the activity can upload the
                        // same file into the same slot again.
                        v.reTry(file, error.message, position)
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()

                    }

                    override fun onNext(t: HttpEntity<Image>) {
                        // The position is echoed back, so the activity knows which slot the URL
                        // belongs to; -1 means the voice recording.
                        v.upImage(t.data.imageUrl!!, position)
                        v.closeProgressDialog()
                    }

                })
    }

    fun commit(title: String, content: String, address: String, type: String, mp3Path: String, dataSource: List<String>) {
        v.showProgressDialog("提交中……")
        val list = ArrayList<Appends>()
        // A voice attachment, when present, goes first in the list with type "mp3", before any
        // images.
        if (!TextUtils.isEmpty(mp3Path)) {
            val appends = Appends()
            appends.appendUrl = mp3Path
            appends.type = "mp3"
            list.add(appends)
        }
        if (dataSource.isNotEmpty()) {
            for (s in dataSource) {
                // Empty entries are skipped, so ["u1", "", "u2"] gives two "img" entries, in that
                // order.
                if (!TextUtils.isEmpty(s)) {
                    val appends = Appends()
                    appends.appendUrl = s
                    appends.type = "img"
                    list.add(appends)
                }
            }
        }

        // sendIllegal takes the address before the content, which is the reverse of commit's own
        // parameter order.
        LawApi().sendIllegal(helper.member!!.memberId, title, address, content, type, list)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onNext(t: SHttpEntry<Any>) {
                        v.closeProgressDialog()
                        // The toast is given a ToastRunnable whose function() finishes the
                        // activity; on failure the activity is not finished.
                        v.toast("举报成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }
}
