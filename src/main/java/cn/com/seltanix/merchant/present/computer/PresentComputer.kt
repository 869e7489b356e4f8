/*
 * Sends the customer id and the scanned code to the cloud computer login call and reports the
 * result back to the activity. The request goes through the shared API and scheduler transformers
 * and is bound to the activity lifecycle. Both a reply and a failure close the progress dialog.
 */
package cn.com.seltanix.merchant.present.computer

import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.computer.ComputerActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentComputer(v: ComputerActivity) : BasePresent<ComputerActivity>(v) {
    val api: Api = Api()

    fun virtualMachineLogin(custId: String?, result: String) {
        api.virtualMachineLogin(custId, result)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .safeSubscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<Any>>?) {
                    v.closeProgressDialog()
                    t?.let {
                        // Login succeeds only when both the outer and the inner envelope report
                        // success; otherwise the message of the envelope that failed is shown.
                        if (it.isSuccess && it.data != null) {
                            if (it.data.isSuccess) {
                                v.loginSuccess()
                            } else {
                                v.loginFail(it.data.msg)
                            }
                        } else {
                            v.loginFail(it.msg)
                        }
                    }
                }

                override fun onFail(error: NetError?) {
                    // A missing error message becomes empty, so loginFail shows its generic
                    // failure text.
                    val errorMsg: String = error?.message ?: ""
                    v.loginFail(errorMsg)
                    v.closeProgressDialog()
                }
            })

    }

}
