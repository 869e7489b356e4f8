/*
 * Runs the launcher's automatic sign-in from cached credentials. It loads province-level
 * organizations, then the companies under the chosen province, and picks the cached or first entry
 * at each level. It then authorizes with the password RSA-encrypted under that company's public
 * key. After a successful authorization it fetches cigarettes, cart, current order and limits in a
 * fixed order, each request started from the previous success callback. The chain ends in the
 * view's loginSuccess or loginFail. Steps share state through the province and comp fields, the
 * comps lookup map and the init flag, so getOrganize() must run before login.
 */
package com.seltanix.xsm.present

import android.text.TextUtils
import android.util.Base64

import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.bean.Limit
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.bean.Organize
import com.seltanix.xsm.ui.LauncherActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.utill.rsa.RSACoder
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

/**
 * Presenter bound to LauncherActivity; every callback reports back through v (progress dialog,
 * toasts, loginSuccess/loginFail).
 */
class PresentXsmLauncher(v:LauncherActivity) : XsmBasePresent<LauncherActivity>(v,false){
    //所有机构信息
    private var organizes: List<Organize>? = null
    //选择省级别机构，默认位置为0
    private var province: Organize? = null
    //供选择的机构列表
    private var mComps: List<Organize>? = null
    //选择机构，默认位置为0
    private var comp: Organize? = null
    /**
     * Maps a parent organization id to the child list the server returned for it; the key "0"
     * holds the province list. An entry is only added in onNext, and a null list stored there is
     * treated as a miss and fetched again.
     */
    private val comps = HashMap<String,List<Organize>>()

    /** 缓存中是否已经有上次登录信息*/
    private var init = false

    /**
     * 获取服务器授权参数
     */
    fun getOrganize() {
        //判断是否已经登录过，如果登录了，调用原来的接口登录
        if (ACache.getInstance(v).contains("xsmaccount") && ACache.getInstance(v).contains("xsmpass")) {
            // Lets getOrganizeSuccese try the cached province and company names; the company step
            // clears it again, so the cached names are used once per call.
            init = true
            // The store is cleared before the chain below saves merchant, cigarettes, cart, order
            // and limit data again.
            dbApi.clearAll()
            v.showProgressDialog("正在准备授权参数")
            // "0" is the root id whose children are the provinces; the "province" type routes the
            // result into the province branch.
            getOrganize("0","province")
        } else {
            // Without both a cached account and password there is nothing to sign in with, so this
            // fails immediately.
            v.loginFail()
        }
    }

