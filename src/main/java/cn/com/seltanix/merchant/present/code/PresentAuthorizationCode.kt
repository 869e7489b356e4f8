/*
 * Backs AuthorizationCodeActivity: it grants a shop QR code for a number of days, either to
 * another account or to an employee, and it loads the employees not yet authorized. The
 * constructor reads the stored user and calls Lennon.requserLogin when there is none. Each request
 * takes the same path: an optional input check, then a progress dialog, then an Api call passed
 * through XApi's transformer and scheduler and bound to the activity's lifecycle. Its subscriber
 * then closes the dialog and either reports success, hands data back or toasts the error message.
 */
package cn.com.seltanix.merchant.present.code

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.code.AuthorizationCodeActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon

class PresentAuthorizationCode : BasePresent<AuthorizationCodeActivity> {
    var api = Api()
    var helper: UserHelper? = null
    var user: User? = null

    /**
     * Construction goes on even when no user is stored, and user then stays null.
     */
    constructor(v: AuthorizationCodeActivity) : super(v) {
        helper = UserHelper.getInstance()
        user = helper!!.user
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * flag picks the target. true grants to the account typed in cell and ignores memebrId. false
     * grants to the employee memebrId and ignores cell. Both send days as a decimal string, so 7
     * becomes "7".
     */
    fun authorization(shopQRCode: String, memebrId: String, cell: String, days: Int, flag: Boolean) {
        if (flag) {
            authOther(shopQRCode, cell, days)
        } else {
            authEmp(shopQRCode, memebrId, days)
        }
    }

    /**
     * 授权给其他账号
     */
    private fun authOther(shopQRCode: String, cell: String, days: Int) {
        // The check runs before the progress dialog opens, so an empty cell only shows a toast and
        // sends no request.
        if (TextUtils.isEmpty(cell)) {
            v.toast("请输入授权账号")
            return
        }
        v.showProgressDialog("正在授权……")
        api.authOther(shopQRCode, cell, days.toString() + "").compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        // finish is passed to the toast as its ToastRunnable rather than called
                        // directly.
                        v.toast("授权成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * 员工授权
     */
    private fun authEmp(shopQRCode: String, memebrId: String, days: Int) {
        // This is the same guard as in authOther: an empty memebrId stops here, with no dialog and
        // no request.
        if (TextUtils.isEmpty(memebrId)) {
            v.toast("请选择授权员工")
            return
        }
        v.showProgressDialog("正在授权……")
        api.authEmp(shopQRCode, memebrId, days.toString() + "").compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("授权成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * 获取未授权的员工
     */
    fun getNotAuth(shopQRCode: String) {
        v.showProgressDialog("加载中……")
        api.getNotAuth(shopQRCode).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Employee>>>>() {
                    // The reply nests two HttpEntity layers, and the employee list is the inner
                    // data, passed unchanged to upEmployee.
                    override fun onNext(t: HttpEntity<HttpEntity<List<Employee>>>) {
                        v.closeProgressDialog()
                        v.upEmployee(t.data.data)
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                        // Unlike the two authorization calls, a failure here also goes to
                        // showLoadingError, as well as the toast shown when the error carries a
                        // message.
                        v.showLoadingError(exception)
                    }
                })

    }
}
