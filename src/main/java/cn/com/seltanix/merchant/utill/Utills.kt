/*
 * Static helpers for the merchant app: a 70 ms vibration, a press-twice-to-exit guard, logout,
 * cached login credentials, and routing of home-screen tiles. The public enterHomeView and
 * enterManagerHomeView overloads turn an activity or a fragment into the context, lifecycle
 * provider and view that the private versions need. The private enterHomeView reads the cached
 * "shop" JSON and the current user, records the view on the server, then branches on
 * HomeView.viewCode to open an activity or a web page with member and shop query parameters added.
 * getShops guards some tiles: the given Runnable runs only once the user's shop list has loaded.
 * checkShop, getAuthData and authMiniProgress run in that order, each passing server data to the
 * next, and end in a WeChat mini program authorization dialog.
 */
package cn.com.seltanix.merchant.utill

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import cn.com.seltanix.merchant.bean.CheckShopinfo
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.bean.ShopInfoBatchQueryReturn
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.trade.management.ui.PriceInquiryActivity
import cn.com.seltanix.merchant.trade.management.ui.TradeMessageListActivity
import cn.com.seltanix.merchant.ui.code.CodeActivity
import cn.com.seltanix.merchant.ui.goods.PosGoodsActivity
import cn.com.seltanix.merchant.ui.logistics.XsmOrderActivity
import cn.com.seltanix.merchant.ui.online.SigningActivity
import cn.com.seltanix.merchant.ui.order.CreatOrderActivity
import cn.com.seltanix.merchant.ui.scan.ChoseScanTypeActivity
import cn.com.seltanix.merchant.ui.shop.ShopDeitalActivity
import cn.com.seltanix.merchant.ui.shop.ShopListActivity
import cn.com.seltanix.merchant.ui.statement.ShopStatementActivity
import cn.com.seltanix.merchant.ui.test.CrashReportTestActivity
import cn.com.seltanix.merchant.ui.test.PushTestActivity
import cn.com.seltanix.merchant.ui.test.SoundTestActivity
import cn.com.seltanix.merchant.ui.test.WXEntryActivity
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivity
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.application.Application
import com.seltanix.common.bean.Agreements
import com.seltanix.common.bean.IAgreement
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.dialog.AgreementsDialog
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.NetProvide
import com.seltanix.transit.cases.ui.CasesMainActivity
import com.seltanix.xsm.ui.LauncherActivity
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.cache.DataCache
import com.galnotia.cn.utill.base.BaseView
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.JsonUtils
import com.galnotia.tobacco.group.activity.InitActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle3.LifecycleProvider

import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask

/**
 * Has only a companion object, so every member is called as Utills.name(...) with no instance.
 */
