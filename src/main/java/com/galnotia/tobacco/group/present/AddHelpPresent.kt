/*
 * Uploads voice and image attachments for a help request, then submits the request with their
 * URLs. Each upload reports back to the view by position. On success the view gets the uploaded
 * URL through upImage; on failure it gets the file back through reTry. The view collects the URLs
 * and later passes them to commit. commit turns the voice path and image URLs into Appends entries
 * and sends them with the title and content under the logged-in member's id.
 */
package com.galnotia.tobacco.group.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Image
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.activity.AddHelpActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Appends
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.Api

import java.io.File

class AddHelpPresent(
    v: AddHelpActivity
) : BasePresent<AddHelpActivity>(v) {

    /**
     * A position of -1 marks the voice recording, which is sent with the "voice" argument. Any
     * other value is an image slot index, passed back to upImage or reTry so the view can place
     * the result.
     */
    fun upFileSingle(file: File, position: Int) {
        v.showProgressDialog("上传中……")
        val entry = if (position == -1) {
            Api().upFileSingle(helper.member!!.memberId, "voice", "", file)
        } else {
            Api().upFileSingle(helper.member!!.memberId, "", file)
        }
        entry.compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                override fun onFail(error: NetError) {
                    v.reTry(file, error.message, position)
                    if (error.message != null) {
                        v.toast(error.message!!)
                    }
                    v.closeProgressDialog()
                }

                override fun onNext(t: HttpEntity<Image>) {
                    v.upImage(t.data.imageUrl!!, position)
                    v.closeProgressDialog()
                }
            })
    }


    /**
     * An empty filePath means there is no voice note, and blank entries in dataSource are skipped.
     * For example, dataSource ["a", "", "b"] with a voice path gives three Appends: mp3 first,
     * then two img.
     */
    fun commit(title: String, content: String, filePath: String, dataSource: List<String>) {
        val list = ArrayList<Appends>()
        if (!TextUtils.isEmpty(filePath)) {
            val appends = Appends()
            appends.appendUrl = filePath
            appends.type = "mp3"
            list.add(appends)
        }
        if (dataSource.isNotEmpty()) {
            for (s in dataSource) {
                if(!TextUtils.isEmpty(s)){
                    val appends = Appends()
                    appends.appendUrl = s
                    appends.type = "img"
                    list.add(appends)
                }
            }
        }
        v.showProgressDialog("提交中……")
        // Like the uploads, this call reads helper.member with !!, so it assumes a member is
        // logged in.
        helpApi.getMessage(helper.member!!.memberId, title, content, list)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<SHttpEntry<String>>() {
                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    if (error.message != null) {
                        v.toast(error.message!!)
                    }
                }

                override fun onNext(t: SHttpEntry<String>) {
                    v.closeProgressDialog()
                    v.toast("提交成功", object :ToastRunnable(){
                        override fun function() {
                            v.finish()
                        }
                    })
                }
            })
    }
}
