/*
 * Runs the startup flow for one member id. It fetches the member agreements and hands them to
 * InitActivity. Once the agreement is accepted through agreement(), it loads the member, stores it
 * in helper, and either opens MainActivity or shows a toast and exits. Each failure closes the
 * progress dialog. On the two fetch paths, the failure toast finishes the activity when it is
 * dismissed. A failed acceptance instead pushes the same agreement list back to the view.
 */
package com.galnotia.tobacco.group.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router
import com.seltanix.common.bean.Agreements
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.tobacco.group.activity.InitActivity
import com.galnotia.tobacco.group.activity.MainActivity
import com.galnotia.tobacco.group.base.BasePresent
import com.galnotia.tobacco.group.bean.Member
import com.galnotia.tobacco.group.bean.SHttpEntry

class InitPresent(v: InitActivity) : BasePresent<InitActivity>(v) {

    fun init(memebrId: String) {
        memberAgreement(memebrId)
    }

    /**
     * 查询会员协议，结果交给界面处理
     */
    private fun memberAgreement(memebrId: String) {
        // The stream is typed as Any, so onNext below casts the result to the expected entry type
        // and forwards it to the typed overload.
        api.memberAgreement(memebrId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle<Any>())
                .subscribe(object : ApiSubscriber<Any>() {

                    override fun onNext(o: Any) {
                        // This cast checks only the SHttpEntry class. Because of erasure, the list
                        // element type is not verified here.
                        onNext(o as SHttpEntry<List<Agreements>>)
                    }

                    fun onNext(t: SHttpEntry<List<Agreements>>) {
                        // agreement() takes this same id and list pair, and its failure path calls
                        // upData again with them.
                        v.upData(memebrId, t.sData)
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        // If the error has no message, no toast is shown and nothing finishes the
                        // activity; only the dialog closes.
                        error.message?.let { v.toast(it, object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        }) }
                    }
                })
    }

    fun getMember(memebrId: String) {
        // Stored member data is cleared before the request, so it stays cleared even if the
        // request fails.
        helper.clean()
        api.getMember(memebrId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Member>>() {
                    override fun onNext(t: SHttpEntry<Member>) {
                        // The member is saved before it is validated, so a member with empty views
                        // is still stored.
                        helper.saveMember(t.sData)
                        // No member, or one with null or empty views, cannot enter MainActivity.
                        // The user sees the toast and the activity closes.
                        if (t.sData == null || t.sData.views == null || t.sData.views.isEmpty()) {
                            v.closeProgressDialog()
                            v.toast("数据异常", object : ToastRunnable() {
                                override fun function() {
                                    v.finish()
                                }
                            })
                            v.closeProgressDialog()
                            return
                        } else {
                            Router.newIntent(v)
                                    .to(MainActivity::class.java)
                                    .launch()
                            // Finishing after launch keeps InitActivity out of the back stack.
                            v.finish()
                            v.closeProgressDialog()
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it, object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        }) }
                    }
                })
    }

    fun agreement(memebrId: String, sData: List<Agreements>) {
        api.agreement(memebrId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<SHttpEntry<Any>>() {
                    override fun onNext(t: SHttpEntry<Any>) {
                        // A successful acceptance goes straight to getMember, which ends in either
                        // MainActivity or finish().
                        getMember(memebrId)
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it, false) }
                        // The view gets the same agreement list again, just as it did after
                        // memberAgreement succeeded.
                        v.upData(memebrId, sData)
                    }
                })
    }


}
