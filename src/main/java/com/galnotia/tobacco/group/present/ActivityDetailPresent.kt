/*
 * Drives the activity detail screen: it loads an activity's details, submits a pass or reject
 * review, and deletes the activity. Each request shows a progress dialog, applies the XApi
 * scheduler and API transformer, and binds to the view's lifecycle. The dialog is closed on both
 * success and failure. After a successful review or delete, a toast is shown and the screen is
 * finished through that toast's callback. Review, delete and getMid read the member id from
 * helper.member and require a signed-in member.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.activity.ActivityDetailActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Activities
import com.galnotia.tobacco.group.bean.ActivitiesDetails
import com.galnotia.tobacco.group.bean.SHttpEntry
import com.galnotia.tobacco.group.net.TobaccoActicityApi

class ActivityDetailPresent constructor(v: ActivityDetailActivity) : BasePresent<ActivityDetailActivity>(v) {
    private val acticityApi = TobaccoActicityApi()


    fun init(activity: Activities) {
        v.showProgressDialog("加载中……")
        val code = activity.code
        acticityApi.getDetails(code).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<ActivitiesDetails>>() {
                    override fun onNext(t: SHttpEntry<ActivitiesDetails>) {
                        v.closeProgressDialog()
                        // Hands only the reply's sData to the view.
                        v.upData(t.sData)
                    }

                    override fun onFail(error: NetError) {
                        // If the error has no message, no toast appears, but the dialog is still
                        // closed.
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }
    /**
     * Sends result code "01" with an empty remark and the given pin level; for example, pass("A1",
     * "2") calls review("A1", "01", "", "2").
     */
    fun pass(code:String,sort:String){
        review(code, "01", "",sort);
    }

    /**
     * Sends result code "02" with no sort argument, so review uses its default "0".
     */
    fun noPass(code:String){
        review(code, "02", "");
    }

    /**
     * The member id is read when the request is made, so it reflects the member signed in at that
     * moment.
     */
    private fun review(code: String, result: String, remark: String,sort: String ="0") {
        v.showProgressDialog("正在提交审核结果……")
        val memberId = helper.member!!.memberId
        acticityApi.review(memberId,code,result,remark,sort)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>(){
                    override fun onNext(t: SHttpEntry<Any>) {
                        v.closeProgressDialog()
                        // finish is passed to the toast as its callback rather than called right
                        // away.
                        v.toast("审核完成",object :ToastRunnable(){
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })

    }

    /**
     * Sends the member id together with the activity code to cancleActivity.
     */
    fun delete(activity: Activities) {
        v.showProgressDialog("正在删除……")
        val memberId = helper.member!!.memberId
        val code = activity.code
        acticityApi.cancleActivity(memberId,code)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<SHttpEntry<Any>>(){
                    override fun onNext(t: SHttpEntry<Any>) {
                        v.closeProgressDialog()
                        v.toast("删除成功",object :ToastRunnable(){
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * Throws if no member is set, the same as review and delete.
     */
    fun getMid() : String = helper.member!!.memberId
}
