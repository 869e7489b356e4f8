/*
 * Fetches the signed-in member's activities of a given type, page by page, for
 * MineActivityFragment, using a TobaccoActicityApi instance that belongs to this presenter. init
 * shows a progress dialog and asks for page 1. reportedList sends the type, the memberId, the page
 * number and a fixed page size of "10". The list arrives wrapped in two HttpEntity layers. On
 * success the fragment always receives a ListDate, even when the outer payload is missing.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.fragment.MineActivityFragment
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class PresentMineActivity(v: MineActivityFragment) : BasePresent<MineActivityFragment>(v) {
    private val activityApi: TobaccoActicityApi = TobaccoActicityApi()

    fun init(type: String) {
        v.showProgressDialog("加载中……")
        reportedList(type, "1")
    }

    fun reportedList(type: String, pageNumber: String) {
        // memberId comes from helper.member with !!, so this expects a member to be signed in.
        activityApi.reportedList(type, helper.member!!.memberId, pageNumber, "10")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<Activities, Activities>>>) {
                        // The list sits in the inner HttpEntity, so only a null outer data needs a
                        // guard here.
                        if (t.data != null) {
                            v.upData(t.data.data)
                        } else {
                            // An empty ListDate stands in for a missing payload, so the fragment
                            // still gets its upData call and can close the page normally.
                            v.upData(ListDate())
                        }
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                        error.message?.let { v.toast(it) }
                    }
                })
    }
}
