/*
 * Queries the payment result for an order and hands the refreshed order back through upDate.
 */
package cn.com.seltanix.merchant.present.scan

import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.scan.ScanOrderActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentScanOrder constructor(v: ScanOrderActivity) : BasePresent<ScanOrderActivity>(v) {
     /**
      * Nullable only by its declared type; it is created here and read with a non-null assertion
      * in checkPay.
      */
     var api:Api?=Api()
    fun checkPay(outTradeNo:String,shopQRCode:String) {
        v.showProgressDialog("正在查询支付结果……")
        api!!.payQuery(outTradeNo,shopQRCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<PayOrder>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<PayOrder>>) {
                    // The progress dialog is closed first on both the success and failure paths,
                    // whatever the response holds.
                    v.closeProgressDialog()
                    // When the inner result is missing or not successful, upDate is not called and
                    // no message is shown, so the screen stays as it was.
                    if (t.data!=null&&t.data.isSuccess&&t.data.data!=null){
                        v.upDate(t.data.data)
                    }
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    exception.message?.let { v.toast(it) }
                }
            })
    }

}
