/*
 * Loads a shop's trade messages of one type, a page at a time, for the message list screen. init
 * opens the progress dialog and asks for page "1". getTradeMessage is public, so the screen can
 * request later pages directly without a dialog. A successful response passes its ListDate to
 * upData, and an empty or unsuccessful inner response becomes a NetError with code 3.
 */
package cn.com.seltanix.merchant.trade.management.present

import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.net.ManagementApi
import cn.com.seltanix.merchant.trade.management.ui.TradeMessageListActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentTradeMessageList(v: TradeMessageListActivity) : BasePresent<TradeMessageListActivity>(v) {
    val api: ManagementApi = ManagementApi()

    fun init(shop: Shop, type: String) {
        v.showProgressDialog("加载中……")
        getTradeMessage(shop, type, "1")
    }

    fun getTradeMessage(shop: Shop, type: String, pageNumber: String) {
        // Page size 10 (as the screen counts pages) comes first, then the page number. Messages
        // are keyed by shopQRCode, not deptId.
        api.getTradeMessage("10", pageNumber, shop.shopQRCode, type)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>) {
                        v.closeProgressDialog()
                        // Only the inner HttpEntity's success flag is checked here. The outer
                        // one's is not, unlike the price inquiry presenter.
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)
                        } else {
                            v.showLoadingError(NetError("无数据返回异常", 3))
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        // The dialog is already closed, so a null error message makes the elvis
                        // return leave onFail without showing a toast.
                        v.toast(error.message?:return)
                    }
                })
    }
}
