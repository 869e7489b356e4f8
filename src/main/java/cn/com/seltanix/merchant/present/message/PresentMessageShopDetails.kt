/*
 * Drives the leaving-message conversation screen for one shop session. At construction it reads
 * the shop as JSON from the "shop" entry of ACache, then pages through the session's messages and
 * posts new ones. getMessages queries 20 messages per page by session code and the shop's QR code,
 * and records the requested page in the page field. The response callback compares the returned
 * pageNumber with the requested page to decide between showing data and signalling no more data.
 * createLeavingMessage sends text and a voice URL for the session, and both requests close the
 * view's progress dialog on success and on failure.
 */
package cn.com.seltanix.merchant.present.message

import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.message.MessageShopDetailsActivity
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.ACache


class PresentMessageShopDetails(v: MessageShopDetailsActivity) : BasePresent<MessageShopDetailsActivity>(v) {

    val   shop: Shop?
    var page: Int = 0
    val api: Api

    init {
        // If the cache has no "shop" entry, Gson returns null for the null input and shop stays
        // null. getShopQRCode then yields an empty string, while getMessages throws on shop!!.
        var shopJson= ACache.getInstance(BaseApplication.context()).get("shop")
        shop= Gson().fromJson<Shop>(shopJson, object : TypeToken<Shop>() {}.type)
        page = 1
        api= Api()
    }


    fun getMessages(listBean: MerchantLeavingMessageSession.ListBean,page:Int){
        XLog.e("getMessages--------------"+page)
        this.page= page
        api.queryLeavingMessage(
                listBean.sessionCode,
                shop!!.getShopQRCode(),
                page,
                "20")
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<ListDate<LeavingMessage,LeavingMessage>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>>())
                .compose(v.bindToLifecycle<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>>()).subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<LeavingMessage,LeavingMessage>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<LeavingMessage,LeavingMessage>>>) {
                        v.closeProgressDialog()
                        // If either wrapper layer has null data, only the dialog is closed, and
                        // the view gets neither data nor noMoreData.
                        if (t.data != null) {
                            if(t.data.data!=null){
                                XLog.e(Gson().toJson(t.data.data))
                                // Here page is the method parameter, not the field. A returned
                                // page number different from the requested one is taken to mean
                                // the list is exhausted: asking for page 3 and getting pageNumber
                                // 2 calls noMoreData.
                                if (page == t.data.data.pageNumber) {
                                    v.upData(t.data.data)
                                } else {
                                    v.noMoreData()
                                }

                            }

                        }

                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        XLog.e(error.message)
                        v.stopRefresh()
                        error.message?.let { v.toast(it) }
                    }
                })
    }


     fun createLeavingMessage(
             listBean: MerchantLeavingMessageSession.ListBean,
             text:String ,
             voiceUrl:String
     ){

         api.createLeavingMessage(
                 listBean.sessionCode,
                 text ,
                 voiceUrl
         ).compose(XApi.getScheduler<HttpEntity<HttpEntity<Any>>>())
                 .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<Any>>>())
                 .compose(v.bindToLifecycle<HttpEntity<HttpEntity<Any>>>())
                 .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>() {
                     override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                         v.sendSuccess()
                         v.closeProgressDialog()
                     }

                     override fun onFail(error: NetError) {
                         XLog.e(error.message)
                         v.closeProgressDialog()
                         error.message?.let { v.toast(it) }
                     }
                 })

    }

    fun getShopQRCode():String{
        return if (shop!=null) shop.shopQRCode else ""
    }

}
