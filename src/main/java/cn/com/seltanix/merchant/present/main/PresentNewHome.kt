/*
 * Drives the merchant home screen for the logged-in user. It loads the user's shops and narrows
 * them to the shop bound to the user's QR code. For a chosen shop it loads the home view list and
 * then the agreements not yet accepted, which chain into the day's trade notices. It also runs an
 * account authorization flow (custId, password, company code) whose unrecoverable failures clear
 * cookies and exit the app. The flow shares the fields user, shop, view and dialog, plus ACache
 * entries keyed by custId that hold the date of the last successful authorization. init() must run
 * first; init(shop) must run before getAgreement, agree or getXsmAuth can use a shop.
 */
package cn.com.seltanix.merchant.present.main

import android.content.Context
import android.text.TextUtils
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.bean.Agreement
import cn.com.seltanix.merchant.bean.CustComp
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.bean.XsmHttpEntity
import cn.com.seltanix.merchant.dialog.AgreementDialog
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.net.ManagementApi
import cn.com.seltanix.merchant.ui.main.NewHomeFragment
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.application.Application
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.dialog.CommonPassDialog
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.utill.CommonUtill
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

class PresentNewHome(v: NewHomeFragment) : BasePresent<NewHomeFragment>(v) {
    var api: Api = Api()
    var managementApi: ManagementApi = ManagementApi()
    /**
     * Assigned only in init(shop). While it is null, getXsmAuth does nothing and agree sends a
     * null shopQRCode.
     */
    var shop: Shop? = null
    var helper: UserHelper
    /**
     * Read once at construction from UserHelper and not refreshed afterwards, so a later login is
     * not seen by this presenter.
     */
    var user: User? = null

    /**
     * Null when no user was logged in at construction, in which case init() loads nothing.
     */
    val shopDataCache: DataCache<HttpEntity<HttpEntity<List<Shop>>>>?

    lateinit var view: DataCache<HttpEntity<HttpEntity<List<HomeView>>>>

