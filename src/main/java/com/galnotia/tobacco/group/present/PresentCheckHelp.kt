/*
 * Loads a list of Help items for the current member into a CheckHelpFragment. The member is read
 * once, when the presenter is built. If none is stored, Lennon.requserLogin is called and init
 * later returns without sending any request. getMessagesNo asserts member is non-null, so calling
 * it directly without a member throws. Results go to upData, and failures go to a toast and the
 * error view.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.fragment.CheckHelpFragment

class PresentCheckHelp(v: CheckHelpFragment) : BasePresent<CheckHelpFragment>(v) {

    /**
     * Holds the value helper.member had at construction; it is never reassigned afterwards in this
     * class.
     */
    var member: Member? = null

    init {
        member = helper.member
        if (member == null) {
            Lennon.requserLogin()
        }
    }

    fun init() {
        if (member == null) return
        v.showProgressDialog("加载中……")
        getMessagesNo()
    }

    fun getMessagesNo() {
        helpApi.getMessagesNo(member!!.memberId)
                .compose(XApi.getScheduler<SHttpEntry<List<Help>>>())
                .compose(XApi.getApiTransformer<SHttpEntry<List<Help>>>())
                .compose(v.bindToLifecycle<SHttpEntry<List<Help>>>())
                .subscribe(object : ApiSubscriber<SHttpEntry<List<Help>>>() {
                    // The dialog is closed first, then any message is toasted, then the error view
                    // is shown.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                        v.showLoadingError(error)
                    }

                    override fun onNext(t: SHttpEntry<List<Help>>) {
                        v.closeProgressDialog()
                        v.upData(t.sData)
                    }
                })
    }
}
