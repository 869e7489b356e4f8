/*
 * Fetches every agreement for the current member and shows them in AgreementListActivity. The list
 * arrives wrapped in two HttpEntity layers. Only the outer data is checked for null, and its inner
 * data goes straight to upData. getAllAgreement opens no progress dialog itself but closes one on
 * every outcome.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Agreements
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.activity.AgreementListActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.net.TobaccoGroupApi

class PresentAgreementList(v: AgreementListActivity) :BasePresent<AgreementListActivity>(v){

    fun getAllAgreement(){
        TobaccoGroupApi().allAgreement(helper.member!!.memberId)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<List<Agreements>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<List<Agreements>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<List<Agreements>>>>())
                .subscribe(object: ApiSubscriber<HttpEntity<HttpEntity<List<Agreements>>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<List<Agreements>>>) {
                        if(t.data != null)
                            v.upData(t.data.data)
                        else {
                            // A missing outer data is reported as a NetError of type NoDataError,
                            // so the activity's error view handles it the same way as a failed
                            // request.
                            v.showLoadingError(NetError("无数据返回异常",  NetError.NoDataError))
                        }
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                    }
                })
    }
}
