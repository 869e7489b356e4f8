/*
 * Presenter for CasesMainActivity that gets an access token, finds which server serves the shop's
 * company, loads distribution data and opens detail pages in WebActivity. The calls form a chain.
 * init stores the shop and requests a token, and a successful token request leads to getIpList. If
 * getIpList returns a different server URL, url and api are swapped and the token is requested
 * again; otherwise getMessage loads the data. The page-opening methods need a token that is still
 * valid and a custId, and they put the Base64 custId and the token into the URL.
 */
package com.seltanix.transit.cases.present

import android.text.TextUtils
import android.util.Base64

import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.CustShop
import com.seltanix.common.bean.Shop
import com.seltanix.common.net.ApiService
import com.seltanix.transit.cases.bean.Distribution
import com.seltanix.transit.cases.bean.IpList
import com.seltanix.transit.cases.bean.TransitCasesToken
import com.seltanix.transit.cases.module.TransitCasesApi
import com.seltanix.transit.cases.ui.CasesMainActivity
import com.galnotia.cn.utill.base.BasePresent

class PresentCasesMain(v: CasesMainActivity) : BasePresent<CasesMainActivity>(v) {
    /**
     * getIpList replaces this with the URL for the shop's company, always ending in "/", because
     * page paths such as "api/..." are appended straight after it.
     */
    var url: String = ApiService.TransitCasesService.service.url!!
    var api: TransitCasesApi = TransitCasesApi(url)
    /**
     * Set only when getToken_2 succeeds; the page-opening methods check it with isOutTime before
     * they build a URL.
     */
    var token: TransitCasesToken? = null
    var shop: Shop? = null
    val list = arrayListOf<CustShop>()

    /**
     * Starts the chain that fills token and later calls getMessage, which uses shop!! and token!!
     * without checks.
     */
    fun init(shop: Shop) {
        this.shop = shop
        getToken_2()
    }

    /**
     * 获取信息并展示
     */
    fun getMessage() {
        v.showProgressDialog("加载中……")
        // custId is Base64-encoded with NO_WRAP so no line breaks enter the request.
        api.getMessage(Base64.encodeToString(shop!!.custId.toByteArray(), Base64.NO_WRAP), token!!.access_token)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<Distribution>() {
                    override fun onNext(t: Distribution) {
                        v.upData(t)
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let {
                            v.toast(it)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * 获取token
     */
    fun getToken_2() {
        v.showProgressDialog("加载中……")
        // On success the chain goes on to getIpList; on failure it only shows a toast and stops,
        // so no data is loaded.
        api.token
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<TransitCasesToken>() {
                    override fun onNext(t: TransitCasesToken) {
                        v.closeProgressDialog()
                        this@PresentCasesMain.token = t
                        getIpList()
                    }

                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * 获取IpList
     */
    private fun getIpList() {
        // Without a compId the chain stops here, and getMessage is never reached.
        if (shop == null || TextUtils.isEmpty(shop!!.compId)) {
            v.toast("您的店铺没有对应地市公司")
            return
        }
        v.showProgressDialog("加载中……")
        api.getIpList(Base64.encodeToString(shop!!.compId.toByteArray(), Base64.NO_WRAP), token!!.access_token)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<IpList>() {
                    override fun onNext(t: IpList) {
                        v.closeProgressDialog()
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(t.url)
                                && !isSameIpAddress(url, t.url)) {
                            url = if (t.url.endsWith("/")) t.url else "${t.url}/"
                            api = TransitCasesApi(url)
                            getToken_2()
                        } else {
                            getMessage()
                        }
                    }

                    // If the lookup fails, the current server is kept and data still loads from
                    // it.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        XLog.e(error.message)
                        getMessage()
                    }
                })
    }

    private fun isSameIpAddress(ip1: String, ip2: String?): Boolean {
        return if (ip2.isNullOrEmpty()) {
            false
        } else {
            deleteSlash(ip1) == deleteSlash(ip2!!)
        }
    }

    private fun deleteSlash(ip1: String): String {
        return if (ip1.endsWith("/")) {
            deleteSlash(ip1.substring(0, ip1.length - 1))
        } else {
            ip1
        }
    }

    /**
     * 打开配送信息
     */
    fun initOrderDelivery() {
        // A missing or expired token starts the whole refresh chain instead of opening the page,
        // so the user has to call this again afterwards.
        if (token == null || token!!.isOutTime) {
            getToken_2()
            return
        }
        if (shop == null || TextUtils.isEmpty(shop!!.custId)) {
            v.toast("您的店铺没有绑定新商盟账号")
            return
        }
        WebActivity.into(v, "${url}api/deliveryDetailsInfo/${Base64.encodeToString(shop!!.custId.toByteArray(), Base64.NO_WRAP)}?access_token=${token!!.access_token}")
    }

    fun initRecyclingBoxRecovery() {
        if (token == null || token!!.isOutTime) {
            getToken_2()
            return
        }
        if (shop == null || TextUtils.isEmpty(shop!!.custId)) {
            v.toast("您的店铺没有绑定新商盟账号")
            return
        }
        WebActivity.into(v, "${url}api/recoveryDetailsInfo/${Base64.encodeToString(shop!!.custId.toByteArray(), Base64.NO_WRAP)}?access_token=${token!!.access_token}")
    }

    /**
     * 初始化 回收箱历史投递
     */
    fun initRecyclingBoxHistory() {
        if (token == null || token!!.isOutTime) {
            getToken_2()
            return
        }
        if (shop == null || TextUtils.isEmpty(shop!!.custId)) {
            v.toast("您的店铺没有绑定新商盟账号")
            return
        }
        WebActivity.into(v, "${url}api/recoveryLog/${Base64.encodeToString(shop!!.custId.toByteArray(), Base64.NO_WRAP)}?access_token=${token!!.access_token}")
    }

    /**
     * 初始化 扫码箱扫码历史
     */
    fun initScanCode(result: String) {
        // An empty scan result also takes the token-refresh path, and no page opens.
        if (token == null || token!!.isOutTime || TextUtils.isEmpty(result)) {
            getToken_2()
            return
        }
        if (shop == null || TextUtils.isEmpty(shop!!.custId)) {
            v.toast("您的店铺没有绑定新商盟账号")
            return
        }

        val r = result.replace("http://", "")
                .replace("https://", "")
                .split("/")
        // A scan with fewer than five path segments returns without any message.
        if (r.size < 5) {
            return
        }
        // Joins segment 1 and segment 4 of the scan, so "a" and "d" from the example give "ad",
        // which is then Base64-encoded into the path.
        val password = r[1] + r[4]
        WebActivity.into(v, "${url}api/sweepDetailsInfo/${Base64.encodeToString(shop!!.custId.toByteArray(), Base64.NO_WRAP)}/" +
                "${Base64.encodeToString(password.toByteArray(), Base64.NO_WRAP)}" +
                "?access_token=${token!!.access_token}")

    }
}
