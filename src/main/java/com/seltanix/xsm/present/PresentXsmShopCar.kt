/*
 * Presenter behind the cart screen. It rebuilds the cart from local storage, turns the selected
 * carts into order lines that respect per-product limits and multiples, and checks the balance. It
 * then creates or updates the day's order, fetches it back, and leads on to the lock and pay
 * screens. Shared state connects these steps. userLimts, balance, isEasyPay and easyHint are
 * filled by the startup chain and read later by order and check. num counts getCurrent retries,
 * and the field map is the product catalogue used to price and limit every line.
 */
package com.seltanix.xsm.present

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmCartAdapter
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Bank
import com.seltanix.xsm.bean.BankCard
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.bean.LockOrder
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.bean.OrderDetail
import com.seltanix.xsm.bean.UserLimt
import com.seltanix.xsm.bean.XsmHttpEntity
import com.seltanix.xsm.ui.XsmShopCarFragment
import com.seltanix.xsm.ui.pay.RegistrationCardActivity
import com.seltanix.xsm.ui.pay.XsmPayActivity
import com.seltanix.xsm.ui.pay.XsmPayResultActivity
import com.seltanix.xsm.utill.XsmUtil
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AmtUtils
import com.galnotia.cn.utill.utill.Utill
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Presenter for the cart screen. init() runs a fixed chain: orgparm, then getBalance, then
 * isEasyPay, then getCart. Each step starts the next one whether it succeeds or fails.
 */
class PresentXsmShopCar (v:XsmShopCarFragment): XsmBasePresent<XsmShopCarFragment>(v) {
    /**
     * Parameter list (parm_NAME/parm_VALUE pairs) from orgparm. It stays null until a successful
     * reply. While null, createCommitData uses multiples of 1 and order finds no IS_BALANCE_CHECK
     * entry, so no balance check runs.
     */
    private var userLimts:List<UserLimt>? = null
    /**
     * Shared product map taken from dbApi when the presenter is built. createCommitData reads it,
     * getCgtLmts changes its entries, and saveCigarettes(map) writes it back.
     */
    var map:MutableMap<String, Cigarette> = dbApi.cigarettesMap
    /**
     * Set by isEasyPay(). When true, order skips the balance checks and check() goes straight to
     * lockOrder.
     */
    private var isEasyPay = false
    /**
     * Empty only when the easy-pay query answered result code "0001", which makes check() offer
     * registration. Any other non-success or failure stores a message that check() shows as a
     * toast instead.
     */
    private var easyHint = ""
    /**
     * Balance in yuan as returned by getBalance. It stays "0.00" until a reply arrives, and order
     * converts it to fen for comparison.
     */
    private var balance = "0.00"

    override fun init() {
        // Resets the retry counter that getCurrent uses; init is the only place it returns to
        // zero.
        num = 0
        orgparm()
    }

