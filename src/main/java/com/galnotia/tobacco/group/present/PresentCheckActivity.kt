/*
 * Loads pages of activities from waitList into a CheckActivityFragment. init shows a progress
 * dialog and asks for page 1, and later pages come from calling waitList directly. Every request
 * sends "0" as the first argument, followed by the member id, the page number and a page size of
 * 10. When the outer data is missing, an empty ListDate takes its place, so upData runs on every
 * success and the dialog is then closed.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.fragment.CheckActivityFragment
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class PresentCheckActivity(v: CheckActivityFragment) : BasePresent<CheckActivityFragment>(v) {

    private val activityApi = TobaccoActicityApi()

    fun init() {
        v.showProgressDialog("加载中……")
        waitList("1")
    }

    fun waitList(pageNumber: String) {
        activityApi.waitList("0", helper.member!!.memberId, pageNumber, "10")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>() {
                    // On failure the fragment shows its error view, and it toasts the message only
                    // when there is one.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                        error.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<Activities, Activities>>>) {
                        if (t.data != null) {
                            v.upData(t.data.data)
                        } else {
                            v.upData(ListDate())
                        }
                        v.closeProgressDialog()
                    }
                })
    }
}
