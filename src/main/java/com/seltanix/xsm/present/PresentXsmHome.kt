/*
 * Drives the home screen for one merchant's current order. It loads the stored merchant and order,
 * shows them on the fragment at once, then lets a DataCache check the server and overwrite the
 * order through its callbacks. Payment runs as a chain: orgparm checks the online-pay switch,
 * isEasyPay checks the pay account, lockOrder locks the order, and enterPay opens the payment
 * screen with the returned bank cards. mMerchant and mCurrentOrder are shared by every step and
 * are read with !!, so a merchant must be stored before any request runs. The progress dialog may
 * stay open from one step to the next, and a later step closes it.
 */
package com.seltanix.xsm.present

import android.app.Activity
import android.os.Bundle
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.reflect.TypeToken
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Bank
import com.seltanix.xsm.bean.BankCard
import com.seltanix.xsm.bean.LockOrder
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.bean.UserLimt
import com.seltanix.xsm.bean.XsmHttpEntity
import com.seltanix.xsm.ui.XsmHomeFragment
import com.seltanix.xsm.ui.XsmLoginActivity
import com.seltanix.xsm.ui.pay.RegistrationCardActivity
import com.seltanix.xsm.ui.pay.XsmPayActivity
import com.seltanix.xsm.ui.pay.XsmPayResultActivity
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.DataCache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AmtUtils
import com.galnotia.cn.utill.utill.Utill

/**
 * 首页
 * */
class PresentXsmHome(v: XsmHomeFragment) : XsmBasePresent<XsmHomeFragment>(v) {
    /**
     * Order the screen works on. Null means there is no open order, and the widget is then hidden;
     * the cache callbacks replace it.
     */
    private var mCurrentOrder: Order? = null
    private var mMerchant: Merchant? = null

    /**
     * Cache under the key "xsm_current_order" that loads api.current for the merchant's custCode.
     * init() calls getData on it, and deleteOrder calls refresh so the screen matches the server
     * again.
     */
    var orderCache: DataCache<HttpEntity<Order>>? = null

    /**
     * A stored merchant must exist when the presenter is built, because mMerchant!! is read here,
     * before init() can send the user to login.
     */
    init {
        mCurrentOrder = dbApi.order
        mMerchant = dbApi.merchant

        //检测线上订单是否最新
        orderCache = DataCache<HttpEntity<Order>>(v, //
                "xsm_current_order", //
                api.current(mMerchant!!.custCode), //
                v, //
                object : DataCache.DataCallBack<HttpEntity<Order>> {
                    // The server order is written to dbApi before the view changes, so the next
                    // start shows the same state. A null t.data is written too, which moves the
                    // screen to the no-order branch.
                    override fun upView(t: HttpEntity<Order>) {
                        dbApi.saveOrder(t.data)
                        mCurrentOrder = t.data
                        if (mCurrentOrder != null) {
                            v.updateOrderInfoViews(mCurrentOrder!!)
                            v.updateOrderWidget(true)
                        } else {
                            v.updateOrderWidget(false)
                            getCigarettes()
                        }
                    }

                    // No data and no network both clear only the in-memory order; this callback
                    // does not clear the copy in dbApi.
                    override fun netErrorForNoData(exception: NetError) {
                        mCurrentOrder = null
                        if (mCurrentOrder != null) {
                            v.updateOrderInfoViews(mCurrentOrder!!)
                            v.updateOrderWidget(true)
                        } else {
                            v.updateOrderWidget(false)
                            getCigarettes()
                        }
                    }

                    override fun netError(exception: NetError) {
                        mCurrentOrder = null
                        if (mCurrentOrder != null) {
                            v.updateOrderInfoViews(mCurrentOrder!!)
                            v.updateOrderWidget(true)
                        } else {
                            v.updateOrderWidget(false)
                            getCigarettes()
                        }
                    }
                }, //
                object : TypeToken<HttpEntity<Order>>() {}.type);
    }

    private fun getCigarettes() {
        //todo 是否需要获取卷烟基础数据
    }

