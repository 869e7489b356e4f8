/*
 * Fetches the list of message types for the trade message screen and hands it to the view. The API
 * transformer, scheduler and lifecycle binding are composed in that order before subscribing,
 * which ties the request to the activity through bindToLifecycle.
 */
package cn.com.seltanix.merchant.trade.management.present

import cn.com.seltanix.merchant.trade.management.bean.MessageType
import cn.com.seltanix.merchant.trade.management.net.ManagementApi
import cn.com.seltanix.merchant.trade.management.ui.TradeMessageActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentTradeMessage(v: TradeMessageActivity) : BasePresent<TradeMessageActivity>(v) {

    val api: ManagementApi = ManagementApi()

    fun getMessageType() {
        api.getMessageType()
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<MutableList<MessageType>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<MutableList<MessageType>>>) {
                        // The list sits two HttpEntity layers deep, and no progress dialog is
                        // opened or closed here.
                        v.upData(t.data.data)
                    }

                    override fun onFail(error: NetError) {
                    }

                })
    }
}
