/*
 * Loads a list of PayQRCode entries for CodeActivity, keyed by the stored user's memberId, from
 * one of three endpoints chosen by a numeric flag. init opens the progress dialog and dispatches
 * to a loader. Each private loader only sends its request and closes that dialog on success or
 * failure, so it relies on init having opened it. Results are unwrapped from a nested HttpEntity
 * and passed to upData, and failures toast the error message when one is present.
 */
package cn.com.seltanix.merchant.present.code

import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.code.CodeActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentCode : BasePresent<CodeActivity> {
    var api = Api()
    var helper: UserHelper? = null
    var user: User? = null

    constructor(v: CodeActivity) : super(v) {
        helper = UserHelper.getInstance()
        user = helper!!.user
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * flag 1 loads through getActivityQRCode, 2 through getAdminCode and 3 through getAuthCode.
     * Any other value starts no request.
     */
    fun init(flag: Int) {
        v.showProgressDialog("加载中……")
        when (flag) {
            1 -> getPayQRCode()
            2 -> getAdminCode()
            3 -> getAuthCode()
        }
    }


    /**
     * 获取二维码
     */
    private fun getAdminCode() {
        // Every loader reads user!!.memberId, so it assumes the constructor found a stored user.
        api.getAdminCode(user!!.memberId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<PayQRCode>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<PayQRCode>>>) {
                        v.closeProgressDialog()
                        // The inner data of the nested reply is the list, and it goes to upData
                        // without a null check, unlike getAuths in PresentCodeManage.
                        v.upData(t.data.data)
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })

    }

    /**
     * 授权码
     */
    private fun getAuthCode() {
        api.getAuthCode(user!!.memberId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<PayQRCode>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<PayQRCode>>>) {
                        v.closeProgressDialog()
                        v.upData(t.data.data)
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * 收款二维码
     */
    private fun getPayQRCode() {
        api.getActivityQRCode(user!!.memberId).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<PayQRCode>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<PayQRCode>>>) {
                        v.closeProgressDialog()
                        v.upData(t.data.data)
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })

    }
}