    /**
     * Shows the stored merchant and order first for an instant screen. getData then asks the
     * server, and upView may swap the order widget after the reply.
     */
    override fun init() {
        if (mMerchant != null)
            v.updateCustomerViews(mMerchant!!)
        else
            v.skipActivity(v.activity, object : TypeToken<XsmLoginActivity>() {}.rawType)
        if (mCurrentOrder != null) {
            v.updateOrderWidget(true)
        } else {
            v.updateOrderWidget(false)
            getCigarettes()
        }
        orderCache?.getData();
    }

    /**
     * Does nothing when there is no order. Otherwise it deletes by custCode and coNum and reloads
     * the cache, whatever the result.
     */
    fun deleteOrder() {
        if (mCurrentOrder == null)
            return
        v.showProgressDialog("请稍候...")
        mCurrentOrder?.let {
            api.delOrder(mMerchant!!.custCode, it.coNum)
                    .compose(XApi.getApiTransformer<HttpEntity<Any>>())
                    .compose(XApi.getScheduler<HttpEntity<Any>>())
                    .compose<HttpEntity<Any>>((v as XsmHomeFragment).bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                        // Even on failure the cache is refreshed after the toast finishes, so the
                        // screen shows what the server really holds.
                        override fun onFail(exception: NetError) {
                            v.closeProgressDialog()
                            exception.message?.let {
                                v.toast(it, object : ToastRunnable() {
                                    override fun function() {
                                        orderCache?.refresh()
                                    }
                                })
                            }
                        }

                        // The refresh goes through upView; with no order left, it hides the order
                        // widget.
                        override fun onNext(t: HttpEntity<Any>) {
                            v.closeProgressDialog()
                            orderCache?.refresh()
                        }
                    })
        }
    }

    /**
     * 检测订单是否有误
     */

    fun checkOrder() {
        // Compares each order line with the locally stored cigarette data and counts three kinds
        // of error. Example: three lines, one with a cgtCode that is not in the map, one whose
        // formatted price differs from the stored price and whose ordQty is "0", and one that
        // matches. This gives price 1, quantity 1, unknown 1. One line can count under price and
        // quantity both.
        val cigarettesMap = dbApi.cigarettesMap
        var errorPriceCount = 0
        var errorPasswayCount = 0
        var errorCigCount = 0
        // Needs a current order; with none, the !! throws.
        mCurrentOrder!!.details.let {
            for (detail in it) {
                if (cigarettesMap.containsKey(detail.cgtCode)) {
                    val cigarette = cigarettesMap[detail.cgtCode]
                    if (cigarette != null) {
                        if (!StringParse.formatMoney(cigarette.price.trim()).equals(StringParse.formatMoney(detail.price.trim()))) {
                            errorPriceCount++
                        }
                        // A quantity of zero or less counts as an error even when the price
                        // matches.
                        if (StringParse.stringToInt(detail.ordQty) <= 0) {
                            errorPasswayCount++
                        }
                    } else {
                        errorCigCount++
                    }
                } else {
                    errorCigCount++
                }
            }
        }
        // An order with no errors gets no callback at all; the view is only told when at least one
        // count is above zero.
        if (errorPriceCount > 0 || errorPasswayCount > 0 || errorCigCount > 0) {
            v.showOrderError(errorPriceCount, errorPasswayCount, errorCigCount);
        }
    }

    /**
     * 查询订单支付状态，并跳转到支付结果页
     * */
    fun check() {
        // Asks the pay server about this order's coNum with the merchant's userId and compId.
        // Every reply, not only success, opens the result screen.
        v.showProgressDialog("正在查询付款状态")
        payApi.checkOrderPay(mCurrentOrder!!.coNum, mMerchant!!.userId, mMerchant!!.compId)
                .compose(XApi.getApiTransformer<XsmHttpEntity<Any>>())
                .compose(XApi.getScheduler<XsmHttpEntity<Any>>())
                .compose<XsmHttpEntity<Any>>((v as XsmHomeFragment).bindToLifecycle())
                .subscribe(object : ApiSubscriber<XsmHttpEntity<Any>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: XsmHttpEntity<Any>) {
                        v.closeProgressDialog()
                        val bundle = Bundle()
                        var flag: String
                        // isSuccess maps to "success", result_code "0009" or "0010" maps to
                        // "unknown", and any other code maps to "failed".
                        if (t.isSuccess) {
                            bundle.putSerializable("order", mCurrentOrder)
                            flag = "success"
                        } else {
                            when (t.result_code) {
                                "0009", "0010" -> flag = "unknown"
                                else -> flag = "failed"
                            }
                        }
                        bundle.putString("flag", flag)
                        // This puts the same order again, so the result screen gets the order in
                        // every case, together with the flag and the server message.
                        bundle.putSerializable("order", mCurrentOrder)
                        bundle.putString("msg", t.msg)
                        v.showActivity(v.context as Activity, object : TypeToken<XsmPayResultActivity>() {}.rawType, bundle)
                    }
                })
    }

    /**
     * First step of payment. Online pay must be switched on for this userId before any account or
     * order check is made.
     */
    fun orgparm() {
        v.showProgressDialog("验证支付信息")
        api.orgparm(mMerchant!!.userId).compose(XApi.getApiTransformer<HttpEntity<List<UserLimt>>>())
                .compose(XApi.getScheduler<HttpEntity<List<UserLimt>>>())
                .compose<HttpEntity<List<UserLimt>>>((v as XsmHomeFragment).bindToLifecycle<HttpEntity<List<UserLimt>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<List<UserLimt>>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let {
                            v.toast(it)
                        }
                    }

                    override fun onNext(t: HttpEntity<List<UserLimt>>) {
                        // The first IS_ONLINE_PAY entry decides, and the return stops the loop. A
                        // null list, an empty list, or a list without that entry falls through to
                        // the same message as a disabled switch.
                        if (t.data != null && t.data.size > 0) {
                            for (item in t.data) {
                                if ("IS_ONLINE_PAY" == item.parm_NAME) {
                                    if ("1" == item.parm_VALUE) {
                                        // The dialog is left open here; isEasyPay opens its own
                                        // dialog and closes it.
                                        isEasyPay()
                                    } else {
                                        v.closeProgressDialog()
                                        v.toast("请联系您的烟草客户经理开通支付功能")
                                    }
                                    return
                                }
                            }
                        }
                        v.closeProgressDialog()
                        v.toast("请联系您的烟草客户经理开通支付功能")
                    }
                })
    }

    fun lockOrder() {
        // Every field that the lock request sends must be present. If one is missing, no request
        // is made and a phone prompt opens instead.
        if (mCurrentOrder == null
                || mCurrentOrder!!.coNum == null
                || mCurrentOrder!!.ordQtySum == null
                || mCurrentOrder!!.ordAmtSum == null) {
            val context = v.requireContext()
            Utill.showTel(context, "发现数据错误，请联系客服")
            return
        }
        v.showProgressDialog("正在锁定订单...")
        api.lockOrder(mMerchant!!.userId, mCurrentOrder!!.coNum, mCurrentOrder!!.ordQtySum, mCurrentOrder!!.ordAmtSum)
                .compose(XApi.getApiTransformer<HttpEntity<LockOrder>>())
                .compose(XApi.getScheduler<HttpEntity<LockOrder>>())
                .compose<HttpEntity<LockOrder>>((v as XsmHomeFragment).bindToLifecycle<HttpEntity<LockOrder>>())
                .subscribe(object : ApiSubscriber<HttpEntity<LockOrder>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<LockOrder>) {
                        // The lock counts as done only when the wrapper reports success and
                        // data.code is "000". On that path the dialog stays open for enterPay.
                        if (t.isSuccess) {
                            if (t.data != null) {
                                if (t.data.code.equals("000")) {
                                    enterPay()
                                } else {
                                    v.closeProgressDialog()
                                    v.toast(t.data.msg)
                                }
                            } else {
                                v.closeProgressDialog()
                                v.toast("锁定订单失败，请联系客户经理")
                            }
                        } else {
                            v.closeProgressDialog()
                            v.toast(t.msg)
                        }
                    }
                })
    }

    private fun enterPay() {
        // Second lock, on the pay server. The amount goes through AmtUtils.yuanToFen and is sent
        // as a string, and orderDate is passed in two places. The progress dialog from lockOrder
        // is closed in both callbacks here.
        payApi.lockOrder(mMerchant!!.userId, mCurrentOrder!!.coNum, "" + AmtUtils.yuanToFen(mCurrentOrder!!.ordAmtSum), mCurrentOrder!!.ordQtySum, mCurrentOrder!!.orderDate, mMerchant!!.beginDate, mMerchant!!.endDate, "61:8,15,22,27,36,43,50,57", "20170501", mCurrentOrder!!.orderDate, mCurrentOrder!!.type)
                .compose(XApi.getApiTransformer<XsmHttpEntity<Bank>>())
                .compose(XApi.getScheduler<XsmHttpEntity<Bank>>())
                .subscribe(object : ApiSubscriber<XsmHttpEntity<Bank>>() {

                    override fun onNext(t: XsmHttpEntity<Bank>) {
                        v.closeProgressDialog()
                        if (t.isSuccess) {
                            // The bank list is copied into an ArrayList so it can go into the
                            // Bundle as a Serializable along with bill_acct_id and the order.
                            val bankCards = ArrayList<BankCard>()
                            bankCards.addAll(t.data.banklist)

                            val bundle = Bundle()
                            bundle.putString("bill_acct_id", t.data.bill_acct_id)
                            bundle.putSerializable("bankCards", bankCards)
                            bundle.putSerializable("order", mCurrentOrder)
                            v.showActivity(v.context as Activity, object : TypeToken<XsmPayActivity>() {}.rawType, bundle)
                        } else {
                            // ET01 means the outcome is not known, so the result screen opens with
                            // flag "unknown". Any other failure only shows a toast with the
                            // "(1130)" prefix, the same prefix as network errors.
                            if ("ET01" == t.result_code) {
                                val bundle = Bundle()
                                bundle.putSerializable("order", mCurrentOrder)
                                bundle.putString("flag", "unknown")
                                bundle.putString("msg", t.msg)
                                v.showActivity(v.context as Activity, object : TypeToken<XsmPayResultActivity>() {}.rawType, bundle)
                            } else {
                                v.toast("(1130)" + t.msg)
                            }

                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.toast("(1130)" + error.message)
                    }
                })
    }

    /**
     * Checks whether this userId has a pay account. If it does, the chain goes on to lockOrder,
     * which opens a new progress dialog.
     */
    fun isEasyPay() {
        v.showProgressDialog("正在校验是否为易付用户")
        payApi.isEasyPay(mMerchant!!.userId)
                .compose(XApi.getApiTransformer<XsmHttpEntity<Any>>())
                .compose(XApi.getScheduler<XsmHttpEntity<Any>>())
                .compose<XsmHttpEntity<Any>>((v as XsmHomeFragment).bindToLifecycle<XsmHttpEntity<Any>>())
                .subscribe(object : ApiSubscriber<XsmHttpEntity<Any>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: XsmHttpEntity<Any>) {
                        v.closeProgressDialog()
                        if (t.isSuccess) {
                            lockOrder()
                        } else {
                            // Only result_code "0001" offers to register. Every other failure just
                            // shows the server message.
                            if ("0001" == t.result_code) {
                                //用户不是易付用户，提示是否注册易付帐号
                                val dialog = CommonAlertDialog(v.context)
                                dialog.setTitle("温馨提示")
                                dialog.setMsg("您还不是易付用户\r\n是否立即开通易付账号？")
                                dialog.setSureMsg("立即开通")
                                dialog.setDialogListener(object : OnAlertDialogListener() {
                                    override fun onSure() {
                                        super.onSure()
                                        dialog.dismiss()
                                        // Registration opens a new screen, and the payment chain
                                        // does not resume by itself; the user has to start payment
                                        // again.
                                        v.showActivity(v.activity, object : TypeToken<RegistrationCardActivity>() {}.rawType)
                                    }

                                    override fun onCancle() {
                                        super.onCancle()
                                        dialog.dismiss()
                                    }
                                })
                                dialog.show()
                            } else {
                                v.toast(t.msg)
                            }
                        }
                    }
                })
    }

}
