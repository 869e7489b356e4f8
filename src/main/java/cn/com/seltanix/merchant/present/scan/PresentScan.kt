/*
 * Submits a scanned payment and opens the next screen based on the returned order state. The user
 * is read once in init, and when it is missing Lennon.requserLogin is called but construction
 * carries on. scanPay sends the request and, on success, bundles the order with the shop QR code.
 * It then opens either ScanOrderActivity or WaitPayActivity before finishing the current screen.
 */
package cn.com.seltanix.merchant.present.scan

import android.app.Activity
import android.os.Bundle

import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.scan.ScanActivity
import cn.com.seltanix.merchant.ui.scan.ScanOrderActivity
import cn.com.seltanix.merchant.ui.scan.WaitPayActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentScan constructor(v: ScanActivity) : BasePresent<ScanActivity>(v) {
    var helper = UserHelper.getInstance()
    var user:User?=null
    var api: Api = Api()
    init {
        this.user = helper.user
        if (user == null){
            Lennon.requserLogin()
        }
    }
    /**
     * result goes to scancodePay in the third position, after amount and remark, so the argument
     * order differs from this method's own.
     */
    fun scanPay(result: String, amount: String,remark:String, shopQRCode: String) {
        v.showProgressDialog("加载中……")
        // only employees send their own member id
        api.scancodePay(amount,remark, result, shopQRCode,if("employee"==user!!.role)user!!.memberId else "")
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<PayOrder>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    exception.message?.let { v.toast(it) }
                    // reScan runs after the toast so that another code can be scanned after a
                    // failed request.
                    v.reScan()
                }

                override fun onNext(t: HttpEntity<HttpEntity<PayOrder>>) {
                    v.closeProgressDialog()
                    // Both the outer body and the inner data are checked before use.
                    if (t.data == null || t.data.data == null) {
                        v.toast("数据异常")
                        return
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("payOrder", t.data.data)
                    bundle.putString("shopQRCode", shopQRCode)
                    // The state codes "0001" and "0002" lead to ScanOrderActivity, and any other
                    // value, null included, leads to WaitPayActivity. Both screens receive the
                    // same bundle keys, payOrder and shopQRCode.
                    if ("0001" == t.data.data.state || "0002" == t.data.data.state) {
                        Router.newIntent(v as Activity)
                            .to(ScanOrderActivity::class.java)
                            .setBundle(bundle)
                            .launch()
                        v.finish()

                    } else {
                        Router.newIntent(v as Activity)
                            .to(WaitPayActivity::class.java)
                            .setBundle(bundle)
                            .launch()
                        v.finish()

                    }
                }
            })
    }

}
