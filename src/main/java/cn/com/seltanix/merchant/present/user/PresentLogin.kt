/*
 * Drives the merchant login screen: it fetches a one-time key, RSA-encrypts the password with it,
 * and sends it to one of three login endpoints chosen by the account's prefix. A successful login
 * saves the user, clears today's failure counter and starts a version check. VersionManage then
 * calls back into synCookies and initAdvertising, which end in the view's loginSuccess. Failed
 * logins raise a per-day counter, stored in ACache under a date key, that locks the login button
 * for longer and longer. init must run when the screen starts so a lock survives restarts.
 */
package cn.com.seltanix.merchant.present.user

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import cn.com.seltanix.merchant.ReportJPushService
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.bean.ShopInfoBatchQueryReturn
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.user.ChangePassActivity
import cn.com.seltanix.merchant.ui.user.LoginActivity
import com.galnotia.cn.utill.cache.DataCache
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.utill.VersionManage
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.application.Application
import com.seltanix.common.bean.AdminAuthUser
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication.Companion.context
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.base.BaseView
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.GetDeviceId
import com.galnotia.cn.utill.utill.VersionUtill
import com.galnotia.cn.utill.utill.rsa.RSACoder
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil
import com.galnotia.speech.SpeechUtill
import com.trello.rxlifecycle3.LifecycleProvider

import io.reactivex.Flowable

/**
 * Presenter bound to LoginActivity; every callback talks to the screen through v, and all Rx
 * chains are bound to its lifecycle, so results that arrive after the activity is destroyed are
 * dropped.
 */
class PresentLogin(view: LoginActivity) : BasePresent<LoginActivity>(view) {

    var api = Api()
    /**
     * Version checker for this activity; its listener, set in init, carries the flow on after
     * reportJPush asks for a version check.
     */
    var version: VersionManage = VersionManage(view as BaseActivity<*, *>)

    /**
     * Failed login attempts today, shared by the three login paths and loaded from cache by init;
     * above 4 it sets the lock time.
     */
    var loginerr: Int = 0

    /**
     * Both cancleVersion and newVersion go on to the same cookie sync and advert fetch, so the
     * login finishes whichever the user picks; error callbacks only close the progress dialog and
     * show a message, leaving the user on the login screen.
     */
    init {
        version.setListener(object : VersionManage.VersionListener {

            override fun cancleVersion() {

                synCookies()
                initAdvertising()
            }

            override fun newVersion() {
                synCookies()
                initAdvertising()
            }

            override fun downloadError() {
                view.closeProgressDialog()
                view.toast("下载更新失败")
            }

            override fun getVersionError(msg: String) {
                view.closeProgressDialog()
                view.toast(msg)
            }

            override fun readUp() {
                view.closeProgressDialog()
            }


        })
    }

