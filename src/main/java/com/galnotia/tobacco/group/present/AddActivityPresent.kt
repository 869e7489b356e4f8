/*
 * Loads the tobacco groups a member may report an activity for, and submits the activity report.
 * Construction reads the member, and init then chooses between two requests. Town liaisons and
 * county group leaders get the multi-group request; everyone else gets the single-group request.
 * Both requests feed the view's updata and clear the progress dialog on success or failure. commit
 * stamps the member id onto the report before sending it, and closes the screen after the success
 * toast.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.AddActivityActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class AddActivityPresent(
    v: AddActivityActivity
) : BasePresent<AddActivityActivity>(v) {
    var member: Member? = null

    init {
        member = helper.member
        // Only requests login; init then does nothing, and commit's member!! throws if no member
        // was found.
        if (member == null) {
            Lennon.requserLogin()
        }
    }

    fun init() {
        if (member == null) return
        val roles = Utill.getRoles(member!!.member.roles)
        if (roles.contains("town_liaison") || roles.contains("county_group_leader")) {
            getGroups()
        } else {
            getGroup()
        }
    }

    /**
     * Fetches a list of groups for the member id and passes the whole list to the view.
     */
    private fun getGroups() {
        v.showProgressDialog("加载中……")
        api.getGroups(member!!.memberId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<SHttpEntry<MutableList<TobaccoGroup>>>() {
                // The dialog is closed even when the error has no message, so a failed request
                // does not leave it showing.
                override fun onFail(error: NetError) {
                    if (error.message != null) {
                        v.toast(error.message!!)
                    }
                    v.closeProgressDialog()
                }

                override fun onNext(t: SHttpEntry<MutableList<TobaccoGroup>>?) {
                    v.updata(t!!.sData)
                    v.closeProgressDialog()
                }
            })
    }

    /**
     * Same flow as getGroups, but the response holds one group, which goes to the updata variant
     * that takes a single group.
     */
    private fun getGroup() {
        v.showProgressDialog("加载中……")
        api.getGroup(member!!.memberId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<SHttpEntry<TobaccoGroup>>() {
                override fun onFail(error: NetError) {
                    if (error.message != null) {
                        v.toast(error.message!!)
                    }
                    v.closeProgressDialog()
                }

                override fun onNext(t: SHttpEntry<TobaccoGroup>?) {
                    v.updata(t!!.sData)
                    v.closeProgressDialog()
                }
            })
    }

    fun commit(activities:ReportActivity){
        v.showProgressDialog("提交中……")
        // The report must carry the sender's id; it is written onto the caller's object before the
        // request is built.
        activities.memId = member!!.memberId
        // Uses its own TobaccoActicityApi instance rather than the shared api used for loading
        // groups.
        TobaccoActicityApi().report(activities)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<SHttpEntry<Any>>(){
                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    if (error.message != null) {
                        v.toast(error.message!!)
                    }
                }

                override fun onNext(t: SHttpEntry<Any>?) {
                    v.closeProgressDialog()
                    // The screen closes only when the toast's runnable fires, not immediately
                    // after success.
                    v.toast("活动申请成功",object : ToastRunnable(){
                        override fun function() {
                            v.finish()
                        }
                    })
                }

            })
    }

}
