/*
 * Loads pages of "marketing" policies for the stored member, ten per page, and pushes each page to
 * MarketingCampaignActivity; init asks for page one. Both a null payload and a network failure end
 * in showLoadingError. The progress dialog is closed on every path, although this presenter never
 * opens one itself.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.ListDate
import com.galnotia.tobacco.group.activity.MarketingCampaignActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Policies
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.LawApi

class MarketingCampaignPresent(v: MarketingCampaignActivity) : BasePresent<MarketingCampaignActivity>(v) {

    /**
     * One LawApi instance is reused for every page request.
     */
    val lawApi = LawApi()

    fun init() {
        getList("1")
    }

    fun getList(pageNumber : String) {
        // The page number and page size are sent as strings. Throws if helper.member is null.
        lawApi.getList(helper.member!!.memberId,"marketing", pageNumber, "10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<ListDate<Policies,Policies>>>() {
                    override fun onNext(t: SHttpEntry<ListDate<Policies,Policies>>) {
                        if (t.sData != null) {
                            v.upData(t.sData)
                        }else{
                            // A null payload becomes a NoDataError, so the view shows the same
                            // error state as it does for a failed request.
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
