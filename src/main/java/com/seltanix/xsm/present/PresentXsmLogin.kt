/*
 * Drives a login screen: it loads a two-level organization list (provinces, then the companies
 * under the chosen province), restores the previous choice from the cache, and sends an
 * authorization request with the password RSA-encrypted under the chosen company's public key.
 * After authorization succeeds, the calls are chained in a fixed order: cigarettes, then cart,
 * then current order, then order limit, after which the view is told login succeeded. Failed
 * authorizations are counted per day in the cache, and from the fifth failure on the view is
 * locked for a growing delay. Organization lists are kept in memory by parent id, so choosing a
 * province again does not refetch its companies.
 */
package com.seltanix.xsm.present

import android.text.TextUtils
import android.util.Base64

import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.utill.StringParse
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.bean.Limit
import com.seltanix.xsm.bean.Merchant
import com.seltanix.xsm.bean.Order
import com.seltanix.xsm.bean.Organize
import com.seltanix.xsm.ui.XsmLoginActivity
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

class PresentXsmLogin(v: XsmLoginActivity) : XsmBasePresent<XsmLoginActivity>(v, false) {

    /**
     * Currently chosen province and company; login refuses to run while either is null.
     */
    private var province: Organize? = null
    private var comp: Organize? = null
    /**
     * Last loaded province list and company list of the current province; select indexes into
     * these by the position picked in the dialog.
     */
    private var organizes: MutableList<Organize>? = null
    private var mComps: MutableList<Organize>? = null

    //按上一级id缓存的机构列表，省份的上一级id为0
    private var comps: HashMap<String, MutableList<Organize>> = hashMapOf()
    private val map: HashMap<String, Cigarette> = hashMapOf()

    /**
     * Clears stored data, reads today's failure count and starts the province load; setting init
     * lets the first province and company loads restore the choice saved by the last successful
     * login.
     */
    override fun init() {
        init = true
        dbApi.clearAll()
        // The counter key is today's date in YYYYMMDD form plus a suffix, so each calendar day
        // keeps its own count.
        loginerr = StringParse.stringToInt(ACache.getInstance(BaseApplication.context()).get(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "xsm_login"))
        if (loginerr > 4) {
            // The lock grows 30 seconds per failure past four and is capped at 300: 5 failures
            // give 30 s, 8 give 120 s, and 14 or more give 300 s.
            var time = (loginerr - 4) * 30
            if (time > 300) {
                time = 300
            }
            v.disLogin(time)
        }
        // Id "0" is the parent id of the provinces, as the comps comment says.
        getOrganize("0", "province")
    }

    /**
     * Today's failed-authorization count, loaded in init and incremented in login's failure
     * branch.
     */
    var loginerr: Int = 0

    /**
     * Third step of the post-login chain, called from getCart; whether or not the order arrives,
     * it moves on to getLimit.
     */
    fun getCurrentOrder(custId: String) {
        v.showProgressDialog("正在获取当前订单")
        api.current(custId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Order>>() {
                    override fun onNext(data: HttpEntity<Order>) {
                        dbApi.saveOrder(data.data)
                        getLimit(custId)
                    }

                    override fun onFail(error: NetError) {
                        // Error code 3001 is not shown as a toast; other errors are, and the chain
                        // continues either way.
                        if (!"3001".equals(error.code)) {
                            error.message?.let { v.toast(it) }
                        }
                        getLimit(custId)
                    }
                })
    }

    /**
     * Last step of the chain: it saves the limit and reports success, and a failure here still
     * ends in loginSuccess.
     */
    private fun getLimit(custId: String) {
        v.showProgressDialog("正在获取订烟限定")
        api.getLimit(custId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Limit>>() {
                    override fun onNext(data: HttpEntity<Limit>) {
                        dbApi.saveLimit(data.data)
                        v.loginSuccess()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let {
                            // With a message, success is signalled from the toast's callback; with
                            // no message it is signalled directly below.
                            v.toast(it, object : ToastRunnable() {
                                override fun function() {
                                    v.loginSuccess()
                                }
                            })
                        }
                        if (error.message == null) v.loginSuccess()
                    }
                })
    }