    /**
    获取购物车（保证购物车中的商品为商品列表中存在的）
     */
    fun getCart(loadOrder:Boolean){
        v.showProgressDialog("正在加载购物车")
        val order:Order? = dbApi.order
        val lists = ArrayList<Cart>()
        // This local map shadows the field map. It indexes the stored product list by code, so any
        // cart line whose product is no longer listed is dropped.
        val map = HashMap<String, Cigarette>()
        val map2 = HashMap<String, Cart>()
        val cigarettes:HttpEntity<List<Cigarette>>? = dbApi.cigarettes

        // Without a stored product list nothing can be matched, so the view is not updated at all.
        if(cigarettes==null){
            v.toast("数据异常")
            v.closeProgressDialog()
            return
        }
        for(cgt in cigarettes.data){
            map.put(cgt.cgtCode,cgt)
        }

        // Source priority: the local cart (cartL) first. If that is empty, the stored order's
        // details are used, but only when loadOrder is true and the order is in add state with
        // lines. Otherwise the stored server cart is used.
        if(dbApi.cartL==null||dbApi.cartL.isEmpty()){
            if (loadOrder && order != null && XsmUtil.isAddStateOrder(order) && order.details != null && order.details.isNotEmpty()) {
                XLog.e("本地订单数据:" + Gson().toJson(order))
                for (cgt in order.details) {
                    // Each order detail is copied into a fresh Cart so the product can be attached
                    // without touching the stored order.
                    val cart = Cart()
                    cart.cgtCode = cgt.cgtCode
                    cart.cgtName = cgt.cgtName
                    cart.reqQty = cgt.reqQty
                    cart.ordQty = cgt.ordQty
                    cart.price = cgt.price
                    if (map.containsKey(cart.cgtCode) && map[cart.cgtCode] != null && !map2.containsKey(cart.cgtCode)) {
                        cart.setCigarette(map[cart.cgtCode])
                        lists.add(cart)
                    }
                }
            } else {
                if (dbApi.cart != null && dbApi.cart.data != null && dbApi.cart.data.isNotEmpty()) {
                    XLog.e("本地浪潮购物车数据:" + Gson().toJson(dbApi.cart))
                    for (entry in dbApi.cart.data) {
                        if (map.containsKey(entry.getCgt_code()) && map[entry.getCgt_code()] != null && !map2.containsKey(entry.cgtCode)) {
                            entry.setCigarette(map[entry.getCgt_code()])
                            // map2 records codes already taken, so a code repeated in the server
                            // cart is added only once.
                            map2[entry.cgtCode] = entry
                            lists.add(entry)
                        }
                    }
                }
            }
        }else{
            XLog.e("本地购物车数据:" + Gson().toJson(dbApi.cartL))
            // Local cart entries are kept in their stored order; each one gets the matching
            // product attached.
            for(cart in dbApi.cartL) {
                if (map.containsKey(cart.getCgt_code()) && map[cart.getCgt_code()] != null) {
                    cart.setCigarette(map[cart.getCgt_code()])
                    map2[cart.cgtCode] = cart
                    lists.add(cart)
                }
            }
        }
        XLog.e(Gson().toJson(lists))
        // The list may be empty, for example when no stored line matches a listed product.
        v.upData(lists)
        v.closeProgressDialog()
    }

    fun getCart(){
        // Defaults to loadOrder = true, so an empty cart can be seeded from the stored order.
        // clearCart passes false so a cart the user just emptied is not refilled from the order.
        getCart(true)
    }

    fun onRefresh(){
        getCart()
    }

    /**
     * Number of failed getCurrent attempts since init; it sets the retry delay and when to stop
     * retrying automatically.
     */
    internal var num:Int = 0

    fun orgparm(){
        v.showProgressDialog("正在获取订烟限定")
        api.orgparm(dbApi.merchant.userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<UserLimt>>>() {
                    // A failure still continues the startup chain, and userLimts keeps its
                    // previous value. With a message, getBalance is handed to the toast's
                    // runnable; without one, it runs immediately.
                    override fun onFail(exception: NetError?) {
                        exception?.message?.let {
                            v.toast(it, object : ToastRunnable() {
                                override fun function() {
                                    getBalance()
                                }
                            })
                        }
                        if (exception?.message == null) getBalance()
                    }

                    override fun onNext(t: HttpEntity<List<UserLimt>>?) {
                        // The reply replaces the whole list, possibly with null.
                        userLimts = t?.data
                        getBalance()
                    }
                })
    }

    internal fun getBalance(){
        api.getBalance(dbApi.merchant.userId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<String>>() {
                    // On failure the balance keeps its previous value ("0.00" on the first run)
                    // and the chain moves on.
                    override fun onFail(exception: NetError?) {
                        isEasyPay()
                    }

                    override fun onNext(t: HttpEntity<String>?) {
                        val merchant = dbApi.merchant
                        // The balance arrives in the envelope's msg field, not in data.
                        balance = t!!.msg
                        dbApi.saveMerchant(merchant)
                        v.upBalance(t.msg)
                        isEasyPay()
                    }
                })
    }

