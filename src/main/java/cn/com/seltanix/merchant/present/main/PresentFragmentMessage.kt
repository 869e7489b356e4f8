/*
 * Presenter for the message tab. It loads the member's message list with a page size of 15 and,
 * when a shop is stored locally, the merchant leaving-message session. Both first loads go through
 * DataCache objects, each given a cache key, the first request, view callbacks and a Gson type.
 * init reads the stored shop, builds the session cache and starts both loads. getMessageList
 * fetches pages directly, and deleteSource triggers refresh. refresh expects init to have built
 * the session cache whenever the stored shop has a custId.
 */
package cn.com.seltanix.merchant.present.main

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.bean.message.MessageList
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.main.MessageFragment
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon

class PresentFragmentMessage(v: MessageFragment):BasePresent<MessageFragment>(v){

    var shop:Shop?=null
     /**
      * Null while no shop is stored, and rebuilt on every init call.
      */
     var merchantLeavingMessageSessionCache:DataCache<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>>?=null

    var helper= UserHelper.getInstance()
    var user=helper.user
    var api: Api
    /**
     * Null when no user existed at construction; otherwise it wraps the first page, "1" with size
     * "15".
     */
    var messageCache: DataCache<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>>?

    init{
        if (user==null){
            Lennon.requserLogin()
        }
        api= Api()
        messageCache = if (user == null) null else DataCache<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>>(v, "message",
                api.messages(user!!.memberId,"1", "15"), v,
                object : DataCache.DataCallBack<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>> {
                    override fun upView(t: HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>) {
                        // A missing inner list is passed as an empty ListDate, so the view is
                        // still updated.
                        v.addData(t.data.data?: ListDate())
                    }

                    override fun netError(exception: NetError) {
                        exception.message?.let { v.toast(it) }
                    }

                    // Which of the two error callbacks runs is decided inside DataCache; this one
                    // shows the full error view instead of a toast.
                    override fun netErrorForNoData(exception: NetError) {
                        v.showLoadingError(exception)
                    }
                },
                object : TypeToken<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>>() {

                }.type)
    }

    /**
     * Pages use the same size of 15 as the cache. For example, pager 3 sends "3" and "15", and a
     * reply with no inner data leaves the list unchanged but still closes the dialog.
     */
    fun getMessageList(pager: Int) {
        api.messages(user!!.memberId,"$pager", "15")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(exception)
                        XLog.e(exception.message)
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<MessageList, MessageList>>>) {
                        if (t.data != null && t.data.data != null) {
                            v.addData(t.data.data)
                        }
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * 删除
     *
     * @param source
     */
    fun deleteSource(source: String) {
        // The list is not edited locally: success reloads everything through refresh, and failure
        // is only logged.
        api.deleteSource(user!!.memberId, source)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {
                    override fun onFail(exception: NetError) {
                        XLog.e(exception.message)
                    }

                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                        refresh()
                    }
                })
    }



     fun init(){
         // The shop is stored as JSON under the key "shop"; when nothing is stored, parsing gives
         // null and the session cache is skipped.
         shop = Gson().fromJson<Shop> (ACache.getInstance(BaseApplication.context()).get("shop"), object : TypeToken<Shop>() {

        }.type)
        if (shop==null){
            merchantLeavingMessageSessionCache=null
        } else{
            // Putting the shopQRCode in the key keeps a separate cache entry for each shop.
            merchantLeavingMessageSessionCache= DataCache<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>>(v, "merchantLeavingMessageSession_" + shop!!.shopQRCode,
                    api.getMerchantLeavingMessageSession(shop!!.shopQRCode), v,
                    object : DataCache.DataCallBack<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>> {
                        override fun upView(t: HttpEntity<HttpEntity<MerchantLeavingMessageSession>>) {
                            if(t.data!=null&&t.data.data!=null)
                            v.upMerchantLeavingMessageSession(t.data.data)
                        }

                        // Session load errors are ignored, so the message list still shows on its
                        // own.
                        override fun netError(error: NetError) {

                        }

                        override fun netErrorForNoData(error: NetError) {

                        }

                    },
                    object : TypeToken<HttpEntity<HttpEntity<MerchantLeavingMessageSession>>>() {

                    }.type)
            merchantLeavingMessageSessionCache!!.getData()
        }
        // The message list loads whether or not a shop is stored.
        messageCache?.getData()
    }

    fun refresh() {
        // The shop is read again here, so any change to the stored shop since init is taken into
        // account.
        var sp = ACache.getInstance(BaseApplication.context()).get("shop")
        var shop = Gson().fromJson<Shop>(sp, object : com.google.gson.reflect.TypeToken<Shop>() {

        }.type)
        // A stored shop with a non-empty custId refreshes both caches; a missing shop or an empty
        // custId refreshes only the messages.
        if (shop != null && !TextUtils.isEmpty(shop.custId)) {
            merchantLeavingMessageSessionCache!!.refresh()
            messageCache!!.refresh()
        } else {
            messageCache!!.refresh()
        }
    }

}