class Utills{
    companion object {
        /**
         * Shared by exitBy2Click and its timer: true only during the 2000 ms after a first press,
         * and reset to false by the timer thread.
         */
        var mIsExit: Boolean = false

        /**
         * Vibrates for 70 ms; the cast to Vibrator throws if the system service is not available.
         */
        fun vibrator(context: Context) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70)
        }

        /**
         * The first call arms the flag and shows a toast, and a second call inside the window
         * exits. Presses at 0 s and 1.5 s close the app; presses at 0 s and 2.5 s only show the
         * toast again.
         */
        fun exitBy2Click(activity: BaseActivity<*, *>) {
            val timer: Timer
            if (!mIsExit) {
                mIsExit = true // 准备退出
                // Each arming creates a new Timer whose one-shot task clears the flag.
                timer = Timer()
                Toast.makeText(activity, "再按一次退出应用", Toast.LENGTH_LONG).show()
                timer.schedule(object : TimerTask() {

                    override fun run() {
                        mIsExit = false // 取消退出
                    }
                }, 2000) // 2秒后恢复为未准备退出状态
            } else {
                // Cookies are cleared before BaseApplication.AppExit() closes the app.
                Application.clearCookies()
                BaseApplication.AppExit()
            }
        }

        /**
         * Sends the logout request under a progress dialog. Success and failure do the same local
         * steps, so the user is logged out on the device even if the server call fails. Because of
         * the lifecycle binding, if the activity ends first the subscription is disposed and
         * neither callback runs.
         */
        fun logout(v: BaseActivity<*, *>) {
            val api = Api()
            v.showProgressDialog("正在注销……")
            // The transformers apply in order: API response handling, then thread scheduling, then
            // the lifecycle binding.
            api.logout().compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                    .compose(v.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {


                        override fun onNext(t: HttpEntity<Any>) {
                            v.closeProgressDialog()
                            Application.clearCookies()
                            Lennon.requserLogin()
                        }

                        override fun onFail(error: NetError) {
                            v.closeProgressDialog()
                            Application.clearCookies()
                            Lennon.requserLogin()
                        }
                    })
        }

        /**
         * Always stores the phone number under "cell"; the password is stored under "pass" only
         * when rember is true.
         */
        fun  saveAccount(cell: String, pass: String, rember: Boolean) {
            val aCache = ACache.getInstance(BaseApplication.context())
            aCache.put("cell", cell)
            if (rember) aCache.put("pass", pass)
        }

        /**
         * Returns "" when nothing is cached under "cell".
         */
        fun  readAccount(): String = ACache.getInstance(BaseApplication.context()).get("cell") ?: ""
        /**
         * Reads the cache twice; a missing or empty "pass" entry both give "".
         */
        fun  readPass():String =if (TextUtils.isEmpty(ACache.getInstance(BaseApplication.context()).get("pass")))""else ACache.getInstance(BaseApplication.context()).get("pass")

        /**
         * The activity serves as context, lifecycle provider and view.
         */
        fun enterHomeView(context: BaseActivity<*, *>, model: HomeView) {
            enterHomeView(context, model, context, context)
        }
        /**
         * Uses the fragment's host activity as context and the fragment itself as lifecycle
         * provider and view; the !! throws if the fragment is not attached.
         */
        fun enterHomeView(context: BaseFragment<*, *>, model: HomeView) {
            enterHomeView(context.activity!!, model, context, context)
        }

        /**
         * Same adapter for the manager tiles, which need no lifecycle provider.
         */
        fun enterManagerHomeView(context: BaseFragment<*, *>, model: HomeView) {
            enterManagerHomeView(context.activity!!, model, context)
        }
        fun enterManagerHomeView(context: BaseActivity<*, *>, model: HomeView) {
            enterManagerHomeView(context, model, context)
        }

        /**
         * Loads the user's shop list through DataCache under the key "home_shop_" plus memberId,
         * e.g. "home_shop_42" for member 42. The runnable runs only when the response is usable;
         * otherwise only a toast is shown.
         */
        fun getShops(context:Activity, lifecycleProvider: LifecycleProvider<*>, v: BaseView<*>,user:User,runnable: Runnable){
            val api=Api()
            val dataCache = DataCache(
                    v,
                    "home_shop_" + user.getMemberId(),
                    api.getShopInfoList(user.getMemberId()),
                    lifecycleProvider,
                    object : DataCache.DataCallBack<HttpEntity<HttpEntity<MutableList<Shop>>>> {
                        override fun upView(t: HttpEntity<HttpEntity<MutableList<Shop>>>) {
                            // Both the outer and the inner HttpEntity must report success and the
                            // inner data must be non-null; an empty but non-null list still
                            // passes.
                            if (!t.isSuccess() || t.getData() == null || !t.getData().isSuccess() || t.getData().getData() == null)
                                v.toast("未查询到您的店铺信息")
                            else{
                                runnable.run()
                            }
                        }

                        // Both error paths only show a toast with the error message and never run
                        // the runnable.
                        override fun netErrorForNoData(error: NetError) {
                            v.toast("未查询到您的店铺信息:" + error.message)
                        }

                        override fun netError(error: NetError) {
                            v.toast("未查询到您的店铺信息:" + error.message)
                        }
                    },
                    object : TypeToken<HttpEntity<HttpEntity<MutableList<Shop>>>>() {}.type)
            // Starts the network load with the given progress text.
            dataCache.getDataFromNet(true, "正在查询店铺信息")
        }

        /**
         * Collects non-empty custId values, sends them to the server, and passes the list it gets
         * back on to getAuthData. Shops with custIds "A", "" and null give ["A"], since
         * TextUtils.isEmpty treats null as empty. If no ids remain, the runnable runs at once with
         * no request.
         */
        private fun checkShop(context: Activity, api: Api, lifecycleProvider: LifecycleProvider<*>, v: BaseView<*>, shops: List<Shop>,runnable: Runnable){
            val list =ArrayList<String>()
            for (shop in shops){
                if(!TextUtils.isEmpty(shop.custId)){
                    list.add(shop.custId)
                }
            }
            if(list.isEmpty()){
                runnable.run()
                return
            }else{
                val shopinfo = CheckShopinfo()
                shopinfo.monopolyLicenseNoList=list
                api.checkShopinfoAss(shopinfo)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .compose(lifecycleProvider.bindToLifecycle())
                        .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<CheckShopinfo>>>() {
                            override fun onNext(t: HttpEntity<HttpEntity<CheckShopinfo>>?) {
                                // The parameter is nullable here, so t itself is checked before
                                // both envelope levels.
                                if (t==null|| !t.isSuccess() || t.getData() == null || !t.getData().isSuccess() || t.getData().getData() == null)
                                    // On failure the runnable still runs, via the ToastRunnable
                                    // callback after the toast, so the caller's flow goes on.
                                    v.toast("查询失败102", object : ToastRunnable() {
                                        override fun function() {
                                            runnable.run()
                                        }
                                    })
                                else{
                                    when {
                                        // A null or empty returned list means there is nothing to
                                        // authorize, so the flow goes on at once.
                                        t.data.data.monopolyLicenseNoList == null -> runnable.run()
                                        t.data.data.monopolyLicenseNoList.isEmpty() -> runnable.run()
                                        else -> getAuthData(context,api,lifecycleProvider,v, t.data.data.monopolyLicenseNoList,runnable)

                                    }
                                }

                            }

                            override fun onFail(error: NetError?) {
                                // Only the failure path closes the progress dialog.
                                v.closeProgressDialog()
                                // Adds the error message to "查询失败102" when there is one; either
                                // way the runnable runs from the toast callback.
                                error?.message?.let {
                                    v.toast("查询失败102:$it", object : ToastRunnable() {
                                        override fun function() {
                                            runnable.run()
                                        }
                                    })
                                }?: v.toast("查询失败102", object : ToastRunnable() {
                                    override fun function() {
                                        runnable.run()
                                    }
                                })

                            }
                        })
            }
        }

        /**
         * Same pattern as checkShop with code 103: it batch-queries shop info for the returned ids
         * and hands a non-empty infos list to authMiniProgress; null, empty or failed results go
         * straight to the runnable.
         */
        private fun getAuthData(context: Activity, api: Api, lifecycleProvider: LifecycleProvider<*>, v: BaseView<*>, monopolyLicenseNoList: List<String>,runnable: Runnable){
            api.shopInfoBatchQuery(monopolyLicenseNoList)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>() {
                        override fun onNext(t: HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>?) {
                            if (t==null|| !t.isSuccess() || t.getData() == null || !t.getData().isSuccess() || t.getData().getData() == null)
                                v.toast("查询失败103", object : ToastRunnable() {
                                    override fun function() {
                                        runnable.run()
                                    }
                                })
                            else{
                                when {
                                    // Null or empty infos skip the authorization dialog.
                                    t.data.data.infos == null -> runnable.run()
                                    t.data.data.infos.isEmpty() -> runnable.run()
                                    else -> authMiniProgress(context,t.data.data.infos,runnable)

                                }
                            }

                        }

                        override fun onFail(error: NetError?) {
                            // Closes the dialog and reports the failure, then runs the runnable
                            // from the toast callback.
                            v.closeProgressDialog()
                            error?.message?.let {
                                v.toast("查询失败103:$it", object : ToastRunnable() {
                                    override fun function() {
                                        runnable.run()
                                    }
                                })
                            }?:v.toast("查询失败103", object : ToastRunnable() {
                                override fun function() {
                                    runnable.run()
                                }
                            })

                        }
                    })
        }

        /**
         * Builds the mini program launch request, with the data serialized to JSON and URL-encoded
         * as UTF-8 into the hm_shops parameter, so [{"a":1}] becomes %5B%7B%22a%22%3A1%7D%5D. Then
         * it shows an agreement dialog before anything is sent.
         */
        private fun authMiniProgress(context: Activity, data: Any, runnable: Runnable) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID" // 填小程序原始id
            req.path = "pages/index/index?hm_shops="+URLEncoder.encode(JsonUtils.toJson(data),"utf-8")
            req.miniprogramType = 0// 可选打开 开发版，体验版和正式版
            // registerApp is called before the request can be sent through this api object.
            val api =WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            api.registerApp("YOUR_WECHAT_APP_ID")
            val agreements= Agreements()
            agreements.setName("红码用户数据使用授权协议")
            // The agreement link is the service base URL followed by the authorization page path.
            agreements.linkUrl=NetProvide.getService().service.url+"page/hm_authorization_information.html"
            agreements.title="温馨提示"
            val agreementsDialog = AgreementsDialog(context).setAgreement(arrayListOf<IAgreement>(agreements))
                    .setContent("为了更好的为您服务，现已开通红码服务小程序，点击立即授权，即可开始快捷的客服体验！")
                    .setSureText("立即授权")
                    .setCancleText("暂不授权")
                    .setShowCheck(false)
                    .setCountDownTime(5000,1000)
            // The listener decides the outcome: confirming sends the request, and declining
            // resumes the caller's flow.
            agreementsDialog.setListener(object : AgreementsDialog.Listener {

                override fun onCancle() {
                    agreementsDialog.dismiss()
                    // Declining is the only path here that runs the runnable.
                    runnable.run()
                }

                override fun onSure() {
                    agreementsDialog.dismiss()
                    // Confirming sends the launch request and does not run the runnable.
                    api.sendReq(req)
                }

                override fun isNotAllCheck() {

                }
            })

            agreementsDialog.show()
        }



        /**
         * Needs an admin auth user, or it calls Lennon.requserLogin(). An http(s) jumpUrl gets
         * userCode appended with "&" if it already has a "?", else with "?". So ".../p" with
         * userCode U1 becomes ".../p?userCode=U1", and ".../p?a=1" becomes
         * ".../p?a=1&userCode=U1".
         */
        private fun enterManagerHomeView(context: Activity, model: HomeView, v: BaseView<*>){
            val adminAuthUser = UserHelper.getInstance().adminAuthUser
            if(adminAuthUser==null) Lennon.requserLogin()
            else{
                // startsWith("http") also accepts https; any other or empty jumpUrl only shows a
                // toast.
                if (!TextUtils.isEmpty(model.jumpUrl) && model.jumpUrl.startsWith("http")) {
                    WebActivity.into(
                        context, (if (model.jumpUrl.contains("?"))
                            "" + model.jumpUrl + "&userCode=" + adminAuthUser.userCode
                        else
                            "" + model.jumpUrl + "?userCode=" + adminAuthUser.userCode) + ""
                    ,true)
                } else {
                    v.toast("该服务开发中")
                }
            }
        }

        /**
         * Main tile dispatcher. Gson returns null for a missing "shop" entry, so shop may be null
         * and each branch that needs it checks it first. A missing user stops everything with
         * Lennon.requserLogin().
         */
        private fun enterHomeView(context: Activity, model: HomeView, lifecycleProvider: LifecycleProvider<*>, v: BaseView<*>) {
            val shop = Gson().fromJson<Shop>(ACache.getInstance(BaseApplication.context()).get("shop"), object : TypeToken<Shop>() {

            }.type)
            val user = UserHelper.getInstance().user ;
            if(user==null) Lennon.requserLogin()
            else{
                val api =Api()
                // The view record has no lifecycle binding and its result is only logged;
                // navigation below does not wait for it.
                api.recordAppView(user.memberId,model.viewCode).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(object :ApiSubscriber<HttpEntity<Any>>(){
                    override fun onNext(t: HttpEntity<Any>) {
                        XLog.e("-----------------------------------记录成功")
                    }

                    override fun onFail(error: NetError) {
                        XLog.e("----------------------------------")
                    }
                })

                // Codes without their own branch fall to the else branch, which opens an http(s)
                // jumpUrl.
                when(model.viewCode){
                    "statement" -> Router.newIntent(context).to(ShopStatementActivity::class.java).launch()
                    "collection" -> {
                        Router.newIntent(context).to(ChoseScanTypeActivity::class.java).launch()
                    }
                    "logistics"-> Router.newIntent(context).to(XsmOrderActivity::class.java).launch()
                    "member_pre_order" -> {
                        Router.newIntent(context).to(CreatOrderActivity::class.java).launch()
                    }
                    "goods_manage" -> Router.newIntent(context).to(PosGoodsActivity::class.java).putString("shop",Gson().toJson(shop)).launch()
                    "adminCode"-> CodeActivity.init(context,model.viewName,2)
                    "activityCode"-> CodeActivity.init(context,model.viewName,1)
                    "turnover"-> Router.newIntent(context).to(TurnoverActivity::class.java).launch()
                    "shop"-> if("employee".equals(user.role)) Router.newIntent(context).to(ShopDeitalActivity::class.java).launch()
                    else Router.newIntent(context).to(ShopListActivity::class.java).launch()
                    "xsm"->getShops(context, lifecycleProvider, v, user, object :Runnable{
                        override fun run() {
                            // Runs only after getShops has confirmed the shop list.
                            Router.newIntent(context).to(LauncherActivity::class.java).launch()
                        }
                    })

                    "test"-> Router.newIntent(context).to(WXEntryActivity::class.java).launch()
                    "Super_easy_credit"->
                        if (shop == null || TextUtils.isEmpty(shop.getCustId())) {
                        } else WebActivity.into(
                                context, (""
                                + model.jumpUrl
                                + if (model.jumpUrl.contains("?")) "&XSMAccountNo=" + Base64.encodeToString(shop.getCustId().toByteArray(), Base64.NO_WRAP) + "&memberId=" + user.memberId + "&shopQRCode=" + shop.getShopQRCode() else "?XSMAccountNo=" + Base64.encodeToString(shop.getCustId().toByteArray(), Base64.NO_WRAP) + "&memberId=" + user.memberId + "&shopQRCode=" + shop.getShopQRCode()) + "")



                    "Industry_news" -> Router.newIntent(context).to(TradeMessageListActivity::class.java).putString("shop", Gson().toJson(shop)).putString("type", "").putString("title", model.viewName).launch()
                    "new_product_recommendation" -> Router.newIntent(context).to(TradeMessageListActivity::class.java).putString("shop", Gson().toJson(shop)).putString("type", "type-new-arrivals").putString("title", model.viewName).launch()
                    "price_inquiry" -> {
                        // Price inquiry needs a cached shop with a deptId; otherwise only a toast
                        // is shown.
                        if (shop == null || TextUtils.isEmpty(shop.deptId)) {
                            v.toast("您的店铺未指定区域，无法查询价格")
                        } else Router.newIntent(context).to(PriceInquiryActivity::class.java).putString("shop", Gson().toJson(shop)).launch()
                    }
                    "push_test" -> Router.newIntent(context).to(PushTestActivity::class.java).launch()
                    "sound_test" -> Router.newIntent(context).to(SoundTestActivity::class.java).launch()
                    "crash_test" -> Router.newIntent(context).to(CrashReportTestActivity::class.java).launch()
                    "transit_cases" -> {
                        // Needs both compId and custId on the cached shop.
                        if (shop == null || TextUtils.isEmpty(shop.compId) || TextUtils.isEmpty(shop.custId)) {
                            v.toast("店铺信息缺失，不能使用该服务！")
                        } else {
                            Router.newIntent(context).putString("shop", Gson().toJson(shop)).to(CasesMainActivity::class.java).launch()
                        }

                    }
                    "Super_easy_credit_test" -> if (shop == null || TextUtils.isEmpty(shop.getCustId())) {
                    } else WebActivity.into(
                            context, (""
                            + model.jumpUrl
                            + if (model.jumpUrl.contains("?")) "&XSMAccountNo=" + Base64.encodeToString(shop.getCustId().toByteArray(), Base64.NO_WRAP) + "&memberId=" + user.memberId + "&shopQRCode=" + shop.getShopQRCode() else "?XSMAccountNo=" + Base64.encodeToString(shop.getCustId().toByteArray(), Base64.NO_WRAP) + "&memberId=" + user.memberId + "&shopQRCode=" + shop.getShopQRCode()) + "")


                    "tobacco_borrowed" -> {
                        // Shown before the request; both callbacks close it.
                        v.showProgressDialog("正在准备中……")
                        // The returned string is only checked for presence. The page opened is
                        // jumpUrl with memberId and shopQRCode added.
                        api.getTobaccoBorrowedSign(user.memberId)
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .compose(lifecycleProvider.bindToLifecycle())
                                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {
                                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                                        v.closeProgressDialog()
                                        // Only the inner envelope and its data are checked here.
                                        if (t.data == null || !t.data.isSuccess() || t.data.data == null) {
                                            v.toast("获取贷款服务连接失败")
                                        } else {
                                            // shopQRCode falls back to "" when no shop is cached.
                                            // Member 7 with QR code "Q" turns ".../loan" into
                                            // ".../loan?memberId=7&shopQRCode=Q".
                                            if (!TextUtils.isEmpty(model.jumpUrl) && model.jumpUrl.startsWith("http"))
                                                WebActivity.into(
                                                        context,
                                                        model.jumpUrl + (if (model.jumpUrl.contains("?")) "&memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: "")
                                                        else "?memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: ""))
                                                )
                                            else
                                                v.toast("获取贷款服务连接失败，请稍后再试")

                                        }
                                    }

                                    // A failure closes the dialog and shows the network error
                                    // message.
                                    override fun onFail(exception: NetError) {
                                        v.closeProgressDialog()
                                        v.toast("获取贷款服务连接失败:" + exception.message)
                                    }


                                })

                    }
                    "tobacco_group"->{
                        // When no shop is cached, the shopQRCode extra is put as null.
                        Router.newIntent(context).to(InitActivity::class.java).putString("memebrId",user.memberId).putString("shopQRCode",shop?.shopQRCode).launch()

                    }

                    "online_store" -> {
                        // An http(s) jumpUrl opens as a web page with memberId and shopQRCode
                        // added; any other value opens SigningActivity.
                        if (!TextUtils.isEmpty(model.jumpUrl) && model.jumpUrl.startsWith("http")) {
                            WebActivity.into(
                                    context,(""
                                    + model.jumpUrl
                                    + if (model.jumpUrl.contains("?")) "&memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: "")
                                    else "?memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: "")) + ""
                            )
                        } else
                            Router.newIntent(context).to(SigningActivity::class.java).launch()

                    }
                    else -> {
                        // 未单独处理的服务按跳转地址打开
                        if (!TextUtils.isEmpty(model.jumpUrl) && model.jumpUrl.startsWith("http")) {
                            // These codes open the page only after getShops confirms the shop
                            // list; other codes open it directly.
                            if ("new_xsm" == model.viewCode || "xsm" == model.viewCode  || "new_xsm_test" == model.viewCode ||  "new_xsm1" == model.viewCode) {
                                getShops(context, lifecycleProvider, v, user, object :Runnable{
                                    override fun run() {
                                        // Adds the same memberId and shopQRCode parameters as the
                                        // direct path below.
                                        WebActivity.into(
                                                context,
                                                model.jumpUrl + (if (model.jumpUrl.contains("?")) "&memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: "")
                                                else "?memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: ""))
                                        )
                                    }
                                })
                            } else {
                                // Uses "&" or "?" by whether jumpUrl already has a query string.
                                WebActivity.into(
                                        context,
                                        model.jumpUrl + (if (model.jumpUrl.contains("?")) "&memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: "")
                                        else "?memberId=" + user.memberId + "&shopQRCode=" + (shop?.shopQRCode ?: ""))
                                )
                            }
                        } else {
                            // Reached when jumpUrl is empty or does not start with "http".
                            v.toast("该服务开发中")
                        }
                    }
                }

            }
        }
    }
}