    /**
     * Last step of the login chain: it refreshes the cached advert list, then always hands control
     * to the view.
     */
    fun initAdvertising() {
        // Seeds the advert counter with "0" on first run so the numeric read below has a value to
        // parse.
        if (!ACache.getInstance(context()).contains("advertisingTime")) {
            ACache.getInstance(context()).put("advertisingTime", "0")
        }
        Api().advertising
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<List<Advertising>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<List<Advertising>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<List<Advertising>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Advertising>>>>() {
                    // Stores the advert list as JSON only when both wrapper levels succeed and
                    // carry data; otherwise the old cached list is kept.
                    override fun onNext(t: HttpEntity<HttpEntity<List<Advertising>>>) {
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            ACache.getInstance(context()).put("advertising", Gson().toJson(t.data.data))
                            // Wraps the counter: once it passes 100 it goes back to "0", e.g. a
                            // stored "101" becomes "0" while "100" is kept.
                            if (StringParse.stringToInt(ACache.getInstance(context()).get("advertisingTime")) > 100) {
                                ACache.getInstance(context()).put("advertisingTime", "0")
                            }
                        }
                        // Called on success and on failure alike, so a failed advert fetch never
                        // blocks entry to the app.
                        v.loginSuccess()
                    }

                    override fun onFail(error: NetError) {
                        XLog.e(error.message)
                        v.loginSuccess()
                    }
                })
    }

    /**
     * Loads the logged-in user's shops through DataCache, keyed per member as "home_shop_" plus
     * memberId; the user must already be saved, or the !! throws.
     */
    fun getShops() {
        val user = UserHelper.getInstance().user

        val dataCache = DataCache(
                v as BaseView<*>,
                "home_shop_" + user!!.memberId,
                api.getShopInfoList(user.memberId),
                v as LifecycleProvider<*>,
                object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<Shop>>>> {
                    // Only a success at both wrapper levels with a non-null list goes on to
                    // checkShop; anything else just shows a toast and stays put.
                    override fun upView(t: HttpEntity<HttpEntity<List<Shop>>>) {
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            checkShop(t.data.data)
                        } else {
                            v.toast("未查询到您的店铺信息")
                        }
                    }

                    // Both the network error with nothing cached and the plain network error end
                    // in the view's noShop.
                    override fun netErrorForNoData(error: NetError) {
                        v.noShop(error)
                    }

                    override fun netError(error: NetError) {
                        v.noShop(error)
                    }
                },
                object : TypeToken<HttpEntity<HttpEntity<List<Shop>>>>() {

                }.type)
        // Forces a network fetch with a progress message instead of settling for cached data.
        dataCache.getDataFromNet(true, "正在查询店铺信息")

    }

    /**
     * Gathers the non-empty custId of each shop into a list, then enters the main screen whatever
     * the list holds.
     */
    private fun checkShop(shops: List<Shop>) {
        val monopolyLicenseNoList = ArrayList<String>()
        for (shop in shops) {
            if (!TextUtils.isEmpty(shop.custId)) {
                monopolyLicenseNoList.add(shop.custId)
            }
        }

        v.enterMain()

    }

    /**
     * Settles which device id to use and saves it before any login request; loginXsm reads the
     * stored "deviceId" right after this runs.
     */
    private fun initDevice() {
        val fuckDeviceId = GetDeviceId.getDeviceId(v)
        var cache = SharedPref.getInstance(context()).getString("deviceId", "")
        // First run or cleared prefs: the stored value starts as the id the device reports now.
        if (TextUtils.isEmpty(cache)) {
            cache = fuckDeviceId
        }
        var deviceID = cache
        // When the stored id and the current one differ, the current id wins by default.
        if (!TextUtils.isEmpty(cache) && cache != fuckDeviceId) {
            deviceID = fuckDeviceId
            // The stored id is kept instead if it has no "-" or the device is older than Android
            // O; e.g. stored "abc123" against current "x-y" keeps "abc123", while stored "a-b" on
            // API 28 takes the current id.
            if (!cache.contains("-") || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                deviceID = cache
            }
        }
        // The chosen id is written to both GetDeviceId and SharedPref so both stores hold the same
        // value; speech init follows.
        GetDeviceId.saveDeviceID(deviceID, v)
        SharedPref.getInstance(context()).putString("deviceId", deviceID)
        SpeechUtill.initSpeech(v)
    }


    /**
     * Batch-queries shop info for the given licence numbers and either sends the view to authorise
     * the returned infos or goes straight to the main screen.
     */
    private fun getAuthData(monopolyLicenseNoList: List<String>) {
        api.shopInfoBatchQuery(monopolyLicenseNoList)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>?) {
                        // A non-empty infos list returns early after asking the view to authorise;
                        // an empty or missing list falls through to enterMain.
                        if (t != null && t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            if (t.data.data.infos != null && t.data.data.infos.isNotEmpty()) {
                                //去授权
                                v.authMiniProgress(t.data.data.infos)
                                return
                            }
                            v.enterMain()
                        } else {
                            v.toast("查询失败103", object : ToastRunnable() {
                                override fun function() {
                                    v.enterMain()
                                }
                            })
                        }
                    }

                    // Every failure still ends in enterMain, run once the toast finishes, with the
                    // error message added when there is one.
                    override fun onFail(error: NetError?) {
                        v.closeProgressDialog()
                        if (error?.message != null) {
                            val message = error?.message
                            v.toast("查询失败103:$message", object : ToastRunnable() {
                                override fun function() {
                                    v.enterMain()
                                }
                            })
                        } else {
                            v.toast("查询失败103", object : ToastRunnable() {
                                override fun function() {
                                    v.enterMain()
                                }
                            })
                        }
                    }
                })
    }

    /**
     * Copies the app's HTTP cookies into the WebView CookieManager so web pages share the login
     * session; runs on every path where the version check lets the login go on.
     */
    fun synCookies() {
        try {
            // Below API 21 the CookieSyncManager must exist before CookieManager is used and
            // synced.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(context())
            }
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Old session cookies are dropped first so only the current login's cookies stay in
            // the WebView store.
            if (Build.VERSION.SDK_INT < 21) {
                cookieManager.removeSessionCookie()
            } else {
                cookieManager.removeSessionCookies(null)
            }
            // Reads the cookies the login requests left in the app's cookie store; getToken clears
            // them before a login starts.
            val cookies = Application.getCookie()
            var i = 0
            val count = cookies.size
            //将cookie存入cookieManager 用于访问 webview
            while (i < count) {
                val cookie = cookies[i]
                val cookieString = cookie!!.name + "=" + cookie.value
                // Each cookie is set as "name=value" against the API service URL, so it applies to
                // that host only.
                cookieManager.setCookie(App.apiService.service.url, cookieString)
                i++
            }
            // Persists the written cookies: sync on old devices, flush on API 21 and up.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync()
            } else {
                cookieManager.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Entry point for the login button: the first request fetches a key, and its callback hands
     * that key to login.
     */
    fun getToken(cell: String, pass: String, rember: Boolean) {

        v.showProgressDialog("登录中……")
        XLog.e("--------------" + cell)
        // Cookies are cleared before the key request so the session it opens is not mixed with one
        // from an earlier login.
        Application.clearCookies()
        getToken(cell)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<KeyValue>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<KeyValue>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<KeyValue>>>()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<KeyValue>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<KeyValue>>) {
                        // Three failure shapes: outer failure or a null key clears cookies and
                        // shows a fixed message, while a missing inner data shows the server's msg
                        // if present.
                        if (t.isSuccess) {
                            if (t.data != null && t.data.data != null) {
                                if (t.data.data.key != null) {
                                    login(cell, pass, rember, t.data.data.key)
                                } else {
                                    v.closeProgressDialog()
                                    Application.clearCookies()
                                    v.toast("登陆异常")
                                }
                            } else {
                                v.closeProgressDialog()
                                v.toast(t.data?.msg ?: "登陆异常")
                            }
                        } else {
                            v.closeProgressDialog()
                            Application.clearCookies()
                            v.toast("登陆异常")
                        }
                    }

                    // On a network failure the message is shown only when present, and the failure
                    // does not count toward loginerr.
                    override fun onFail(exception: NetError) {
                        if (exception.message != null) {
                            v.toast(exception.message)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * Chooses the key endpoint with the same prefix rules that login uses to choose the login
     * call, so the key comes from the matching service; e.g. "YC01" uses adminAuthToken, "5123"
     * custIdToken, and any other input token.
     */
    fun getToken(cell: String): Flowable<HttpEntity<HttpEntity<KeyValue>>> {
        return when {
            cell.startsWith("YC") -> {
                api.adminAuthToken
            }
            cell.startsWith("5") -> {
                api.custIdToken
            }
            else -> {
                api.token
            }
        }
    }

    /**
     * Runs after each successful login: counts today's logins, starts ReportJPushService and
     * begins the version check that leads on to synCookies and initAdvertising.
     */
    fun reportJPush(memebrId: String) {
        // Per-day login count keyed by "login_" plus today's date; a missing value stores "1",
        // otherwise the parsed count plus one, e.g. "3" becomes "4".
        val todayCount = ACache.getInstance(context()).get("login_" + DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYY_MM_DD_CN))
        if (TextUtils.isEmpty(todayCount)) {
            ACache.getInstance(context()).put("login_" + DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYY_MM_DD_CN), "" + 1)
        } else {
            val count = StringParse.stringToInt(todayCount)
            ACache.getInstance(context()).put("login_" + DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYY_MM_DD_CN), "" + (count + 1))
        }

        val intent = Intent(v, ReportJPushService::class.java)
        v.startService(intent)
        //上报极光信息 用来推送
        v.showProgressDialog("正在检查版本")
        // The progress dialog opened here is closed by the VersionManage listener callbacks set in
        // init.
        version.checkPromission(memebrId, "hmgj", "" + VersionUtill.getVersionCode(v))
    }


    /**
     * Second stage of login; nonceStr is the key returned by the getToken request.
     */
    fun login(cell: String, pass: String, rember: Boolean, nonceStr: String) {
        // Runs first so the stored device id is current when loginXsm reads it.
        initDevice()
        try {
            val master = pass
            // The plain password is RSA-encrypted with the key, Base64-encoded in URL-safe form,
            // and stripped of the line breaks Base64 adds.
            val result = String(Base64.encode(RSACoder.encryptByPublicKey(master, nonceStr), Base64.URL_SAFE))
            val password1 = result.replace("\n", "")
            // Same prefix order as getToken(cell): "YC" is tested before "5", so a value matching
            // both would take the admin path.
            if (cell.startsWith("YC")) {
                loginAdminAuth(cell, password1, pass, rember)
            } else if (cell.startsWith("5")) {
                loginXsm(cell, password1, pass, rember)
            } else {
                loginRedCode(cell, password1, rember, pass)
            }
        } catch (e: Exception) {
            v.closeProgressDialog()
            e.printStackTrace()
            v.toast("登陆异常")
        }

    }

    /**
     * Login for accounts starting with "5"; also sends the device id saved by initDevice.
     */
    private fun loginXsm(cell: String, password1: String, pass: String, rember: Boolean) {
        api.xsmLogin(cell, password1, SharedPref.getInstance(context()).getString("deviceId", ""))
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<User>>>()).compose(XApi.getApiTransformer<HttpEntity<HttpEntity<User>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<User>>>())
                .subscribeWith(object : ApiSubscriber<HttpEntity<HttpEntity<User>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<User>>) {
                        if (t.isSuccess) {
                            // A success reply with no inner success or an empty memberId only
                            // closes the dialog: nothing is saved and no message appears.
                            if (t.data == null || !t.data.isSuccess || TextUtils.isEmpty(t.data.data.memberId)) {
                                v.closeProgressDialog()
                                return
                            }
                            // The typed account is written onto the user before saving, so the
                            // saved user carries the login input.
                            t.data.data.cell = cell
                            UserHelper.getInstance().saveUser(t.data.data)
                            Utills.saveAccount(cell, pass, rember)
                            // Success resets today's stored failure count to "0"; the in-memory
                            // loginerr keeps its value.
                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "0")
                            CommonUtill.saveXsmAccount(cell, pass)
                            reportJPush(t.data.data.memberId)
                        } else {
                            // This code locks login for 1800 seconds at once and skips the
                            // counter.
                            if ("2002-0002" == t.code) {
                                v.closeProgressDialog()
                                if (t.msg != null) {
                                    v.toast(t.msg)
                                }
                                v.clearPass()
                                v.disLogin(1800)
                                return
                            }
                            if ("2002-0001" == t.code) {
                                //密码错误了
                                v.clearPass()
                            }
                            // The count is saved under today's date so init can restore it on the
                            // next start; a new day's key begins with nothing stored.
                            loginerr += 1
                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                            if (loginerr > 4) {
                                // Lock grows 30 seconds per failure beyond 4 and is capped at 300:
                                // 5 failures give 30, 7 give 90, 14 or more give 300.
                                var errtime = (loginerr - 4) * 30
                                if (errtime > 300) {
                                    errtime = 300
                                }
                                v.toast("" + t.msg)
                                v.disLogin(errtime)
                            } else {
                                v.toast("" + t.msg)
                            }
                            v.closeProgressDialog()
                        }
                    }

                    // Network-level failures carry the same codes and follow the same counting and
                    // lock rules as a failed reply.
                    override fun onFail(exception: NetError) {

                        v.closeProgressDialog()

                        // Auth errors return silently after the dialog closes, without counting
                        // toward the lock.
                        if (exception.type == NetError.AuthError) {
                            return
                        }
                        if ("2002-0002" == exception.code) {
                            if (exception.message != null) {
                                v.toast(exception.message)
                            }
                            v.clearPass()
                            v.disLogin(1800)
                            return
                        }
                        if ("2002-0001" == exception.code) {
                            //密码错误了
                            v.clearPass()
                        }
                        loginerr += 1
                        ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                        if (loginerr > 4) {
                            var errtime = (loginerr - 4) * 30
                            if (errtime > 300) {
                                errtime = 300
                            }
                            v.toast("" + exception.message)
                            v.disLogin(errtime)
                        } else {
                            v.toast("" + exception.message)
                        }
                    }
                })
    }


    /**
     * Login for every account that is neither "YC" nor "5"; same failure handling as loginXsm,
     * plus a password strength check on success.
     */
    private fun loginRedCode(cell: String, password1: String, rember: Boolean, pass: String) {
        api.login(cell, password1)
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<User>>>())
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<User>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<User>>>()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<User>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<User>>) {
                        if (t.isSuccess) {

                            if (t.data == null || !t.data.isSuccess || TextUtils.isEmpty(t.data.data.memberId)) {
                                v.closeProgressDialog()
                                return
                            }
                            t.data.data.cell = cell
                            UserHelper.getInstance().saveUser(t.data.data)
                            Utills.saveAccount(cell, pass, rember)

                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "0")

                            // A weak password stops the flow: the user and account are already
                            // saved and the counter reset, but reportJPush is not called, so no
                            // version check or main screen follows unless the user changes the
                            // password.
                            if (!StringParse.checkPass(pass)) {
                                val dialog = CommonAlertDialog(v)
                                dialog.setMsg("尊敬的零售户：\r\n\t由于安全需要，本系统用户登录密码启用强度验证，您当前的密码过于简单，请修改后登录。")
                                dialog.setSureMsg("修改密码")
                                dialog.setCancleMsg("取消")
                                dialog.show()
                                dialog.setDialogListener(object : OnAlertDialogListener() {
                                    override fun onSure() {
                                        super.onSure()
                                        // Opens the password change screen from this activity; the
                                        // dialog is dismissed after the launch.
                                        Router.newIntent(v as Activity).to(ChangePassActivity::class.java).launch()
                                        dialog.dismiss()
                                    }

                                    override fun onCancle() {
                                        super.onCancle()
                                        dialog.dismiss()
                                    }
                                })
                                v.closeProgressDialog()
                                v.clearPass()
                            } else {
                                reportJPush(t.data.data.memberId)
                            }
                        } else {
                            if ("2002-0002" == t.code) {
                                v.closeProgressDialog()
                                if (t.msg != null) {
                                    v.toast(t.msg)
                                }
                                v.clearPass()
                                v.disLogin(1800)
                                return
                            }
                            if ("2002-0001" == t.code) {
                                //密码错误了
                                v.clearPass()
                            }
                            loginerr += 1
                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                            if (loginerr > 4) {
                                var errtime = (loginerr - 4) * 30
                                if (errtime > 300) {
                                    errtime = 300
                                }
                                v.toast("" + t.msg)
                                v.disLogin(errtime)
                            } else {
                                v.toast("" + t.msg)
                            }
                            v.closeProgressDialog()
                        }
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()

                        if (exception.type == NetError.AuthError) {
                            return
                        }
                        if ("2002-0002" == exception.code) {
                            if (exception.message != null) {
                                v.toast(exception.message)
                            }
                            v.clearPass()
                            v.disLogin(1800)
                            return
                        }
                        if ("2002-0001" == exception.code) {
                            //密码错误了
                            v.clearPass()
                        }
                        loginerr += 1
                        ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                        if (loginerr > 4) {
                            var errtime = (loginerr - 4) * 30
                            if (errtime > 300) {
                                errtime = 300
                            }
                            v.toast("" + exception.message)
                            v.disLogin(errtime)
                        } else {
                            v.toast("" + exception.message)
                        }
                    }
                })
    }

    /**
     * Login for accounts starting with "YC"; it saves an AdminAuthUser, and its userCode takes the
     * place of memberId in reportJPush.
     */
    private fun loginAdminAuth(login: String, password: String, masterPass: String, rember: Boolean) {
        // Every "YC" in the input is removed, not only the leading one, e.g. "YC123" is sent as
        // "123".
        api.loginAdminAuth(login.replace("YC", ""), password)
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<AdminAuthUser>>>())
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<AdminAuthUser>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<AdminAuthUser>>>()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<AdminAuthUser>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<AdminAuthUser>>) {
                        // Unlike the other paths, the dialog is closed before the reply is
                        // checked, so the version check in reportJPush opens a fresh one.
                        v.closeProgressDialog()
                        // Success is judged only by a non-empty userCode, not by the outer or
                        // inner isSuccess flags.
                        if (t.data != null && t.data.data != null && !TextUtils.isEmpty(t.data.data.userCode)) {
                            Utills.saveAccount(login, masterPass, rember)
                            UserHelper.getInstance().saveAdminAuthUser(t.data.data)
                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "0")
                            reportJPush(t.data.data.userCode)
                        } else {
                            if ("2002-0002" == t.code) {
                                if (t.msg != null) {
                                    v.toast(t.msg)
                                }
                                v.clearPass()
                                v.disLogin(1800)
                                return
                            }
                            if ("2002-0001" == t.code) {
                                //密码错误了
                                v.clearPass()
                            }
                            loginerr += 1
                            ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                            if (loginerr > 4) {
                                var errtime = (loginerr - 4) * 30
                                if (errtime > 300) {
                                    errtime = 300
                                }
                                // This path shows its own message with the lock length instead of
                                // the server msg.
                                v.toast("登录失败 请" + errtime + " 秒之后再试")
                                v.disLogin(errtime)
                            } else {
                                v.toast("登录失败")
                            }
                        }
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()

                        if (exception.type == NetError.AuthError) {
                            return
                        }
                        if ("2002-0002" == exception.code) {
                            if (exception.message != null) {
                                v.toast(exception.message)
                            }
                            v.clearPass()
                            v.disLogin(1800)
                            return
                        }
                        if ("2002-0001" == exception.code) {
                            //密码错误了
                            v.clearPass()
                        }
                        loginerr += 1
                        ACache.getInstance(context()).put(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login", "" + loginerr)
                        if (loginerr > 4) {
                            var errtime = (loginerr - 4) * 30
                            if (errtime > 300) {
                                errtime = 300
                            }
                            v.toast("" + exception.message)
                            v.disLogin(errtime)
                        } else {
                            v.toast("" + exception.message)
                        }
                    }
                })
    }

    /**
     * Call when the screen starts: restores today's failure count and re-applies the lock if it is
     * over 4, e.g. a stored "6" locks for 60 seconds.
     */
    fun init() {
        val err = ACache.getInstance(context()).get(DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD) + "hmgj_login")
        loginerr = StringParse.stringToInt(err)
        if (loginerr > 4) {
            var errtime = (loginerr - 4) * 30
            if (errtime > 300) {
                errtime = 300
            }
            v.disLogin(errtime)
        }
    }

    /**
     * Forwards resume to VersionManage.
     */
    fun onResume() {
        version.onResume()
    }
}