    /**
     * First step after authorization, keyed by the saved merchant's userId; a failure stops the
     * chain and closes the progress dialog.
     */
    fun getCigarettes() {
        v.showProgressDialog("正在获取烟品数据")
        api.getCigarettes(dbApi.getMerchant().userId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<MutableList<Cigarette>>>() {
                    override fun onNext(data: HttpEntity<MutableList<Cigarette>>) {
                        dbApi.saveCigarettes(data)
                        getCart()
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }

    private fun getCart() {
        v.showProgressDialog("正在获取购物车")
        api.getCart(dbApi.getMerchant().userId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<MutableList<Cart>>>() {
                    override fun onNext(t: HttpEntity<MutableList<Cart>>) {
                        // Copies each snake_case field onto its camelCase counterpart; null items
                        // and items whose copy throws are skipped, so carts holds only fully
                        // copied entries.
                        val carts = mutableListOf<Cart>()
                        if (t.data != null)
                            try {
                                t.data.forEach { i ->
                                    if (i != null) {
                                        try {
                                            i.reqQty = i.req_qty
                                            i.cgtCode = i.cgt_code
                                            i.cgtName = i.cgt_name
                                            i.crtDate = i.crt_date
                                            i.crtTime = i.crt_time
                                            i.ordQty = i.ord_qty
                                            carts.add(i)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            XLog.e(e.message)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                XLog.e(e.message)
                            }
                        // If a local cart is still unsaved, the user chooses: "yes" replaces it
                        // with the server cart, "no" keeps the local one, and both continue to
                        // getCurrentOrder. With no unsaved cart, the server cart replaces the
                        // local one without asking.
                        if (!dbApi.isSaveCart()) {
                            val dialog = CommonAlertDialog(v)
                            dialog.msg = "您还有上次未保存的购物车，是否需要使用浪潮购物车覆盖"
                            dialog.sureMsg = "是"
                            dialog.cancleMsg = "否"
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    dialog.dismiss()
                                    dbApi.removeCart()
                                    dbApi.saveCart(carts)
                                    // The order and limit steps use the merchant's custCode, while
                                    // the cigarette and cart steps use userId.
                                    getCurrentOrder(dbApi.getMerchant().custCode)
                                }

                                override fun onCancle() {
                                    super.onCancle()
                                    dialog.dismiss()
                                    getCurrentOrder(dbApi.getMerchant().custCode)
                                }
                            })
                            // An outside touch cannot close the dialog, so the chain goes on
                            // through one of the two buttons.
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        } else {
                            dbApi.removeCart()
                            dbApi.saveCart(carts)
                            getCurrentOrder(dbApi.getMerchant().custCode)
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }
                })
    }

    /**
     * Serves the list from comps when the parent id is cached; otherwise it fetches the list and
     * caches it under that id before passing it on. type says which level the list fills.
     */
    private fun getOrganize(id: String, type: String) {//获取下一级机构列表
        if (comps.containsKey(id) && comps[id] != null) {
            getOrganizeSuccese(comps[id], type)
            return
        }
        v.showProgressDialog("加载中")
        api.organize(id.toString() + "").compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<MutableList<Organize>>>() {
                    override fun onNext(data: HttpEntity<MutableList<Organize>>) {
                        v.closeProgressDialog()
                        // A null result is stored too, but the non-null check above means that id
                        // is fetched again next time.
                        comps[id] = data.data
                        getOrganizeSuccese(data.data, type)
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    private var init = false
    /**
     * An empty province list is rejected, but an empty company list is accepted and leaves comp
     * null, which blocks login.
     */
    private fun getOrganizeSuccese(data: MutableList<Organize>?, type: String) {
        if (data == null || "province" == type && data.isEmpty()) {
            v.toast("数据异常")
            return
        }
        if ("province" == type) {
            organizes = data
            var str = ACache.getInstance(v).get("xsmmProvence")
            // The cached province name is matched only while init is set; the return inside
            // forEach leaves this whole method, so the default choice below is skipped.
            if (!TextUtils.isEmpty(str) && init) {
                data.forEach {
                    if (str.equals(it.orgName)) {
                        province = it
                        v.upProvince(province!!.orgName)
                        getOrganize((province?.id).toString() + "", "comp")
                        return
                    }
                }
            }
            // With no cached match, the first province is chosen and its companies are loaded.
            province = organizes!![0]
            v.upProvince(province!!.orgName)
            getOrganize((province?.id).toString() + "", "comp")
        } else if ("comp" == type) {
            mComps = data
            var str = ACache.getInstance(v).get("xsmorgCode")
            if (!TextUtils.isEmpty(str) && init) {
                // Clearing init here ends the restoring, so provinces picked later in select
                // default to their first company.
                init = false
                data.forEach {
                    if (str.equals(it.orgName)) {
                        comp = it
                        v.upComp(it.orgName)
                        return
                    }
                }
            }
            // getOrNull keeps an empty list from throwing; comp becomes null and the view gets an
            // empty name.
            comp = mComps!!.getOrNull(0)
            v.upComp(comp?.orgName ?: "")
        } else {
            v.toast("数据异常")
        }
    }


    /**
     * flag is passed through to the server; the retry after the device-binding prompt passes "0".
     */
    fun login(account: String, cell: String, pass: String, rember: Boolean, flag: String) {
        if (comp == null || province == null) {
            v.toast("没有烟草公司数据，无法授权")
            return
        }
        // An empty phone number is allowed; only a non-empty one must pass the mobile-number
        // check.
        if (!TextUtils.isEmpty(cell) && !Utill.isMobileNO(cell)) {
            v.toast("手机号格式不正确")
            return
        }
        if (TextUtils.isEmpty(account)) {
            v.toast("请输入新商盟账号")
            return
        }
        if (TextUtils.isEmpty(pass)) {
            v.toast("密码不能为空")
            return
        }
        v.showProgressDialog("正在获取授权……")
        // The password is RSA-encrypted with the company's public key, then Base64-encoded in
        // URL-safe form with newlines stripped.
        api.authorize("", comp!!.orgCode, cell, account, Base64.encodeToString(RSACoder.encryptByPublicKey(pass, comp!!.publickey), Base64.URL_SAFE).replace("\n", ""), flag)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Merchant>>() {
                    override fun onNext(data: HttpEntity<Merchant>) {
                        if (data.data != null) {
                            // On success the account, phone, company name and province name are
                            // cached for the next launch; the password is cached only when rember
                            // is true and removed otherwise.
                            ACache.getInstance(v).put("xsmaccount", account)
                            ACache.getInstance(v).put("xsmcell", cell)
                            if (rember) {
                                ACache.getInstance(v).put("xsmpass", pass)
                            } else {
                                ACache.getInstance(v).remove("xsmpass")
                            }
                            ACache.getInstance(v).put("xsmorgCode", comp!!.orgName)
                            ACache.getInstance(v).put("xsmmProvence", province!!.orgName)
                            if (!TextUtils.isEmpty(province!!.appUrl)) {
                                dbApi.saveUrl(province!!.appUrl)
                            }
                            dbApi.saveMerchant(data.data)
                            getCigarettes()
                            // Writes "0" to today's stored failure counter after a successful
                            // authorization.
                            ACache.getInstance(BaseApplication.context())
                                    .put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "xsm_login", "0")
                        } else {
                            v.closeProgressDialog()
                            v.toast("请联系烟草客户经理")
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        // Code 0001 asks the user to confirm binding the account to this device;
                        // confirming repeats login with flag "0", cancelling only closes the
                        // dialog, and neither counts as a failure.
                        if ("0001".equals(error.code)) {
                            val dialog = CommonAlertDialog(v)
                            dialog.msg = "本次登录将在本机（设备）绑定此新商盟账号，绑定后将无法在其他设备上使用本手机订烟系统，是否继续登录？"
                            dialog.sureMsg = "确认登录"
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    dialog.dismiss()
                                    login(account, cell, pass, rember, "0")
                                }

                                override fun onCancle() {
                                    super.onCancle()
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                        } else {
                            // Any other failure raises and stores the count: failures 1 to 4 show
                            // how many tries remain (after 4 failures, 1 is left), and from the
                            // 5th on the login is locked with the same formula as in init.
                            loginerr += 1
                            ACache.getInstance(BaseApplication.context())
                                    .put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "xsm_login", loginerr.toString() + "")
                            if (loginerr > 4) {
                                var time = (loginerr - 4) * 30
                                if (time > 300) {
                                    time = 300
                                }
                                v.toast(error.message + "  您已经登录失败" + loginerr + " 次，请" + time + " 秒之后再试")
                                v.disLogin(time)
                            } else {
                                val i = 5 - loginerr
                                v.toast(error.message + " " + i + " 次后将限制登录")
                            }
                        }
                    }
                })

    }

    /**
     * Opens the picker on the loaded provinces; before the first province load succeeds there is
     * nothing to show.
     */
    fun showProvince() {
        if (organizes != null) {
            v.showSelectDialog(organizes!!, "province")
        } else {
            v.toast("数据异常")
        }
    }

    /**
     * Choosing a province starts loading its companies; comp keeps its old value until that list
     * arrives and getOrganizeSuccese replaces it.
     */
    fun select(position: Int, type: String) {
        if ("province" == type) {
            province = organizes!![position]
            if (province != null) {
                getOrganize((province?.id).toString() + "", "comp")
                v.upProvince(province!!.orgName)
            } else {
                v.toast("数据异常")
            }
        } else if ("comp" == type) {
            comp = mComps!![position]
            if (comp != null) {
                v.upComp(comp!!.orgName)
            } else {
                v.toast("数据异常")
            }
        } else {
            v.toast("数据异常")
        }
    }

    /**
     * Opens the picker on the current province's companies, which are set only after a company
     * list has loaded.
     */
    fun showComp() {
        if (mComps != null) {
            v.showSelectDialog(mComps!!, "comp")
        } else {
            v.toast("数据异常")
        }
    }

}