    //获取订单数据
    private fun getCurrentOrder(custId:String){
        // Reached from getCart's success; every outcome here continues to getLimit, so a failed
        // order fetch never stops sign-in.
        v?.showProgressDialog("正在获取当前订单")
        api.current(custId)
                .compose(XApi.getApiTransformer<HttpEntity<Order>>())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Order>>(){
                    override fun onNext(t: HttpEntity<Order>) {
                        dbApi.saveOrder(t.data)
                        getLimit(custId)
                    }

                    override fun onFail(exception: NetError) {
                        // Error code 3001 moves on silently, while other errors show their message
                        // first; both paths then call getLimit.
                        if ("3001" == exception.code) {
                            getLimit(custId)
                        }else{
                            exception.message?.let { v.toast(it) }
                            getLimit(custId)
                        }

                    }

                })
    }

    //获取订烟限定
    private fun getLimit(custId:String){
        v?.showProgressDialog("正在获取订烟限定")
        api.getLimit(custId)
                .compose(XApi.getApiTransformer<HttpEntity<Limit>>())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Limit>>(){
                    // Last step of the chain: saving the limit ends the sign-in with loginSuccess.
                    override fun onNext(t: HttpEntity<Limit>) {
                        dbApi.saveLimit(t.data)

                        v.loginSuccess()
                    }

                    // Failure still ends in loginSuccess: after the toast's runnable when there is
                    // a message, or directly on the null-message check below.
                    override fun onFail(exception: NetError) {
                        exception.message?.let {
                            v.toast(it, object : ToastRunnable() {
                                override fun function() {
                                    v.loginSuccess()
                                }
                            })
                        }
                        if (exception.message == null) v.loginSuccess()

                    }

                })
    }

    /**
     * Uses the merchant userId that login's onNext saves, so it must run after saveMerchant; a
     * failure here ends with loginFail.
     */
    fun getCigarettes(){
        v?.showProgressDialog("正在获取烟品数据")
        api.getCigarettes(dbApi.merchant.userId)
                .compose(XApi.getApiTransformer<HttpEntity<List<Cigarette>>>())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Cigarette>>>(){
                    override fun onNext(t: HttpEntity<List<Cigarette>>) {
                        dbApi.saveCigarettes(t)
                        getCart()
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        if (exception.message == null) v.loginFail()
                        exception.message?.let {
                            v.toast(it, object : ToastRunnable() {
                                override fun function() {
                                    v.loginFail()
                                }
                            })
                        }
                    }
                })
    }

    private fun getCart(){
        v?.showProgressDialog("正在获取购物车")
        api.getCart(dbApi.merchant.userId)
                .compose(XApi.getApiTransformer<HttpEntity<List<Cart>>>())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Cart>>>(){
                    override fun onNext(t: HttpEntity<List<Cart>>) {
                        // Each non-null cart gets its snake_case fields copied into the camelCase
                        // ones before it is kept. An entry that throws is logged and left out,
                        // while the others are still saved.
                        val carts = ArrayList<Cart>()
                        t.data?.let {
                            try {
                                it.forEach {cart ->
                                    cart?.let {it ->
                                        try {
                                            it.reqQty = it.req_qty
                                            it.cgtCode = it.cgt_code
                                            it.cgtName = it.cgt_name
                                            it.crtDate = it.crt_date
                                            it.crtTime = it.crt_time
                                            it.ordQty = it.ord_qty
                                            carts.add(it)
                                        }catch (e:Exception){
                                            e.printStackTrace()
                                            XLog.e(e.message)
                                        }

                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                                XLog.e(e.message)
                            }

                        }
                        // The old cart is removed before saving, so the store holds only what this
                        // response returned; a null data list leaves an empty cart.
                        dbApi.removeCart()
                        dbApi.saveCart(carts)

                        // The order fetch is keyed by custCode, while the cigarette and cart
                        // requests use userId.
                        getCurrentOrder(dbApi.merchant.custCode)

                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        if (exception.message == null) v.loginFail()
                        exception.message?.let {
                            v.toast(it, object : ToastRunnable() {
                                override fun function() {
                                    v.loginFail()
                                }
                            })
                        }
                    }
                })
    }

    /**
     * 获取机构数据
     */
    private fun getOrganize(id: String, type: String) {


        // A cached list skips the network; the progress dialog shown by getOrganize() is then left
        // as it is.
        if (comps.containsKey(id) && comps[id] != null) {
            getOrganizeSuccese(comps[id], type)
            return
        }

        api.organize(id+"").compose(XApi.getApiTransformer<HttpEntity<List<Organize>>>()
                ).compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Organize>>>() {
                    override fun onNext(organizes: HttpEntity<List<Organize>>) {
                        // The list is cached under the requested id before processing, so a later
                        // request for the same parent is answered from comps.
                        v?.closeProgressDialog()
                        comps.put(id,organizes.data)
                        getOrganizeSuccese(organizes.data, type)
                    }

                    // Any organization failure aborts sign-in.
                    override fun onFail(exception: NetError) {
                        exception.message?.let { v.toast(it,false) }
                        v.closeProgressDialog()
                        v.loginFail()
                    }
                })
    }

    /**
     * 存储机构数据，并且设置默认值给机构
     * @param organizes
     * @param type
     */
    private fun getOrganizeSuccese(organizes: List<Organize>?, type: String) {
        // A null or empty list cannot supply a default selection, so sign-in fails here.
        if (organizes == null || organizes.isEmpty()) {
            v.toast("数据异常", false)
            v.loginFail()
            return
        }
        if (type == "province") {
            this.organizes = organizes
            // Provinces are matched against the cached name by orgName, not by id, and only while
            // init is set.
            var lastProvence = ACache.getInstance(v).get("xsmmProvence")
            if (!TextUtils.isEmpty(lastProvence) && init) {//判断上次登录过的省级机构是否存在，如果存在，默认选中
                for (org in organizes) {
                    if (lastProvence == org.orgName) {
                        this.province = org
                        getOrganize("" + province!!.id,"comp")
                        return
                    }
                }
            }
            //默认选择第一个省级机构
            province = this.organizes!![0]

            //获取机构信息
            getOrganize("" + province!!.id,"comp")
        } else if (type == "comp") {
            // Company step: the result of fetching children of the chosen province id.
            mComps = organizes
            var lastCompany = ACache.getInstance(v).get("xsmorgCode")
            //判断是否有缓存的机构数据
            if (!TextUtils.isEmpty(lastCompany) && init) {
                // Cleared before searching, so later runs without a new getOrganize() call always
                // pick the first province and company.
                init = false
                for (org in organizes) {
                    if (lastCompany == org.orgName) {
                        comp = org
                        //获取授权参数
                        login()
                        return
                    }
                }
            }

            //默认第一个机构被选中
            comp = mComps!![0]

            login()
        } else {
            v?.toast("数据异常", false)
            v?.loginFail()
        }
    }

    /**
     * 使用缓存的账号信息尝试登录
     */
    fun login() {
        // Reads the cached credentials and authorizes with remember-password on and flag "1".
        var mAccount = ACache.getInstance(v).get("xsmaccount")
        var mCell = ACache.getInstance(v).get("xsmcell")
        var mPass = ACache.getInstance(v).get("xsmpass")
        login(mAccount, mCell, mPass, true, "1")
    }

    /**
     * 尝试登录
     *
     * @param account  账号
     * @param cell     电话
     * @param pass     密码
     * @param rember   是否记住密码
     */
    fun login(account: String, cell: String, pass: String, rember: Boolean, flag: String) {

        // Checks run in a fixed order: organizations, then the phone format (only when a phone is
        // given), account and password. Each failure toasts and returns without calling loginFail.
        if (comp == null || province == null) {
            v?.toast("没有烟草公司数据，无法授权")
            return
        }

        if (!TextUtils.isEmpty(cell) && !Utill.isMobileNO(cell)) {
            v?.toast("手机号格式不正确")
            return
        }

        if (TextUtils.isEmpty(account)) {
            v?.toast("请输入新商盟账号")
            return
        }

        if (TextUtils.isEmpty(pass)) {
            v?.toast("密码不能为空")
            return
        }

        v.showProgressDialog("正在获取授权")

        // The password is encrypted with the selected company's public key and Base64-encoded with
        // URL_SAFE. That flag alone still wraps lines, so the newlines are stripped to get a
        // single-line value.
        api.authorize("", comp!!.orgCode, cell, account, Base64.encodeToString(RSACoder.encryptByPublicKey(pass, comp!!.publickey), Base64.URL_SAFE).replace("\n", ""), flag)
                .compose(XApi.getApiTransformer<HttpEntity<Merchant>>())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Merchant>>() {
                    override fun onNext(merchant: HttpEntity<Merchant>) {
                        // A response without merchant data fails sign-in.
                        if (merchant.data == null) {
                            v?.closeProgressDialog()
                            v?.toast("请联系烟草客户经理")
                            v?.loginFail()
                            return
                        }
                        //存储账号信息供下次登录使用
                        ACache.getInstance(v).put("xsmaccount", account)
                        ACache.getInstance(v).put("xsmcell", cell)
                        //记住密码
                        if (rember) {
                            // Removing the password when rember is false means the next
                            // getOrganize() finds no cached password and calls loginFail.
                            ACache.getInstance(v).put("xsmpass", pass)
                        } else {
                            ACache.getInstance(v).remove("xsmpass")
                        }
                        //存储所选机构
                        ACache.getInstance(v).put("xsmorgCode", comp!!.orgName)
                        //存储省级机构
                        ACache.getInstance(v).put("xsmmProvence", province!!.orgName)
                        //存储APP URL
                        if (!TextUtils.isEmpty(province!!.appUrl)) {
                            // The app URL is saved only when the province provides one; otherwise
                            // the stored value is left as it was.
                            dbApi.saveUrl(province!!.appUrl)
                        }

                        //全局存储商盟数据
                        dbApi.saveMerchant(merchant.data)

                        // The fetch chain starts here, and the daily login marker below is written
                        // right away, before the chain finishes.
                        getCigarettes()

                        //记录当天已登录
                        ACache.getInstance(BaseApplication.context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "xsm_login", "0")

                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        // Error code 0001 asks for confirmation. Confirming retries with the same
                        // credentials and flag "0", while cancelling only dismisses the dialog and
                        // calls neither loginSuccess nor loginFail.
                        if ("0001" == exception.code) {
                            var dialog = CommonAlertDialog(v)
                            dialog.msg = "本次登录将在本机（设备）绑定此新商盟账号，绑定后将无法在其他设备上使用本手机订烟系统，是否继续登录？"
                            dialog.sureMsg = "确认登录"
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    dialog?.let { it.dismiss() }
                                    login(account, cell, pass, rember, "0")
                                }

                                override fun onCancle() {
                                    super.onCancle()
                                    dialog?.let { it.dismiss() }
                                }
                            })
                            dialog.show()
                        } else {
                            // All other errors toast their message and fail sign-in.
                            exception.message?.let { v.toast(it) }
                            v.loginFail()
                        }
                    }
                })
    }

    /**
     * No setup is needed; all state is set up by getOrganize().
     */
    override fun init() {

    }
}
