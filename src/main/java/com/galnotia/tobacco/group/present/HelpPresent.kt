/*
 * Carries out the actions on one help request for HelpActivity: review, report, loading comment
 * data, the like action and cancelling. Each call shows a progress dialog, sends the current
 * member's memberId to helpApi, and binds the subscription to the activity lifecycle. A failure
 * closes the dialog and toasts the error message when there is one. On success, review, report and
 * delete finish the activity through the toast callback, while getComment and comment update the
 * view instead. Every call forces helper.getMember() with !!, so a member must be present.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.activity.HelpActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.HelpComment
import com.galnotia.tobacco.group.bean.SHttpEntry

class HelpPresent(v: HelpActivity) : BasePresent<HelpActivity>(v) {

    /**
     * Sends status "01" with an empty reason and the default sort of 0.
     */
    fun noPass(code: String) {
        checkMessage(code, helper.getMember()!!.memberId, "", "01")
    }

    /**
     * Shared by pass and noPass, which differ only in status and sort; sort travels as a string,
     * so sort 3 is sent as "3".
     */
    private fun checkMessage(code: String, memberId: String, reason: String, status: String, sort: Int = 0) {
        v.showProgressDialog("正在处理……")
        helpApi.checkMessage(code, memberId, reason, status, sort.toString())
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<String>>() {
                    override fun onNext(t: SHttpEntry<String>?) {
                        v.closeProgressDialog()
                        // The activity is finished through the callback passed to toast rather
                        // than right after the dialog closes.
                        v.toast("审核完成", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError?) {
                        v.closeProgressDialog()
                        error!!.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * Uses reportedMessage instead of checkMessage, with status "02" and an empty reason; on
     * success it finishes the activity the same way.
     */
    fun reported(code: String) {
        v.showProgressDialog("正在上报……")
        helpApi.reportedMessage(code, helper.getMember()!!.memberId, "", "02")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<String>>() {
                    override fun onNext(t: SHttpEntry<String>?) {
                        v.closeProgressDialog()
                        v.toast("上报成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError?) {
                        v.closeProgressDialog()
                        error!!.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * With the default sort, pass(code) differs from noPass(code) only in sending "00" instead of
     * "01".
     */
    fun pass(code: String, sort: Int = 0) {
        checkMessage(code, helper.getMember()!!.memberId, "", "00", sort)
    }

    /**
     * Fetches the HelpComment for msgCode and this member, and passes its sData to v.upData before
     * closing the dialog.
     */
    fun getComment(msgCode: String) {
        v.showProgressDialog("加载中……")
        helpApi.getComment(msgCode, helper.getMember()!!.memberId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<HelpComment>>() {
                    override fun onNext(t: SHttpEntry<HelpComment>?) {
                        v.upData(t!!.sData)
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError?) {
                        v.closeProgressDialog()
                        error!!.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * The outcome is reported to v.comment as true or false, so the view hears about failure as
     * well as success; the dialog closes in both paths.
     */
    fun comment(msgCode: String) {
        v.showProgressDialog("点赞中……")
        helpApi.comment(msgCode, helper.getMember()!!.memberId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<String>>() {
                    override fun onNext(t: SHttpEntry<String>?) {
                        v.comment(true)
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError?) {
                        v.comment(false)
                        error!!.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * Cancels the request identified by help.code; the response body is typed Any and not read.
     */
    fun delete(help: Help) {
        v.showProgressDialog("删除求助中……")
        helpApi.cancleHelp(help.code, helper.getMember()!!.memberId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onNext(t: SHttpEntry<Any>?) {
                        v.closeProgressDialog()
                        v.toast("删除成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError?) {
                        error!!.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }
}
