/*
 * Sends an add-employee request for a shop and reports the result to the AddEmployeeActivity given
 * at construction. The user is read from UserHelper when the presenter is built and read again
 * before each request. On success a toast's callback finishes the activity; on failure the
 * progress dialog is closed and the error message, if any, is shown.
 */
package cn.com.seltanix.merchant.present.shop

import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.shop.AddEmployeeActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon

/**
 * Presenter for adding an employee to a shop. The logged-in user is read when the presenter is
 * built and again when an employee is added.
 */
class PresentAddEmployee(view: AddEmployeeActivity) : BasePresent<AddEmployeeActivity>(view) {
    var helper = UserHelper.getInstance()
    var user: User? = helper.user

    init {
        // A null user calls Lennon.requserLogin(), but the presenter is still built with a null
        // user.
        if (user == null)
            Lennon.requserLogin()
    }

    var api: Api = Api()

    fun addEmployee(name: String, cell: String, shopQRCode: String) {
        // Takes the helper's current user if there is one and otherwise keeps the one read at
        // construction. If both are null, the !! on the next call throws.
        user = helper.user ?: user
        v.showProgressDialog("添加中……")
        api.addEmp(user!!.memberId, shopQRCode, name, cell)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.toast("添加成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let { v.toast(it) }
                    }
                })
    }
}
