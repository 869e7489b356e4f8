/*
 * Loads pages of published activities and hands each page to an ActivityFragment. init shows a
 * progress dialog and asks for page 1. Later pages come from calling publishedList directly with a
 * page number. Each request sends the type, the current member's id, the page number and a fixed
 * page size of 10. It then passes through the API transformer, the scheduler and the fragment's
 * lifecycle binding, and both success and failure close the dialog.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.ListDate
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.fragment.ActivityFragment
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class PresentActivity(v: ActivityFragment) : BasePresent<ActivityFragment>(v) {

    private val activityApi = TobaccoActicityApi()

    fun init(type:String) {
        v.showProgressDialog("加载中……")
        publishedList(type, "1")
    }

    fun publishedList(type: String, pageNumber: String) {
        activityApi.publishedList(type, helper.member!!.memberId, pageNumber, "10")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object:ApiSubscriber<HttpEntity<HttpEntity<ListDate<Activities, Activities>>>>(){
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                        error.message?.let { v.toast(it) }
                    }

                    // If the outer data is null, upData still receives an empty ListDate, so the
                    // fragment gets a page result on every success.
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<Activities, Activities>>>) {
                        if(t.data != null) {
                            v.upData(t.data.data)
                        }else{
                            v.upData(ListDate())
                        }
                        v.closeProgressDialog()
                    }
                })
    }
}
