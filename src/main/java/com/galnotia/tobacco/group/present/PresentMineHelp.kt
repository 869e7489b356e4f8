/*
 * Loads the signed-in member's own help messages page by page for MineHelpFragment. The
 * constructor reads the member from helper and calls Lennon.requserLogin when there is none. init
 * skips the request in that case; otherwise it shows a progress dialog and fetches page 1. Each
 * request is bound to the fragment's lifecycle, and the fragment gets the list or the error.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.fragment.MineHelpFragment

/**
 * 类说明 我的帮助
 */

class PresentMineHelp(v: MineHelpFragment) : BasePresent<MineHelpFragment>(v) {
    /**
     * Set once at construction; getMineMessages reads memberId from it with !!, so it must be
     * non-null by then.
     */
    var member: Member? = null

    init {
        member = helper.member

        if (member == null) {
            Lennon.requserLogin()
        }
    }

    fun getMineMessages(pageNumber: String) {

        // The page size is fixed at "10"; the page number is a string, starting at "1" from init.
        helpApi.getMineMessages(member!!.memberId, pageNumber, "10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<ListDate<Help, Help>>>() {
                    override fun onNext(t: SHttpEntry<ListDate<Help, Help>>) {
                        v.closeProgressDialog()
                        v.upData(t.sData)
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        // The toast appears only for a non-null message, and the error state is
                        // shown in both cases.
                        error.message?.let { v.toast(it) }
                        v.showLoadingError(error)
                    }
                })
    }

    fun init() {
        if (member == null) return
        v.showProgressDialog("加载中……")
        getMineMessages("1")
    }
}
