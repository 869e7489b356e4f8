/*
 * Loads the list of help messages page by page for HelpFragment. The constructor reads the
 * signed-in member from helper and calls Lennon.requserLogin when there is none. In that case init
 * returns without making a request. Otherwise init shows a progress dialog and fetches page 1.
 * Each request is bound to the fragment's lifecycle, and its result or error goes back to the
 * fragment.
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
import com.galnotia.tobacco.group.fragment.HelpFragment

/**
 * 类说明   帮助
 */

class PresentHelp(v: HelpFragment) : BasePresent<HelpFragment>(v) {
    /**
     * Set once at construction from helper.member; getMessages reads memberId from it with !!, so
     * it must be non-null by then.
     */
    var member: Member? = null

    init {
        member = helper.member

        if (member == null) {
            Lennon.requserLogin()
        }
    }

    fun getMessages(pageNumber: String) {

        // The page number is passed as a string and the page size is fixed at "10"; init starts
        // the paging at "1".
        helpApi.getMessages(member!!.memberId, pageNumber, "10")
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
                        // The message is toasted only when it is non-null, and the fragment shows
                        // its error state either way.
                        error.message?.let { v.toast(it) }
                        v.showLoadingError(error)
                    }
                })
    }

    fun init() {
        if (member == null) return
        v.showProgressDialog("加载中……")
        getMessages("1")
    }
}
