/*
 * Loads pages of policies for the stored member and pushes each page to PoliciesActivity. init
 * opens a progress dialog and requests page one. Later pages reuse the same request and are passed
 * by number. A null payload or a failure ends in showLoadingError, and the dialog closes on every
 * path.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.activity.PoliciesActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.LawApi

class PoliciesPresent(v: PoliciesActivity) : BasePresent<PoliciesActivity>(v) {

    /**
     * One LawApi instance is reused for every page request.
     */
    val lawApi = LawApi()

    fun init() {
        v.showProgressDialog("加载中")
        getList("1")
    }

    fun getList(pageNumber: String) {
        // Only the member id and page number are passed. Throws if helper.member is null.
        lawApi.getList(helper.member!!.memberId, pageNumber)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<ListDate<Policies,Policies>>>() {
                    override fun onNext(t: SHttpEntry<ListDate<Policies,Policies>>) {
                        if (t.sData != null) {
                            v.upData(t.sData)
                        }else{
                            // A null payload becomes a NoDataError, so it shows the same error
                            // state as a failed request.
                            v.showLoadingError(NetError("无数据返回异常",NetError.NoDataError))
                        }
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                    }
                })
    }

}
