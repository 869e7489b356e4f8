/*
 * Presenter for the order screen. It looks up an order by shop QR code, then chains a second
 * request for that order's logistics, and it also loads the member's shops, keeping only those
 * whose isCust is "1". The progress dialog opened in init stays open across both chained requests
 * and is closed by whichever callback ends the chain. Every request is bound to the view's
 * lifecycle, and the results go back through the view's updata and upshop methods.
 */
package cn.com.seltanix.merchant.present.logistics

import cn.com.seltanix.merchant.bean.XsmLogistics
import cn.com.seltanix.merchant.bean.XsmOrder
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.logistics.XsmOrderActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentXsmOrder(v: XsmOrderActivity) : BasePresent<XsmOrderActivity>(v) {

    var helper = UserHelper.getInstance()
    var api: Api = Api()
    /**
     * Captured once at construction, and getShop later asserts it is non-null, so getShop relies
     * on a user being logged in when the presenter was built.
     */
    var user: User? = helper.user

    init {
        // A missing user only triggers a login request; construction still completes with user
        // left null.
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * The dialog is not closed on success here; getXsmLogistice closes it, so the order and
     * logistics lookups appear as one loading step.
     */
    fun init(shopQRCode: String) {
        v.showProgressDialog("正在查询订单")
        api.getXsmOrder(shopQRCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<XsmOrder>>>() {
                    // A failed order lookup stops the chain here, so no logistics request is made
                    // and updata is not called.
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<XsmOrder>>) {
                        // Both the outer and inner data are checked. The inner order goes into the
                        // logistics lookup, which keys on its orderInfo.orderId.
                        if (t.data != null && t.data.data != null) {
                            getXsmLogistice(shopQRCode, t.data.data)
                        } else {
                            v.closeProgressDialog()
                            v.toast("查询订单失败")
                        }
                    }

                })
    }

    /**
     * Every outcome closes the dialog and calls updata with the order, so a failed or empty
     * logistics reply falls back to the order-only overload instead of an error.
     */
    private fun getXsmLogistice(shopQRCode: String, order: XsmOrder) {
        api.getXsmLogistice(shopQRCode, order.orderInfo.orderId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<XsmLogistics>>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        v.updata(order)
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<XsmLogistics>>) {
                        v.closeProgressDialog()
                        val logistics = t.data?.data
                        // For example, a reply whose inner data is null still shows the order,
                        // through updata(order).
                        if (logistics != null) v.updata(order, logistics) else v.updata(order)
                    }
                })
    }

    /**
     * 获取用户店铺数据
     */
    fun getShop() {
            v.showProgressDialog("正在查询店铺")
            // Unlike the other two requests, this one applies the scheduler before the API
            // transformer.
            api.shopList(user!!.memberId)
                    .compose(XApi.getScheduler())
                    .compose(XApi.getApiTransformer())
                    .compose(v.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Shop>>>>() {
                        override fun onFail(exception: NetError) {
                            v.closeProgressDialog()
                            if (exception.message != null) {
                                v.toast(exception.message)
                            }
                            // Unlike the order lookup, a failure here shows the loading-error view
                            // as well as the toast.
                            v.showLoadingError(exception)
                        }

                        override fun onNext(stringHttpEntity: HttpEntity<HttpEntity<List<Shop>>>) {
                            v.closeProgressDialog()
                            // A missing or unsuccessful result shows a message instead
                            // of the shop list.
                            if (stringHttpEntity.data == null || !stringHttpEntity.data.isSuccess) {
                                // The fixed text is used when the inner entity or its msg is null.
                                v.toast(stringHttpEntity.data?.msg ?: "查询店铺失败")
                            } else {
                                var shops = mutableListOf<Shop>()
                                if (stringHttpEntity.data.data != null && stringHttpEntity.data.data.isNotEmpty()) {
                                    for (shop in stringHttpEntity.data.data) {
                                        // For shops with isCust "1", "0" and null, only the first
                                        // is kept; putting the constant on the left keeps the
                                        // comparison null-safe.
                                        if ("1" == shop.isCust) {
                                            shops?.add(shop)
                                        }
                                    }
                                }
                                // Called even when nothing matched; the view treats an empty
                                // list as no bound shop.
                                v.upshop(shops)
                            }
                        }
                    })
    }
}
