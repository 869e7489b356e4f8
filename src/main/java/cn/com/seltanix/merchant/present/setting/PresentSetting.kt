/*
 * Drives the settings screen's shop-authorization lookup and its log upload for the user who was
 * logged in when the presenter was built. getShops loads the member's shop list through a
 * cache-backed request. checkShop sends the shops' non-blank custId values to the server to be
 * filtered, and getAuthData batch-queries whatever survives; each branch ends by calling the
 * view's authMiniProgress, with or without results. upFileSingle uploads a log file and, when a
 * URL comes back, chains saveLogger to record it. All requests are bound to the activity
 * lifecycle.
 */
package cn.com.seltanix.merchant.present.setting

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.CheckShopinfo
import cn.com.seltanix.merchant.bean.ShopInfoBatchQueryReturn
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.setting.SettingActivity
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Image
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.base.BaseView
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.trello.rxlifecycle3.LifecycleProvider

import java.io.File

class PresentSetting(v: SettingActivity) : BasePresent<SettingActivity>(v) {
    var api: Api
    /**
     * Read once at construction, so a login or logout that happens later is not picked up by this
     * presenter.
     */
    var user: User? = null
    var helper: UserHelper?

    init {
        api = Api()
        helper = UserHelper.getInstance()
        user = helper!!.user
        // Construction still finishes when no user exists; every public method dereferences user
        // with !!, so call them only while a user is logged in.
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    fun getShops() {
        // The key is per member, so cached shop lists don't mix between accounts; for example,
        // memberId "42" gives "home_shop_42".
        val key = "home_shop_" + user!!.memberId
        val observable = api.getShopInfoList(user!!.memberId)
        // The view is cast to both BaseView and LifecycleProvider, so SettingActivity must
        // implement both or the casts throw.
        val dataCache = DataCache(
            getV() as BaseView<*>, key, observable,
            getV() as LifecycleProvider<*>,
            object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<Shop>>>?> {
                override fun upView(result: HttpEntity<HttpEntity<List<Shop>>>?) {
                    // The response is nested, and both the outer and the inner HttpEntity must
                    // report success and carry data before the shop list is used; anything else
                    // only shows a "shop not found" toast.
                    if (result!!.isSuccess && result.data != null && result.data!!.isSuccess && result.data!!.data != null) {
                        checkShop(result.data!!.data!!)
                    } else {
                        v.toast("未查询到您的店铺信息")
                    }
                }

                // Both network-failure callbacks hand the error to the view's noShop, so the
                // screen treats a failed load the same as having no shop.
                override fun netError(e: NetError?) {
                    //错误回调
                    v.noShop(e!!)
                }

                override fun netErrorForNoData(e: NetError?) {
                    v.noShop(e!!)
                }
            },
            object : TypeToken<HttpEntity<HttpEntity<List<Shop>>>>() {}.type
        )
        dataCache.getDataFromNet(true, "正在查询店铺信息")
    }

    /**
     * The shops are filtered down to license codes, which the server checks before the detail
     * query in getAuthData.
     */
    private fun checkShop(shops: List<Shop>?) {
        val codes: MutableList<String> = ArrayList()
        for (shop in shops!!) {
            // Blank ids are dropped; shops with custId "A", "" and "B" give codes [A, B].
            if (!TextUtils.isEmpty(shop.custId)) {
                codes.add(shop.custId)
            }
        }
        // With no usable codes, no request is made and the view goes straight to the no-argument
        // authMiniProgress.
        if (codes.isEmpty()) {
            v.authMiniProgress()
        } else {
            val checkShopinfo = CheckShopinfo()
            checkShopinfo.monopolyLicenseNoList = codes
            api.checkShopinfoAss(checkShopinfo)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<CheckShopinfo>>>() {
                    override fun onNext(checkShopinfoHttpEntity: HttpEntity<HttpEntity<CheckShopinfo>>?) {
                        if (checkShopinfoHttpEntity != null && checkShopinfoHttpEntity.isSuccess && checkShopinfoHttpEntity.data != null && checkShopinfoHttpEntity.data!!
                                .isSuccess && checkShopinfoHttpEntity.data!!.data != null
                        ) {
                            // The server returns the subset of codes to query further; an empty or
                            // null subset skips getAuthData.
                            if (checkShopinfoHttpEntity.data!!.data!!.monopolyLicenseNoList != null && !checkShopinfoHttpEntity.data!!.data!!.monopolyLicenseNoList.isEmpty()) {
                                getAuthData(checkShopinfoHttpEntity.data!!.data!!.monopolyLicenseNoList)
                            } else {
                                v.authMiniProgress()
                            }
                        } else {
                            // The runnable passed with the toast calls authMiniProgress, so even a
                            // rejected response still reaches that step.
                            v.toast("查询失败102", object : ToastRunnable() {
                                override fun function() {
                                    v.authMiniProgress()
                                }
                            })
                        }
                    }

                    override fun onFail(netError: NetError?) {
                        // Only the failure path closes the progress dialog here; the success path
                        // leaves that to later steps.
                        v.closeProgressDialog()
                        // When the error carries a message, it is appended after the "102:" tag;
                        // otherwise only the tag is shown.
                        if (netError?.message != null) {
                            v.toast("查询失败102:" + netError.message, object : ToastRunnable() {
                                override fun function() {
                                    v.authMiniProgress()
                                }
                            })
                        } else {
                            v.toast("查询失败102", object : ToastRunnable() {
                                override fun function() {
                                    v.authMiniProgress()
                                }
                            })
                        }
                    }
                })
        }
    }

