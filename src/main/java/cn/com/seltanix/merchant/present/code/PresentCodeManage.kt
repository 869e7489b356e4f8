/*
 * Manages the authorizations on one shop QR code for CodeManageActivity. getAuths loads the
 * authorization list for a PayQRCode. cancelAuth revokes a list of entries one request at a time
 * and then calls getAuths to reload. Both send the PayQRCode's shopQRCode field to the Api as the
 * key.
 */
package cn.com.seltanix.merchant.present.code

import cn.com.seltanix.merchant.bean.Auths
import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.code.CodeManageActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

import java.util.ArrayList

class PresentCodeManage : BasePresent<CodeManageActivity> {
    var api = Api()
    var helper: UserHelper? = null
    var user: User? = null

    constructor(v: CodeManageActivity) : super(v) {
        helper = UserHelper.getInstance()
        user = helper!!.user
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    fun getAuths(shopQRCode: PayQRCode) {
        v.showProgressDialog("加载中……")
        api.getAuths(shopQRCode.shopQRCode).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Auths>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<Auths>>>) {
                        v.closeProgressDialog()
                        // Safe calls guard both layers, so a missing outer or inner data toasts a
                        // load failure instead of reaching upData.
                        val auths = t.data?.data
                        if (auths == null) {
                            v.toast("加载失败")
                            return
                        }
                        // The same PayQRCode is passed back alongside the loaded list.
                        v.upData(auths, shopQRCode)
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * 取消授权
     */
    fun cancelAuth(shopQRCode: PayQRCode, list: ArrayList<String>) {
        // Cancels in sequence and changes the caller's list. list[0] is sent, removed on success,
        // and the method recurses until the list is empty. For example, [a, b] sends a, then b,
        // then reloads. An empty list throws at list[0]. A failure ends the chain with the failed
        // entry and any after it still in the list, and nothing is reloaded.
        api.cancelAuth(shopQRCode.shopQRCode, list[0]).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        list.removeAt(0)
                        if (!list.isEmpty()) {
                            cancelAuth(shopQRCode, list)
                        } else {
                            // The refresh through getAuths runs only after every entry was
                            // cancelled, and getAuths opens its own progress dialog again.
                            v.closeProgressDialog()
                            getAuths(shopQRCode)
                        }
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        v.toast("取消授权失败"+ exception.message+"")
                    }

                })
    }
}