    /**
     * When there is no user, this block asks for login through Lennon.requserLogin() and then
     * carries on: the flowable is still built with a null memberId, but no cache is created.
     */
    init {
        helper = UserHelper.getInstance()
        user = helper.user
        if (user == null) {
            Lennon.requserLogin()
        }
        val shopInfoFlowable = api.getShopInfoList(user?.memberId)
        // The cache key includes memberId, so each member's shop list is stored separately. A
        // response is accepted only when both the outer and the inner HttpEntity report success
        // with data; anything else shows an empty shop list. Both error callbacks report noShop to
        // the fragment.
        shopDataCache = if (user == null) null else DataCache<HttpEntity<HttpEntity<List<Shop>>>>(v, "home_shop_" + user!!.memberId, shopInfoFlowable, v, object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<Shop>>>> {
            override fun upView(t: HttpEntity<HttpEntity<List<Shop>>>) {
                if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                    checkShop(t.data.data)
                } else {
                    v.upShops(ArrayList<Shop>())
                }
            }

            override fun netErrorForNoData(exception: NetError) {
                v.noShop(exception)
            }

            override fun netError(error: NetError) {
                v.noShop(error)
            }

        }, object : TypeToken<HttpEntity<HttpEntity<List<Shop>>>>() {

        }.type)

    }

    /**
     * If the user carries a non-empty shopQRCode and a shop with the same code is in the list,
     * only that shop is saved and shown; otherwise the whole list is. Example: user code "A" and
     * shops [B, A, C] give [A]; with a blank code or no match, all three are kept. If two shops
     * share the code, the first one wins.
     */
    private fun checkShop(shops: List<Shop>) {
        if (!TextUtils.isEmpty(user!!.shopQRCode)) {
            if (shops != null && shops.size > 0) {
                for (shop in shops) {
                    if (user!!.shopQRCode == shop.shopQRCode) {
                        val temp = ArrayList<Shop>()
                        temp.add(shop)
                        helper.saveShop(temp)
                        v.upShops(temp)
                        return
                    }
                }
            }
        }
        helper.saveShop(shops)
        v.upShops(shops)
    }

    /**
     * The passed inform, when present, is placed first and the member's server advertisements are
     * appended after it. On a network failure only the inform is shown, or an empty list if there
     * was none.
     */
    fun getAdvertising(inform: Advertising?) {
        val informs = java.util.ArrayList<Advertising>()
        if (inform != null) {
            informs.add(inform)
        }
        // Without a user it returns before calling upAdvertising, so the fragment receives
        // nothing, not even the inform.
        if (user == null) return
        api.getAdvertisingByMemberId(user!!.memberId)
                .compose(XApi.getScheduler())
                .compose<HttpEntity<HttpEntity<MutableList<Advertising>>>>(XApi.getApiTransformer())
                .compose<HttpEntity<HttpEntity<MutableList<Advertising>>>>(v.bindToLifecycle<HttpEntity<HttpEntity<MutableList<Advertising>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<MutableList<Advertising>>>>() {
                    override fun onFail(error: NetError) {
                        XLog.e(error.message)
                        v.upAdvertising(informs)
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<MutableList<Advertising>>>) {
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            informs.addAll(t.data.data)
                        }
                        v.upAdvertising(informs)
                    }

                })
    }

    /**
     * Starts only the shop load; loading per shop happens in init(shop).
     */
    fun init() {
        getShopInfoList()
    }

    private fun getShopInfoList() {
        shopDataCache?.getData()
    }

    private fun viewList() {
        view.getData()
    }

    /**
     * Stores the shop as JSON under the ACache key "shop", removing the old entry first. It then
     * builds a view cache keyed by the shop's QR code and starts three loads in order: home view,
     * agreements and then notices. It requires a logged-in user.
     */
    fun init(shop: Shop) {
        ACache.getInstance(BaseApplication.context()).remove("shop")
        ACache.getInstance(BaseApplication.context()).put("shop", Gson().toJson(shop))
        this.shop = shop
        // Unlike the shop callback, this one ignores the outer isSuccess and checks only the inner
        // entity. Errors are only logged, so the home view keeps whatever it showed before.
        view = DataCache<HttpEntity<HttpEntity<List<HomeView>>>>(v, "home_view_" + shop.shopQRCode, api.viewList(user!!.memberId, shop.shopQRCode), v, object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<HomeView>>>> {
            override fun upView(t: HttpEntity<HttpEntity<List<HomeView>>>) {
                if (t.data != null && t.data.isSuccess && t.data.data != null) {
                    v.upView(t.data.data)
                }
            }

            override fun netErrorForNoData(exception: NetError) {
                XLog.e(exception.message)
            }

            override fun netError(exception: NetError) {
                XLog.e(exception.message)
            }

        }, object : TypeToken<HttpEntity<HttpEntity<List<HomeView>>>> () {

        }.type)
        // Must come after the assignment above, because view is lateinit.
        viewList()
        getAgreement(shop)
    }

    /**
     * Sends only the agreements not yet agreed to, with index 0, to the fragment. The notice
     * request follows on every path, success or failure, so the two requests always run one after
     * the other.
     */
    private fun getAgreement(shop: Shop) {
        api.queryAgreement(shop.shopQRCode, "0", shop.shopQRCode).compose(XApi.getApiTransformer()).compose(XApi
                .getScheduler()).compose(v.bindToLifecycle()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<MutableList<Agreement>>>>() {
            override fun onNext(t: HttpEntity<HttpEntity<MutableList<Agreement>>>) {
                if (t.isSuccess && t.data != null && t.data.data != null) {
                    val data = t.data.data
                    if (data != null && data.size > 0) {
                        val temp = ArrayList<Agreement>()
                        for (agreement in t.data.data) {
                            if (!agreement.isAgree) {
                                temp.add(agreement)
                            }
                        }
                        // Called even when every agreement is already agreed, in which case temp
                        // is empty. It is skipped only when the server list itself is empty.
                        v.upAgreements(temp, 0)
                    }
                }
                // Runs even when the response was unsuccessful, so a failed agreement lookup does
                // not block notices.
                getNoticeTradeMessage(shop)
            }

            override fun onFail(error: NetError) {
                v.closeProgressDialog()
                getNoticeTradeMessage(shop)
            }
        })
    }

    /**
     * Fetches notices at most once per login value per day. The marker key
     * "NoticeTradeMessage_<code>_<date>" stores the value that was under "login_<date>" when
     * notices were last shown. Example: login value L1 and no marker, so it fetches and stores L1;
     * a second call the same day finds L1 == L1 and skips; if the login value becomes L2, it
     * fetches again.
     */
    fun getNoticeTradeMessage(shop: Shop) {
        val today = ACache.getInstance(BaseApplication.context()).get("NoticeTradeMessage_" + shop.shopQRCode + "_" + DateUtil.getDate(DateUtil.getNowDate()))
        val login = ACache.getInstance(BaseApplication.context()).get("login_" + DateUtil.DateToString(DateUtil.getNowDate(), DateStyle.YYYY_MM_DD_CN))
        if (TextUtils.isEmpty(today) || today != login) {
            managementApi.getNoticeTradeMessage("10", "1", shop.shopQRCode)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(v.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>>() {
                        override fun onNext(t: HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>) {
                            if (t.isSuccess && t.data != null && t.data.data != null && t.data.data.rows != null) {
                                if (t.data.data.rows != null && t.data.data.rows.size > 0) {
                                    val list = ArrayList<Advertising>()
                                    for (data in t.data.data.rows) {
                                        val advertising = Advertising()
                                        advertising.title = data.title
                                        advertising.code = data.articleCode
                                        // The img field carries a detail-page URL built from the
                                        // service base URL, the shop's QR code and the article
                                        // code, not an image.
                                        advertising.img = App.apiService.service.url + "page/message_detail/index.html?shopQRCode=${shop.shopQRCode}&articleCode=${data.articleCode}"
                                        // The notice's isForce flag becomes the advertisement's
                                        // mandatory flag.
                                        advertising.setIsMandatory(data.isForce)
                                        list.add(advertising)
                                    }
                                    // The marker is written only when at least one row came back.
                                    // Empty or failed responses leave it unset, so the next call
                                    // fetches again.
                                    ACache.getInstance(BaseApplication.context()).put("NoticeTradeMessage_" + shop.shopQRCode + "_" + DateUtil.getDate(DateUtil.getNowDate()), login)
                                    v.upAdvertising(list)
                                }
                            }
                        }

                        override fun onFail(error: NetError) {
                            v.closeProgressDialog()
                            XLog.e(error.message)
                        }
                    })

        }
    }

    /**
     * Returns early when there is no shop or custId, when the user is bound to a shop QR code, for
     * the two fixed custIds, or when today's authorization marker exists. Otherwise it needs
     * compId (without it a toast leads to clearing cookies and exiting the app). It then either
     * reuses the password stored for custId or asks for one.
     */
    fun getXsmAuth() {
        if (shop != null && !TextUtils.isEmpty(shop!!.custId)) {
            if (!TextUtils.isEmpty(user!!.shopQRCode)) {
                return
            }
            if ("123456" == shop!!.custId || "12345678" == shop!!.custId) {
                return
            }
            // authXsm writes this entry as a yyyyMMdd date string on success, so the early return
            // holds only on the day it was written; the next day authorization runs again.
            val custId = ACache.getInstance(BaseApplication.context()).get(shop!!.custId)
            if (!TextUtils.isEmpty(custId) && custId == DateUtil.DateToString(DateUtil.getNowDate(),
                            DateStyle.YYYYMMDD)) {
                //新商盟授权成功
                return
            }
            // CommonUtill.saveXsmAccount in authXsm stores the account after a successful
            // authorization; this call looks up the password for the same custId.
            val xsmPass = CommonUtill.getXsmPass(shop!!.custId)
            if (TextUtils.isEmpty(shop!!.compId)) {
                v.toast("请维护新商盟账号对应的公司信息", object : ToastRunnable() {
                    override fun function() {
                        Application.clearCookies()
                        BaseApplication.AppExit()
                    }

                })
                return
            }
            if (TextUtils.isEmpty(xsmPass)) {
                // Without an attached context the password prompt is skipped silently, and
                // authorization is not attempted.
                val context = v.context ?: return
                enterXsmPass(context, shop!!.custId, shop!!.compId)
            } else {
                getCompCode(shop!!.compId, shop!!.custId, xsmPass)
            }
        }
    }

    /**
     * Resolves compId to a company code and passes it to authXsm together with the "deviceId" from
     * SharedPref, which defaults to an empty string. A missing code or a network failure shows a
     * toast whose runnable clears cookies and exits the app.
     */
    private fun getCompCode(compId: String, custId: String, password: String) {
        v.showProgressDialog("正在进行新商盟授权")
        api.getCustCompById(compId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<CustComp>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<CustComp>>) {
                        if (t.data != null && t.data.data != null && !TextUtils.isEmpty(t.data.data.code)) {
                            authXsm(t.data.data.code, custId, password, SharedPref.getInstance
                            (BaseApplication.context()).getString("deviceId", ""), compId)
                        } else {
                            v.toast("查询新商盟账号对应公司失败,请维护数据", object : ToastRunnable() {
                                override fun function() {
                                    Application.clearCookies()
                                    BaseApplication.AppExit()
                                }

                            })
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.toast("查询对应公司失败:" + error.message, object : ToastRunnable() {
                            override fun function() {
                                Application.clearCookies()
                                BaseApplication.AppExit()
                            }

                        })
                    }
                })
    }

    /**
     * Holds the single password dialog. enterXsmPass dismisses any previous one before replacing
     * it, so only one is shown at a time.
     */
    var dialog: CommonPassDialog? = null

    /**
     * The dialog cannot be cancelled by touching outside it or with the back key, so the user must
     * confirm or cancel. An empty entry shows a toast whose runnable reopens this dialog, so it
     * repeats until a password is entered.
     */
    internal fun enterXsmPass(context: Context, custId: String, compId: String) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = CommonPassDialog(context)
        dialog!!.setHint("请输入当前新商盟账号($custId)的密码进行授权")
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        dialog!!.setListener(object : OnAlertDialogListener() {
            override fun onSure(content: String?) {
                super.onSure(content)
                dialog!!.dismiss()
                if (TextUtils.isEmpty(content)) {
                    v.toast("密码不能为空", object : ToastRunnable() {
                        override fun function() {
                            enterXsmPass(context, custId, compId)
                        }
                    })
                    return
                } else {
                    getCompCode(compId, custId, content!!)
                }
            }

            // Cancelling falls back to any shop already authorized today; only when none exists
            // does the app clear cookies and exit.
            override fun onCancle() {
                super.onCancle()
                dialog!!.dismiss()
                if (hasAuth()) {
                    return
                }
                Application.clearCookies()
                BaseApplication.AppExit()
            }
        })
        dialog!!.show()
    }

    /**
     * 检测是否有已经授权的权限
     */
    internal fun hasAuth(): Boolean {
        // Walks the fragment's shops in order and makes the first one whose custId has today's
        // yyyyMMdd marker the current shop via upShop. Example: the marker for custId "X" holds
        // today's date, so that shop is chosen and true is returned. A null shop list or no marker
        // gives false.
        if (v.shops != null) {
            for (shop in v.shops!!) {
                val custId = ACache.getInstance(BaseApplication.context()).get(shop.custId.toString())
                if (!TextUtils.isEmpty(custId) && custId == DateUtil.DateToString(DateUtil.getNowDate(),
                                DateStyle.YYYYMMDD)) {
                    //新商盟授权成功
                    v.upShop(shop)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The password reaches the server here; it is saved only after success.
     */
    private fun authXsm(compCode: String?, custId: String, password: String, terminal: String,
                        compId: String) {
        api.getXSMAuth(compCode, custId, password, terminal)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<XsmHttpEntity<Any?>>() {
                    override fun onNext(t: XsmHttpEntity<Any?>) {
                        if (t.isSuccess) {
                            // The account and today's marker are saved before the progress dialog
                            // closes, so a later getXsmAuth on the same day returns early.
                            CommonUtill.saveXsmAccount(custId, password)
                            ACache.getInstance(BaseApplication.context()).put(custId, DateUtil
                                    .DateToString(DateUtil.getNowDate(), DateStyle.YYYYMMDD))
                            v.closeProgressDialog()
                        } else {
                            v.closeProgressDialog()
                            val dialog = CommonAlertDialog(v.context)
                            dialog.setMsg("新商盟授权失败(" + t.msg + ")是否重新输入？")
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setCancelable(false)
                            dialog.setSureMsg("是")
                            dialog.setCancleMsg("否")
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onCancle() {
                                    super.onCancle()
                                    dialog.dismiss()
                                    if (hasAuth()) {
                                        return
                                    }
                                    Application.clearCookies()
                                    BaseApplication.AppExit()
                                }

                                override fun onSure() {
                                    super.onSure()
                                    dialog.dismiss()
                                    val context = v.context ?: return
                                    enterXsmPass(context, custId, compId)
                                }
                            })
                            dialog.show()
                        }

                    }

                    // A network failure gets the same two choices, but only the confirm label is
                    // set here.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        val dialog: CommonAlertDialog = CommonAlertDialog(v.context)
                        dialog.setMsg("新商盟授权失败：" + error.message)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.setSureMsg("重新输入密码")
                        dialog.setDialogListener(object : OnAlertDialogListener() {
                            override fun onCancle() {
                                super.onCancle()
                                dialog.dismiss()
                                if (hasAuth()) {
                                    return
                                }
                                Application.clearCookies()
                                BaseApplication.AppExit()
                            }

                            override fun onSure() {
                                super.onSure()
                                dialog.dismiss()
                                val context = v.context ?: return
                                enterXsmPass(context, custId, compId)
                            }
                        })
                        dialog.show()
                    }

                })
    }


    /**
     * Only a success on both the outer and the inner entity counts as agreed. Any other response
     * is turned into a NetError of type BusinessError and passed to agreeFail along with the
     * agreement, dialog and list, so the fragment receives the same arguments on both failure
     * paths.
     */
    fun agree(agreement: Agreement, dialog: AgreementDialog, agreements: ArrayList<Agreement>) {
        v.showProgressDialog("正在处理中……")
        api.agreeAgreement(agreement.code, shop?.shopQRCode)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any?>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Any?>>) {
                        v.closeProgressDialog()
                        if (t.isSuccess && t.data != null && t.data.isSuccess) {
                            v.agreeSuccess(dialog, agreements)
                        } else {
                            v.agreeFail(NetError("同意协议失败", NetError.BusinessError), agreement, dialog, agreements)
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.agreeFail(error, agreement, dialog, agreements)
                    }

                })
    }
}
