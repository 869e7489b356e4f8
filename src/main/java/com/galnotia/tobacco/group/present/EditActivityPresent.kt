/*
 * Drives the screen that edits a reported activity: it loads the group data the view needs, and
 * later replaces the activity on the server. init picks one of two loads based on the member's
 * roles and passes the result to v.updata. Saving runs delet first, which cancels the activity
 * under its code. Only when that succeeds does it call commit, which reports the edited
 * ReportActivity as new. Every request passes through the same three transformers and is bound to
 * the view's lifecycle, and each failure while saving offers a retry dialog that repeats only the
 * step that failed.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.tobacco.group.Utill
import com.galnotia.tobacco.group.activity.EditActivityActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.ReportActivity
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.bean.TobaccoGroup
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class EditActivityPresent(v: EditActivityActivity) : BasePresent<EditActivityActivity>(v) {

    /**
     * Read once when the presenter is built. If it is null a login is requested and init does
     * nothing, but every other method uses member!! and throws while it is still null.
     */
    var member: Member? = helper.member

    /**
     * Runs during construction after member has been assigned, because Kotlin executes property
     * initializers and init blocks in declaration order.
     */
    init {
        if(member == null)
            Lennon.requserLogin()
    }

    fun init() {
        if (member == null) return
        val roles = Utill.getRoles(member!!.member.roles)
        // A town liaison or county group leader gets the list of groups; any other role, including
        // no matching role, gets only their own single group.
        if (roles.contains("town_liaison")
                || roles.contains("county_group_leader")) {
            getGroups()
        } else {
            getGroup()
        }
    }

    private fun getGroups() {
        v.showProgressDialog("加载中……")
        api.getGroups(member!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<MutableList<TobaccoGroup>>>() {
                    override fun onNext(t: SHttpEntry<MutableList<TobaccoGroup>>) {
                        // v.updata receives a list here and a single TobaccoGroup in getGroup, so
                        // the view must accept both forms.
                        v.updata(t.sData)
                        v.closeProgressDialog()
                    }

                    // A failed load only shows the message when there is one; unlike saving, it
                    // offers no retry.
                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    private fun getGroup() {
        v.showProgressDialog("加载中……")
        api.getGroup(member!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<TobaccoGroup>>() {
                    override fun onNext(t: SHttpEntry<TobaccoGroup>) {
                        v.updata(t.sData)
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    // Editing cancels the existing activity and then reports it again
    fun delet(code: String, activities: ReportActivity) {
        v.showProgressDialog("提交中……")
        TobaccoActicityApi().cancleActivity(member!!.memberId, code)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    // The progress dialog stays open on purpose, because commit shows it again and
                    // its own handlers close it.
                    override fun onNext(t: SHttpEntry<Any>) {
                        commit(activities)
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it,false) }
                        val dialog = CommonAlertDialog(v)
                        dialog.setMsg("编辑活动失败(" + error.message + ")，是否重试？")
                        dialog.setSureMsg("是")
                        dialog.setCancleMsg("否")
                        dialog.setDialogListener(object : OnAlertDialogListener(){
                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                // Retrying starts again from the cancel call with the same code
                                // and activity, since the cancel did not succeed.
                                delet(code,activities)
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

    internal fun commit(activities: ReportActivity) {
        v.showProgressDialog("提交中……")
        // Overwrites memId on the caller's object with the current member, so a retry resends the
        // same object with memId already set.
        activities.memId = (member!!.memberId)
        TobaccoActicityApi().report(activities)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onNext(t: SHttpEntry<Any>) {
                        v.closeProgressDialog()
                        // The ToastRunnable callback finishes the activity, closing the edit
                        // screen once the edit has succeeded.
                        v.toast("活动修改成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it,false) }
                        val dialog = CommonAlertDialog(v)
                        dialog.setMsg("重新创建活动失败(" + error.message + ")，是否重试？")
                        dialog.setSureMsg("是")
                        dialog.setCancleMsg("否")
                        dialog.setDialogListener(object : OnAlertDialogListener(){
                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                // Only the report is retried, because the cancel already went
                                // through.
                                commit(activities)
                            }

                            // Declining leaves the old activity cancelled with no new report made.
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
