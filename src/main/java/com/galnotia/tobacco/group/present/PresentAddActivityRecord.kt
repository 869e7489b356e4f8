/*
 * Drives the add-activity-record screen. It loads the groups a member may report for, uploads
 * photos one at a time and submits the finished record. init chooses between the single-group and
 * multi-group requests from the member's roles, and both hand their result to the activity's
 * updata. Uploads report back by list position, so the returned image URL, or a retry, lands in
 * the right slot. commit stamps the member id onto the record and finishes the activity through
 * the success toast's callback.
 */
package com.galnotia.tobacco.group.present

import android.text.TextUtils

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Image
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.AddActivityRecordActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.net.Api
import com.galnotia.tobacco.group.net.TobaccoActicityApi

import java.io.File

class PresentAddActivityRecord(v: AddActivityRecordActivity) : BasePresent<AddActivityRecordActivity>(v) {

    fun init(){
       // Town liaisons and county group leaders choose from several groups
       val roles = Utill.getRoles(helper.member!!.member.roles)
       if(roles.contains("town_liaison") || roles.contains("county_group_leader")){
           getGroups()
       }else{
           getGroup()
       }
    }

    private fun getGroup(){
        v.showProgressDialog("加载中……")
        api.getGroup(helper.member!!.memberId)
                .compose(XApi.getApiTransformer<SHttpEntry<TobaccoGroup>>())
                .compose(XApi.getScheduler<SHttpEntry<TobaccoGroup>>())
                .compose(v.bindToLifecycle<SHttpEntry<TobaccoGroup>>())
                .subscribe(object: ApiSubscriber<SHttpEntry<TobaccoGroup>>(){
                    // On failure only a toast is shown and updata is not called, so the screen
                    // keeps what it already had.
                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }

                    override fun onNext(t: SHttpEntry<TobaccoGroup>) {
                        v.closeProgressDialog()
                        v.updata(t.sData)
                    }
                })
    }

    private fun getGroups(){
        v.showProgressDialog("加载中……")
        api.getGroups(helper.member!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object:ApiSubscriber<SHttpEntry<MutableList<TobaccoGroup>>>(){
                    override fun onNext(t: SHttpEntry<MutableList<TobaccoGroup>>) {
                        v.closeProgressDialog()
                        v.updata(t.sData)
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * position is carried through unchanged, so upImage and reTry both target the same slot. The
     * second argument to upFileSingle is always an empty string.
     */
    fun upFileSingle(file: File, position: Int) {
        v.showProgressDialog("上传中……")
        Api().upFileSingle(helper.member!!.memberId, "", file)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object:ApiSubscriber<HttpEntity<Image>>(){
                    override fun onFail(error: NetError) {
                        // reTry runs before the toast and before the dialog closes, and receives
                        // the raw message, which may be null.
                        v.reTry(file, error.message, position)
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }

                    override fun onNext(t: HttpEntity<Image>) {
                        v.closeProgressDialog()
                        // If the response has no data or an empty imageUrl, only the dialog is
                        // closed and nothing is placed at position.
                        if(t.data != null && !TextUtils.isEmpty(t.data.imageUrl)){
                            v.upImage(t.data.imageUrl!!, position)
                        }
                    }
                })
    }

    fun commit(activities: ReportActivity) {
        v.showProgressDialog("提交中……")
        // This overwrites memId on the caller's record object before the request is built.
        activities.memId = helper.member!!.memberId
        TobaccoActicityApi().report(activities)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: SHttpEntry<Any>) {
                        v.closeProgressDialog()
                        // The activity finishes only through the ToastRunnable passed to toast. A
                        // failed submit leaves the screen and its inputs open.
                        v.toast("记录提交成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }

                        })
                    }

                })
    }
}