    /**
     * Builds one OrderDetail per selected cart, capped and validated. It returns null after a
     * toast when nothing is selected or a multiple rule is broken. Carts whose code is missing
     * from the field map are skipped without notice.
     */
    private fun createCommitData(map:Map<String,Cart>):List<OrderDetail>?{
        val orderDetails = java.util.ArrayList<OrderDetail>()
        if(map.isEmpty()){
            v.toast("您没有选择任何烟品")
            return null
        }
        var sumCO = 0
        for(entactCart in map.entries){
            val cart = entactCart.value
            val cgt_code = cart.cgt_code
            val cgt_name = cart.cgt_name
            // The product is read from the shared field map, not from the cart. Its qtyLmt may
            // therefore have been refreshed by getCgtLmts.
            val cigarette = this.map[cgt_code]
            val orderDetail = OrderDetail()
            orderDetail.cgtCode = cgt_code
            orderDetail.cgtName = cgt_name
            if(cigarette!=null){
                // An unparsable limit counts as 0, which here means no limit.
                var qtyLmt:Int = try {
                    Integer.parseInt(cigarette.qtyLmt)
                } catch (e:Exception){
                    e.printStackTrace()
                    0
                }
                val ordQty = Integer.parseInt(cart.ord_qty)
                // The ordered quantity is capped by a non-zero limit. Limit 5 with 8 ordered gives
                // 5; limit 0 with 8 gives 8; limit 10 with 8 gives 8.
                qtyLmt = if(qtyLmt!=0 && qtyLmt<ordQty){
                    qtyLmt
                }else{
                    ordQty
                }

                // Lines that end up with quantity 0 are left out of the order.
                if(qtyLmt==0){
                    continue
                }
                // Amount in fen as a string: price "12.50" → 1250, times quantity 5 → "6250".
                val ordAmt = "" + StringParse.stringToInt(StringParse.yuanToFen(cigarette.price)) * qtyLmt
                // For multi-sold products the capped quantity must be a multiple of the first
                // CGT_QTY_MULTI value. A missing or unparsable value leaves 1, and 0 becomes 1.
                // Example: quantity 10 with a multiple of 4 leaves remainder 2, so a toast is
                // shown and null returned.
                if(cigarette.isMulti == "1"){
                    var sale_multi = 1
                    var typeOf = false
                    userLimts?.let {
                        for(userLimt in it){
                            if("CGT_QTY_MULTI" == userLimt.parm_NAME){
                                typeOf = true
                                try {
                                    sale_multi = Integer.valueOf(userLimt.parm_VALUE)
                                } catch (e:Exception){
                                }
                                break
                            }
                        }
                    }
                    if(typeOf){
                        sale_multi =  if(sale_multi == 0) 1 else sale_multi
                    }
                    if(qtyLmt%sale_multi!=0){
                        v.toast(cigarette.cgtName + "不是" + sale_multi + "的倍数  " + sumCO)
                        return null
                    }
                }
                if(cigarette.isCoMulti == "1"){
                    // sumCO totals only the capped quantities of products flagged isCoMulti; the
                    // order-wide multiple check below uses it.
                    sumCO += qtyLmt
                }

                orderDetail.ordAmt = ordAmt
                orderDetail.ordQty = "" + qtyLmt
                orderDetail.reqQty = cart.req_qty
                orderDetail.price = cigarette.price
                orderDetail.qtyLmt = cigarette.qtyLmt
                orderDetail.rtlPrice = cigarette.rtlPrice
                orderDetail.shortCode = cigarette.shortCode
                orderDetail.umSaleName = cigarette.umSaleName
                // vfyQty keeps the quantity the cart asked for, while ordQty holds the capped one.
                orderDetail.vfyQty = cart.ord_qty
                orderDetails.add(orderDetail)
            }
        }
        // The total of flagged quantities must be a multiple of the first CO_QTY_MULTI value
        // (missing, unparsable or 0 means 1). Example: sumCO 25 with multiple 10 leaves 5 and
        // fails. A sumCO of 0 always passes.
        var coMulti = 1
        var typeOf = false
        userLimts?.let {
            for(limit in it){
                if("CO_QTY_MULTI" == limit.parm_NAME){
                    typeOf = true
                    try {
                        val iCoMulti = Integer.valueOf(limit.parm_VALUE)
                        coMulti = if (iCoMulti == 0) 1 else iCoMulti
                    } catch (e: NumberFormatException) {
                    }
                    break
                }
            }
        }
        if(typeOf){
            coMulti =  if(coMulti == 0) 1 else coMulti
        }
        if(sumCO%coMulti!=0){
            v.toast(v.context?.resources?.getString(R.string.myxsm_ordering_failure_cgtsum_error) + "" + coMulti + "的倍数  " + sumCO)
            return null
        }
        // The list can still be empty when every line was skipped; order treats that as nothing to
        // submit.
        return orderDetails
    }

