/*
 * Drives the trade service fragment. On every visit, onVisible re-reads the shop and a cached
 * layout list from ACache. It pushes the layout to the fragment and then asks for the first page
 * of trade messages. getTradeMessage queries by the shop's QR code and passes only successful,
 * non-empty replies to the fragment's upData. Failures are dropped without any message to the
 * user.
 */
package cn.com.seltanix.merchant.present.main.home

import cn.com.seltanix.merchant.trade.management.bean.TradeMessage
import cn.com.seltanix.merchant.trade.management.net.ManagementApi
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.ui.main.home.TradeServiceFragment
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

class PresentTradeService(v: TradeServiceFragment) : BasePresent<TradeServiceFragment>(v) {

    var shop: Shop? = null;

    val api: ManagementApi = ManagementApi();

    fun onVisible() {
        // Re-read on every visit; null when the "shop" key is missing, in which case
        // getTradeMessage requests nothing.
        shop = Gson().fromJson<Shop>(ACache.getInstance(BaseApplication.context()).get("shop"),object : TypeToken<Shop>(){}.type);
        // Null when the "TradeServiceViewHome" entry is missing, and it is handed to upData as it
        // is.
        val viewList = Gson().fromJson<List<HomeView>>(ACache.getInstance(BaseApplication.context()).get("TradeServiceViewHome"),object:TypeToken<List<HomeView>>(){}.type);
        v.upData(viewList);
        // Page numbers are strings here, and the first page is "1".
        getTradeMessage("1");
    }

    fun getTradeMessage(pageNumber: String) {
        // Without a shop no request is made and the fragment keeps its current messages.
        val currentShop = shop ?: return
        // Asks for 15 messages per page by shop QR code; the last argument is always an empty
        // string from this presenter.
        api.getTradeMessage("15", pageNumber, currentShop.shopQRCode, "")
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>>() {
                // Empty, so a failed request neither closes a dialog nor reports an error.
                override fun onFail(error: NetError) {
                }

                override fun onNext(t: HttpEntity<HttpEntity<ListDate<TradeMessage, TradeMessage>>>) {
                    // The outer entity's own success flag is not checked; only the inner one
                    // decides.
                    if (t.data != null && t.data.isSuccess() && t.data.data != null) {
                        v.upData(t.data.data);
                    }
                }
            })
    }
}