    /**
     * Second stage of the check: it fetches details for the codes the server accepted in checkShop
     * and passes them to the view.
     */
    private fun getAuthData(monopolyLicenseNoList: List<String>) {
        api.shopInfoBatchQuery(monopolyLicenseNoList).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object :
                ApiSubscriber<HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>>() {
                override fun onNext(shopInfoBatchQueryHttpEntityHttpEntity: HttpEntity<HttpEntity<ShopInfoBatchQueryReturn>>?) {
                    if (shopInfoBatchQueryHttpEntityHttpEntity != null && shopInfoBatchQueryHttpEntityHttpEntity.isSuccess && shopInfoBatchQueryHttpEntityHttpEntity.data != null && shopInfoBatchQueryHttpEntityHttpEntity
                            .data!!.isSuccess && shopInfoBatchQueryHttpEntityHttpEntity.data!!.data != null
                    ) {
                        // An empty or missing infos list falls back to the no-argument
                        // authMiniProgress, just as checkShop does when it finds no codes.
                        if (shopInfoBatchQueryHttpEntityHttpEntity.data!!.data!!
                                .infos != null && !shopInfoBatchQueryHttpEntityHttpEntity.data!!.data!!
                                .infos.isEmpty()
                        ) {
                            v.authMiniProgress(shopInfoBatchQueryHttpEntityHttpEntity.data!!.data!!.infos)
                        } else {
                            v.authMiniProgress()
                        }
                    } else {
                        // This uses the same toast-then-authMiniProgress pattern as checkShop,
                        // tagged 103 so the two stages can be told apart.
                        v.toast("查询失败103", object : ToastRunnable() {
                            override fun function() {
                                v.authMiniProgress()
                            }
                        })
                    }
                }

                override fun onFail(netError: NetError?) {
                    v.closeProgressDialog()
                    if (netError?.message != null) {
                        v.toast("查询失败103:" + netError.message, object : ToastRunnable() {
                            override fun function() {
                                v.authMiniProgress()
                            }
                        })
                    } else {
                        v.toast("查询失败103", object : ToastRunnable() {
                            override fun function() {
                                v.authMiniProgress()
                            }
                        })
                    }
                }
            })
    }

    fun upFileSingle(filePath: String) {
        // The dialog stays open across both requests and is closed by whichever callback finishes
        // the chain.
        v.showProgressDialog("正在上传日志文件")
        val file = File(filePath)
        // The stored name is prefixed with the memberId; for example, memberId "42" and file
        // "app.log" give "42app.log", uploaded under the "logger" category.
        val observable = api.upFileSingle(
            user!!.memberId,
            "logger",
            user!!.memberId + file.name,
            file
        )

        observable
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Image>?>() {
                override fun onFail(netError: NetError) {
                    v.closeProgressDialog()
                    val message = netError.message
                    if (message != null) {
                        v.toast(message)
                    }
                }

                override fun onNext(entity: HttpEntity<Image>?) {
                    v.closeProgressDialog()
                    // Without an imageUrl, the flow stops silently after closing the dialog, with
                    // no toast and no saveLogger call.
                    if (entity!!.data != null && !TextUtils.isEmpty(entity.data!!.imageUrl)) {
                        val url = entity.data!!.imageUrl
                        // This chained call shows its own result toast; it also closes the dialog
                        // again, which has no further effect here.
                        saveLogger(url!!)
                    }
                }
            })
    }

    /**
     * Records the uploaded file's URL on the server; upFileSingle calls it after a successful
     * upload.
     */
    fun saveLogger(fileUrl: String) {
        api.saveLogger(fileUrl)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>() {
                override fun onFail(netError: NetError) {
                    v.closeProgressDialog()
                    val message = netError.message
                    if (message != null) {
                        v.toast(message)
                    }
                }

                // Success is reported on any delivered response, without checking the inner
                // entity's isSuccess.
                override fun onNext(entity: HttpEntity<HttpEntity<Any>>) {
                    v.closeProgressDialog()
                    v.toast("上传日志成功")
                }
            })
    }
}