    @Throws(UnsupportedEncodingException::class)
    fun addFavorite(cgtCode:String){
        v.showProgressDialog("处理中……")
        // Only codes present in the shared map can be added; otherwise only a toast is shown and
        // no request is sent.
        if(map.containsKey(cgtCode) && map[cgtCode]!=null){
            val list = ArrayList<Cigarette>()
            val cigarette = Gson().fromJson(Gson().toJson(map[cgtCode]!!), Cigarette::class.java)
            // The name is encoded on a copy of the shared Cigarette object, so the entry in map
            // keeps its plain name.
            cigarette.cgtName = URLEncoder.encode(cigarette.cgtName,"utf-8")
            list.add(cigarette)
            // The favourite is sent as a single-item list keyed by custCode.
            api.addFavorite(dbApi.merchant.custCode,list)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(v.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                        override fun onFail(exception: NetError?) {
                            v.closeProgressDialog()
                            exception?.message?.let {
                                v.toast(it)
                            }
                        }

                        override fun onNext(t: HttpEntity<Any>?) {
                            v.closeProgressDialog()
                            // On success the shared map is written back to storage as it stands;
                            // this method does not change its entries.
                            dbApi.saveCigarettes(map)
                        }
                    })
        }else{
            v.toast("非法操作")
        }
    }

    fun deleteFavorite(cgtCode:String){
        v.showProgressDialog("处理中……")
        // Removal happens only on the server; the local map is saved unchanged on success.
        api.deleteFavorite(dbApi.merchant.custCode,cgtCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(exception: NetError?) {
                        v.closeProgressDialog()
                        exception?.message?.let {
                            v.toast(it)
                        }
                    }

                    override fun onNext(t: HttpEntity<Any>?) {
                        v.closeProgressDialog()
                        dbApi.saveCigarettes(map)
                    }
                })
    }

    fun clearCart(){
        v.showProgressDialog("正在清空购物车")
        // The local cart is removed before the request, so it stays removed even if the server
        // delete fails.
        dbApi.removeCart()
        api.deleteCart(dbApi.merchant.custCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(exception: NetError?) {
                        v.closeProgressDialog()
                        exception?.message?.let {
                            v.toast(it)
                        }
                    }

                    override fun onNext(t: HttpEntity<Any>?) {
                        v.showProgressDialog("正在加载购物车")
                        // loadOrder is false so the stored order's details are not used to rebuild
                        // the cart just cleared.
                        getCart(false)
                    }
                })
    }

    fun order(map:Map<String,Cart>){
        val merchant: Merchant = dbApi.merchant
        var isOnlPay = false
        var isCheck = true
        var balanceLimt:UserLimt? = null
        // Scans every parameter. The last IS_BALANCE_CHECK entry wins, IS_ONLINE_PAY "1" sets
        // isOnlPay, and IF_CHECK_ONLINE "0" clears isCheck.
        userLimts?.let {
            if (it.isNotEmpty()) {
                for (limitLocal in userLimts!!) {
                    if ("IS_BALANCE_CHECK" == limitLocal.parm_NAME) { // 余额限定
                        balanceLimt = limitLocal
                    } else if ("IS_ONLINE_PAY" == limitLocal.parm_NAME && "1".equals(limitLocal.parm_VALUE)) {
                        isOnlPay = true
                    } else if ("IF_CHECK_ONLINE" == limitLocal.parm_NAME && "0".equals(limitLocal.parm_VALUE)) {
                        isCheck = false
                    }
                }
            }
        }
        // 封装提交订单的数据
        val details:List<OrderDetail>? = createCommitData(map)
        // 检查数据是否可以提交空订单
        if (details==null || details.isEmpty()) {
            // A null result has already shown its own toast; an empty list just returns silently.
            return
        }

        // Balance limits apply only to non-easy-pay users, and only when online pay is off or the
        // online check is still on.
        if (!isEasyPay) { // 不是易付用户， 走浪潮原有的校验逻辑
            if (!isOnlPay || isCheck) {
                // Values "1" and "3" compare the balance with getAmount. "1" also blocks when the
                // balance is not a number, while "3" lets it through. "0", "2", any other value,
                // or no entry skip the check.
                when (balanceLimt?.parm_VALUE) {
                    "0" -> {
                    }
                    "1" -> {
                        // 提交订单前，进行余额限定校验
                        val balanceStr = balance//上一步查询的
                        if (balanceStr != null && StringParse.isNumber(balanceStr)) {
                            // Example: balance "120.00" becomes 12000 fen. An amount of 15000 fen
                            // is larger, so a dialog and toast block the submit.
                            val balanceInt = StringParse.stringToInt(StringParse.yuanToFen(balance!!))
                            // getAmount applies the same limit cap but not the multiple rules, and
                            // it prices every selected cart that has a product attached.
                            val amount = getAmount(map)
                            if (balanceInt < amount) {
                                val dialog = CommonAlertDialog(v.context)
                                dialog.msg = "余额不足，不能提交订单"
                                dialog.disableCancle()
                                dialog.dialogListener = object : OnAlertDialogListener() {
                                    override fun onSure() {
                                        super.onSure()
                                        dialog.dismiss()
                                    }
                                }
                                dialog.show()
                                v.toast("余额不足，不能提交订单")
                                return
                            }
                        } else {
                            val dialog = CommonAlertDialog(v.context)
                            dialog.msg = "未查询到余额，不能提交订单"
                            dialog.disableCancle()
                            dialog.dialogListener = object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    dialog.dismiss()
                                }
                            }
                            dialog.show()
                            v.toast("未查询到余额，不能提交订单")
                            return
                        }
                    }
                    "2" -> {
                    }
                    "3" -> {
                        // 提交订单前，进行余额限定校验
                        val balanceStr2 = balance//上一步查询的
                        if (balanceStr2 != null && StringParse.isNumber(balanceStr2)) {
                            val balanceInt = StringParse.stringToInt(StringParse.yuanToFen(balance!!))
                            val amount = getAmount(map)
                            if (balanceInt < amount) {
                                val dialog = CommonAlertDialog(v.context)
                                dialog.msg = "余额不足，不能提交订单"
                                dialog.disableCancle()
                                dialog.dialogListener = object : OnAlertDialogListener() {
                                    override fun onSure() {
                                        super.onSure()
                                        dialog.dismiss()
                                    }
                                }
                                dialog.show()
                                v.toast("余额不足，不能提交订单")
                                return
                            }
                        }
                    }
                }
            }
        }
        // The current order decides the action. An order in add state is updated using its coNum.
        // Any other order is refused. A failed query is treated as having no order, and a new one
        // is added.
        v.showProgressDialog("正在查询是否允许提交订单")
        api.current(merchant.custCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Order>>() {
                    override fun onFail(exception: NetError?) {
                        addOrder(merchant.custCode, merchant.orderDate, details)
                    }

                    override fun onNext(t: HttpEntity<Order>?) {
                        if (XsmUtil.isAddStateOrder(t!!.data)) {
                            upOrder(merchant.custCode, merchant.orderDate, t.data.coNum, details)
                        } else {
                            v.closeProgressDialog()
                            v.toast("订单已存在，且无法修改")
                        }
                    }
                })
    }

    /**
     * Sum of ordQty, cut down to the limit as in createCommitData, times the price in fen over the
     * selected entries. Entries without a cigarette add 0. For example, 3 × "10.00" gives
     * 3 × 1000 = 3000.
     */
    private fun getAmount(map: Map<String, Cart>): Int {
        var amount = 0
        for (key in map.keys) {
            if(map[key]!=null){
                val entry = map[key]
                // Carts without an attached product add nothing to the total.
                if(entry?.cigarette != null){
                    val ordQty = StringParse.stringToInt(entry.ordQty)
                    val qtyLmt = try { Integer.parseInt(entry.cigarette!!.qtyLmt) } catch (e: Exception) { 0 }
                    amount += (if (qtyLmt != 0 && qtyLmt < ordQty) qtyLmt else ordQty) * StringParse.stringToInt(StringParse.yuanToFen(entry.cigarette!!.price))
                }
            }
        }
        return amount
    }

    private fun addOrder(custCode: String,orderDate:String,details: List<OrderDetail>){
        api.addOrder(custCode,orderDate,details)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
            override fun onNext(t: HttpEntity<Any>?) {
                v.closeProgressDialog()
                // The local cart is cleared only after the server accepts the order. getCurrent
                // then stores the fresh order and shows the given success text.
                dbApi.removeCart()//  提交订单成功后，清理本地的购物车数据
                v.showProgressDialog("正在重新获取当前订单")
                getCurrent("提交订单成功")
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                exception?.message?.let {
                    v.toast(it)
                }
            }
        })
    }

    private fun upOrder(custCode: String,orderDate: String,coNum: String,details: List<OrderDetail>){
        v.showProgressDialog("正在修改订单")
        api.updateOrder(custCode, orderDate, coNum, details)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
            override fun onNext(t: HttpEntity<Any>?) {
                // Same follow-up as addOrder: the local cart is cleared, then the order is fetched
                // again and stored.
                dbApi.removeCart()// 修改订单成功后，清理本地的购物车数据
                v.showProgressDialog("正在重新获取当前订单")
                getCurrent("修改订单成功")
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                exception?.message?.let {
                    v.toast(it)
                }
            }
        })
    }

    fun getCgtLmts(model:Cart,position:Int,holder:XsmCartAdapter.ViewHolder){
        val lists = ArrayList<Cigarette>()
        // Carts without an attached product do nothing; otherwise the limit is requested for that
        // one product code.
        if(model.cigarette != null){
            lists.add(model.cigarette!!)
            v.showProgressDialog("正在获取限量")
            api.getCgtLmts(dbApi.merchant.userId,dbApi.merchant.orderDate,cigaretteToString(lists))
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(v.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<List<Cigarette>>>() {
                        override fun onFail(exception: NetError?) {
                            v.closeProgressDialog()
                            exception?.message?.let {
                                v.toast(it)
                            }
                        }

                        override fun onNext(t: HttpEntity<List<Cigarette>>?) {
                            // Each returned limit is written both into the shared map and into the
                            // cart's own product. The two may be different objects, because
                            // getCart attaches products from a separately built map.
                            t!!.data.forEach{
                                val cgt = map[it.cgtCode]
                                if (cgt!=null){
                                    cgt.qtyLmt = it.qtyLmt
                                }
                                if(it.cgtCode.equals(model.cigarette!!.cgtCode)){
                                    model.cigarette!!.qtyLmt = it.qtyLmt
                                }
                            }
                            // Only the affected row is refreshed, using the position and holder
                            // passed in.
                            v.upList(model,position,holder)
                            v.closeProgressDialog()
                        }
                    })
        }
    }

    private fun cigaretteToString(cigarettes: List<Cigarette>): String {
        var result = ""
        for (cigarette in cigarettes)
            result += cigarette.cgtCode + ","
        // Joins the codes with commas and drops the final one: ["A","B"] → "A,B".
        return result.subSequence(0, result.length - 1).toString()
    }
    fun getCurrent(s:String){
        api.current(dbApi.merchant.custCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Order>>() {
                    override fun onFail(exception: NetError?) {
                        // A failed fetch removes the stored order, so stale order data is not used
                        // by lockOrder.
                        dbApi.removeOrder()
                        num++
                        if (num < 11) {
                            // Error code "3001" adds no message text; other codes append the
                            // exception message.
                            v.showProgressDialog("查询订单失败" + (if ("3001" == exception!!.code) "" else ":" + exception.message) + ",正在重试！")
                            // Handler() with no argument binds to the current thread's Looper, so
                            // the retry runs on the same thread as this callback.
                            val handler = Handler()
                            handler.postDelayed({
                                getCurrent(s)
                            }, (num * 1000).toLong())
                        } else {
                            val dialog = CommonAlertDialog(v.context)
                            dialog.msg = "查询订单失败" + (if ("3001" == exception!!.code) "" else ":" + exception.message) + "是否需要重新获取？"
                            dialog.dialogListener = object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    v.showProgressDialog("正在重新获取当前订单")
                                    val handler = Handler()
                                    // A retry chosen by the user waits num seconds, which is at
                                    // least 11 s by then.
                                    handler.postDelayed({ getCurrent(s) }, (num * 1000).toLong())
                                    dialog.dismiss()
                                }

                                override fun onCancle() {
                                    super.onCancle()
                                    dialog.dismiss()
                                }
                            }
                            v.closeProgressDialog()
                            dialog.show()
                        }
                    }

                    override fun onNext(t: HttpEntity<Order>?) {
                        // The fetched order is stored before anything else; lockOrder and enterPay
                        // read it from dbApi.
                        dbApi.saveOrder(t!!.data)
                        v.closeProgressDialog()
                        val dialog = CommonAlertDialog(v.context)
                        dialog.msg = s
                        dialog.dialogListener = object : OnAlertDialogListener() {
                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                // Confirming the success dialog moves on to the payment check.
                                check()
                            }

                            override fun onCancle() {
                                super.onCancle()
                                dialog.dismiss()
                            }
                        }
                        dialog.show()
                        // The cart reloads whatever the user chooses. With the local cart cleared,
                        // it is usually rebuilt from the order just saved, when that order is in
                        // add state.
                        getCart()
                    }

                })
    }
    /**
     * Reads the limit parameters again. The first IS_ONLINE_PAY entry
     * decides the outcome. "1" locks the order for easy-pay users. For other users it offers
     * registration when easyHint is empty, and otherwise shows easyHint. An absent or different
     * value shows the contact message.
     */
    fun check(){
        v.showProgressDialog("验证支付信息")
        api.orgparm(dbApi.merchant!!.userId)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<HttpEntity<List<UserLimt>>>() {
            override fun onNext(t: HttpEntity<List<UserLimt>>?) {
                if (t!!.data != null && t.data.isNotEmpty()) {
                    for (limitNet in t.data!!) {
                        if ("IS_ONLINE_PAY" == limitNet.parm_NAME) {
                            if ("1" == limitNet.parm_VALUE) { // 在线支付
                                if (isEasyPay) { // 易付用户下单
                                    // lockOrder keeps the current progress dialog and replaces its
                                    // text.
                                    lockOrder()
                                    return
                                } else { // 非易付用户 进行签约
                                    if (TextUtils.isEmpty(easyHint)) {
                                        v.closeProgressDialog()
                                        val dialog = CommonAlertDialog(v.context)
                                        dialog.title = "温馨提示"
                                        dialog.msg = "您还不是易付用户\r\n是否立即开通易付账号？"
                                        dialog.sureMsg = "立即开通"
                                        dialog.dialogListener = object : OnAlertDialogListener() {
                                            override fun onSure() {
                                                super.onSure()
                                                dialog.dismiss()
                                                // Opens the registration screen so the user can
                                                // become an easy-pay user.
                                                v.showActivity(v.activity!!, object : TypeToken<RegistrationCardActivity>() {}.rawType)
                                            }

                                            override fun onCancle() {
                                                super.onCancle()
                                                dialog.dismiss()
                                            }
                                        }
                                        dialog.show()
                                    } else {
                                        v.closeProgressDialog()
                                        v.toast(easyHint)
                                    }
                                    return
                                }
                            } else {
                                v.closeProgressDialog()
                                v.toast("请联系您的烟草客户经理开通支付功能")
                                return
                            }
                        }
                    }
                }
                v.closeProgressDialog()
                v.toast("请联系您的烟草客户经理开通支付功能")
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                exception?.message?.let {
                    v.toast(it)
                }
            }
        })
    }
    fun lockOrder(){
        // Needs the stored order's coNum, ordQtySum and ordAmtSum, which getCurrent saves. If any
        // is missing, the Utill.showTel dialog is shown instead.
        if (dbApi.order == null || dbApi.order!!.coNum == null || dbApi.order!!.ordQtySum == null || dbApi.order!!.ordAmtSum == null) {
            Utill.showTel(v.requireContext(),"发现数据错误，请联系客服")
            return
        }
        v.showProgressDialog("正在锁定订单...")
        api.lockOrder(dbApi.merchant!!.userId, dbApi.order!!.coNum,dbApi.order!!.ordQtySum,dbApi.order!!.ordAmtSum)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<HttpEntity<LockOrder>>() {
            override fun onNext(t: HttpEntity<LockOrder>?) {
                // Three outcomes. A failed envelope shows its msg. A missing payload shows a fixed
                // message. A payload code "000" continues to enterPay with the dialog still open,
                // and any other code shows the payload's msg.
                if (t!!.isSuccess) {// 锁定订单成功
                    if (t.data != null) {
                        if(t.data.code.equals("000")){
                            enterPay()
                        }else{
                            v.closeProgressDialog()
                            v.toast(t.data.msg)
                        }
                    } else {
                        v.closeProgressDialog()
                        v.toast("锁定订单失败，请联系客户经理")
                    }
                } else {// 锁定订单失败
                    v.closeProgressDialog()
                    v.toast(t.msg)
                }
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                exception?.message?.let {
                    v.toast(it)
                }
            }
        })
    }

    private fun enterPay(){
        // The pay service gets the order amount converted to fen by AmtUtils, for example "88.00"
        // → "8800". The fixed string arguments are passed through unchanged.
        payApi.lockOrder(dbApi.merchant!!.userId, dbApi.order!!.coNum, "" + AmtUtils.yuanToFen(dbApi.order!!.ordAmtSum), dbApi.order!!.ordQtySum, dbApi.order!!.orderDate, dbApi.merchant!!.beginDate,dbApi.merchant!!.endDate, "61:8,15,22,27,36,43,50,57", "20170501",dbApi.order!!.orderDate,dbApi.order!!.type)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<XsmHttpEntity<Bank>>() {
            override fun onNext(t: XsmHttpEntity<Bank>?) {
                v.closeProgressDialog()
                // On success the pay screen receives the bill account id, a copy of the bank card
                // list, the stored order and the reply message. A non-success reply only closes
                // the dialog.
                if (t!!.isSuccess) {
                    val datas = ArrayList<BankCard>()
                    datas.addAll(t.data.banklist)
                    val bundle = Bundle()
                    bundle.putString("bill_acct_id",t.data.bill_acct_id)
                    bundle.putSerializable("bankCards",datas)
                    bundle.putSerializable("order",dbApi.order)
                    bundle.putString("msg",t.msg)
                    v.showActivity(v.context!! as Activity,object : TypeToken<XsmPayActivity>() {}.rawType,bundle)
                }
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                // Error code ET01 opens the pay result screen with flag "unknown" instead of
                // showing a toast.
                if ("ET01" == exception!!.code) {
                    val bundle = Bundle()
                    bundle.putSerializable("order",dbApi.order)
                    bundle.putString("flag","unknown")
                    bundle.putString("msg",exception.message)
                    v.showActivity(v.context!! as Activity, object : TypeToken<XsmPayResultActivity>() {}.rawType,bundle)
                } else {
                    // Other error codes show a toast with a fixed prefix before the message.
                    v.toast("(1130)" + exception.message)
                }
            }
        })
    }

    fun isEasyPay(){
        v.showProgressDialog("正在校验是否为易付用户")
        payApi.isEasyPay(dbApi.merchant!!.userId)
        .compose(XApi.getApiTransformer())
        .compose(XApi.getScheduler())
        .compose(v.bindToLifecycle())
        .subscribe(object : ApiSubscriber<XsmHttpEntity<Any>>() {
            override fun onNext(t: XsmHttpEntity<Any>?) {
                v.closeProgressDialog()
                // Success marks the user as easy-pay. Result code "0001" clears the hint so
                // check() offers registration. Any other code keeps its msg as the hint.
                if (t!!.isSuccess) {
                    isEasyPay = true
                } else {
                    if ("0001" == t.result_code) {
                        isEasyPay = false
                        easyHint = ""
                    } else {
                        isEasyPay = false
                        easyHint = t.msg
                    }
                }
                // Ends the startup chain; the cart loads whatever the easy-pay result was.
                getCart()
            }

            override fun onFail(exception: NetError?) {
                v.closeProgressDialog()
                isEasyPay = false
                // A null message becomes the text "null", so the hint is never empty after a
                // failure and check() shows it instead of offering registration.
                easyHint = exception?.message.toString()
                getCart()
            }
        })
    }

    fun saveCart(dataSource:List<Cart>){
        // The window is built as begin date plus begin time and end date plus end time from the
        // stored merchant. When XsmUtil.checkOrderingTime rejects it, nothing is uploaded, and
        // clearCart runs from the toast's runnable, wiping both the local and the server cart.
        if(!XsmUtil.checkOrderingTime(dbApi.merchant.beginDate + " " + dbApi.merchant.orderBeginTime, dbApi.merchant.endDate + " " + dbApi.merchant.orderEndTime)){
            v.toast("不是订烟期，不能保存购物车", object : ToastRunnable() {
                override fun function() {
                    clearCart()
                }
            })
            return
        }
        v.showProgressDialog("正在保存购物车")
        api.addCart(dbApi.merchant.custCode,dataSource)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(exception: NetError?) {
                        v.closeProgressDialog()
                        exception?.message?.let {
                            v.toast(it)
                        }
                    }

                    override fun onNext(t: HttpEntity<Any>?) {
                        v.closeProgressDialog()
                        // Marks the cart as saved in local storage only after the server accepts
                        // it.
                        dbApi.isSaveCart(true)
                        v.toast("保存购物车成功")
                    }
                })
    }

    fun savelocatCart(dataSource:List<Cart>){
        // Stores the lines locally only, with no ordering-time check and no server call; getCart
        // reads them first on the next load.
        dbApi.saveCart(dataSource)
    }
}
