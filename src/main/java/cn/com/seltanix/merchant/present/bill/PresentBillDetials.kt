/*
 * Presenter for a bill-detail screen that loads an order by trade number, checks a payment's state
 * and saves a remark, reporting each result to the view through progress dialogs and toasts. init
 * stores tradeNo and fetches the order detail. Only when that succeeds does it chain into the
 * store-member order detail, so both results reach the view's upData in that order.
 * getStoreMemberOrderDetail and saveRemark read the stored tradeNo, so they depend on init having
 * run first. Every request passes through the XApi scheduler and transformer and is bound to the
 * view's lifecycle, and each response wraps its payload in two nested HttpEntity layers.
 */
package cn.com.seltanix.merchant.present.bill

import android.app.Activity
import android.os.Bundle

import cn.com.seltanix.merchant.bean.BillDetail
import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.bean.StoreMemberOrderDetail
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity
import cn.com.seltanix.merchant.ui.scan.ScanOrderActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.trello.rxlifecycle3.android.ActivityEvent

class PresentBillDetials(view: BillDetialsActivity) : BasePresent<BillDetialsActivity>(view) {
    var api: Api
    /**
     * Set by init and null until then; the member-detail and remark requests send whatever it
     * holds.
     */
    var tradeNo: String? = null

    init {
        api = Api()
    }


    /**
     * Shows its own progress dialog and closes it on every outcome: success, empty result or
     * failure.
     */
    fun getStoreMemberOrderDetail() {
        v.showProgressDialog("加载中……")

        api.getStoreMemberOrderDetail(tradeNo).compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<StoreMemberOrderDetail>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<StoreMemberOrderDetail>>>) {
                        // Both the outer and the inner HttpEntity must report success and carry
                        // data; if any layer is missing, the not-found toast is shown.
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)

                        } else {
                            v.toast("未查询到订单详情", false)
                        }
                        v.closeProgressDialog()

                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()

                    }
                })

    }


    /**
     * The trade number is stored before the chain starts because the chained member-detail request
     * reads the field, not a parameter.
     */
    fun init(tradeNo: String) {
        this.tradeNo = tradeNo;
        getOrderDetials();
    }

    private fun getOrderDetials() {

        api.orderDetail(tradeNo).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<BillDetail>>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<BillDetail>>) {
                        // Only the inner layer is checked here. On success the member detail is
                        // fetched next; otherwise the chain stops and the second request never
                        // runs.
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)
                            getStoreMemberOrderDetail()
                        } else {
                            v.toast("未查询到订单详情", false)
                        }
                    }
                })
    }


    /**
     * Queries the payment by the outTradeNo it is given, independent of the stored tradeNo.
     */
    fun checkPay(outTradeNo: String) {
        v.showProgressDialog("正在查询支付结果……")
        api.payQuery(outTradeNo, "").compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<PayOrder>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<PayOrder>>) {
                        v.closeProgressDialog()
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            // Only states "0001" and "0002" leave this screen: the PayOrder goes,
                            // serialized under "payOrder", to ScanOrderActivity. Any other state
                            // keeps the user here with a toast to wait.
                            if ("0001".equals(t.data.data.state) || "0002".equals(t.data.data.state)) {
                                var bundle: Bundle = Bundle()
                                bundle.putSerializable("payOrder", t.data.data)
                                // The view is cast to Activity to build the intent, and it
                                // finishes right after launch, so it is removed from the back
                                // stack.
                                Router.newIntent(v as Activity?)
                                        .to(ScanOrderActivity::class.java)
                                        .setBundle(bundle)
                                        .launch()
                                v.finish()
                            } else {
                                v.toast("请等待支付")
                            }
                        } else {
                            v.toast("查询支付结果失败")
                        }
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }

    fun saveRemark(content: String) {
        v.showProgressDialog("保存中……")
        // Bound to the lifecycle, so this request and its callbacks stop when the screen
        // closes.
        api.changerRemark(content, tradeNo).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                        // The view gets the locally entered content and the response body is not
                        // inspected, so any response that reaches onNext counts as saved.
                        v.upRemark(content)
                        v.closeProgressDialog()
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                })
    }

}
