/*
 * Feeds the shop management fragment its cached layout and its trade list. onVisible reads the
 * "ShopManageViewHome" and "shop" entries from ACache. It acts only when a non-empty shop entry
 * exists: it stores the shop, pushes the layout and then asks for trade page 0. tradeSearch picks
 * a shop-scoped or chain-wide query depending on whether a shop is held. The reply is handled the
 * same way as on the home screen.
 */
package cn.com.seltanix.merchant.present.main.home

import android.text.TextUtils
import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.main.home.ShopManageFragment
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
import java.util.HashMap

class PresentShopManage (v: ShopManageFragment) : BasePresent<ShopManageFragment>(v) {

    /**
     * Null until onVisible finds a stored shop. onVisible never clears it, so a shop once held
     * stays in use on later visits even if the entry is removed.
     */
    var shop: Shop?

    val api = Api();

    fun tradeSearch(pageNum: Int) {
        // Search by the current shop when one is known, otherwise across the chain
        val flowable = if (shop != null) {
            // Both queries ask for 10 records per page with an empty filter map; the shop query
            // also sends the shop's QR code.
            api.tradeSearch(10,pageNum, HashMap<String, String>(), shop!!.shopQRCode)
        } else {
            api.tradeSearchChain(10,pageNum, HashMap<String, String>())
        }
        flowable.compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>>() {

                override fun onNext(t: HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>) {
                    // Only the inner entity's success flag and data are checked before updating
                    // the fragment.
                    if (t.data != null && t.data.isSuccess() && t.data.data != null) {
                        v.upDate(t.data.data);
                    } else {
                        // An empty or failed inner reply becomes a NetError with code 3, and the
                        // dialog is still closed below.
                        v.showLoadingError(NetError("无数据返回异常", 3))
                    }
                    v.closeProgressDialog()
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.showLoadingError(exception)
                }
            })
    }

    init {
        // Gives the property its required start value. api is declared earlier and is therefore
        // created before this block runs.
        shop = null;
    }

    fun onVisible() {
        // Parsed on every visit even when the shop check below fails. It is null if the key is
        // missing.
        val viewList = Gson().fromJson<List<HomeView>>(ACache.getInstance(BaseApplication.context()).get("ShopManageViewHome"),object:TypeToken<List<HomeView>>(){}.type);
        // The entry must exist and be non-empty; an empty stored string skips the layout update
        // and the search.
        if (ACache.getInstance(BaseApplication.context()).contains("shop") && !TextUtils.isEmpty(ACache.getInstance(BaseApplication.context()).get("shop"))) {
            shop = Gson().fromJson<Shop>(ACache.getInstance(BaseApplication.context()).get("shop"),object : TypeToken<Shop>(){}.type);
            v.upDate(viewList);
            // The first page requested here is 0.
            tradeSearch(0);
        }
    }
}
