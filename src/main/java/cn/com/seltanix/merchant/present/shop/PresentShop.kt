/*
 * Loads a shop's employee list and fires employees, updating a ShopActivity through progress
 * dialogs, toasts and list updates. Both calls are asynchronous subscriptions bound to the
 * activity lifecycle. A successful fire calls getEmployee again, so the list is reloaded from the
 * server.
 */
package cn.com.seltanix.merchant.present.shop

import cn.com.seltanix.merchant.bean.Employee
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.shop.ShopActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentShop(v: ShopActivity) : BasePresent<ShopActivity>(v) {
    var api: Api = Api()
    var helper = UserHelper.getInstance()
    /**
     * Read once at construction and never refreshed; fire needs it to be non-null.
     */
    var user: User? = helper.user

    fun getEmployee(shopQRCode: String) {
        v.showProgressDialog("加载中……")
        api.getEmployee(shopQRCode)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Employee>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<Employee>>>) {

                        v.closeProgressDialog()
                        // The response nests one HttpEntity inside another, and only the inner one
                        // carries the success flag, the message and the employee list.
                        if (t.data?.isSuccess==true) {
                            v.upData(t.data.data)
                        } else {
                            // A missing inner entity shows the no-employee state, while a failed
                            // inner entity shows only its message.
                            if (t.data == null) v.noEmployee() else v.toast(t.data.msg)
                        }
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let {
                            v.toast(it, false)
                        }
                        // Every network failure ends in the no-employee state, after the toast if
                        // there is a message.
                        v.noEmployee()
                    }
                })
    }

    fun fire(shopQRCode: String, memebrId: String) {
        v.showProgressDialog("处理中……")
        api.fireEmp(user!!.memberId, shopQRCode, memebrId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        // The list is fetched again instead of being edited locally, so the
                        // loading dialog appears again.
                        getEmployee(shopQRCode)
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let { v.toast(it) }
                    }
                })

    }
}
