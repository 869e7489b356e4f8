/*
 * Presenter for a price inquiry screen that loads goods for the shop's area one page at a time.
 * Each public entry point takes areaCode from shop.deptId and turns the view's flags into the
 * "1"/"0" strings the API expects. It then calls getGoodsByArea, whose response goes to upData or
 * showLoadingError. Only init and choseChange open the progress dialog, but every response or
 * failure closes it.
 */
package cn.com.seltanix.merchant.trade.management.present

import cn.com.seltanix.merchant.trade.management.bean.PriceInquiry
import cn.com.seltanix.merchant.trade.management.net.ManagementApi
import cn.com.seltanix.merchant.trade.management.ui.PriceInquiryActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity

class PresentPriceInquiry(v: PriceInquiryActivity) : BasePresent<PriceInquiryActivity>(v) {

    val api: ManagementApi = ManagementApi()

    /**
     * The initial load uses no name or barcode filter, with hidePrice "1" and orderBy "0", the
     * same strings refresh sends when hideTradePrice and upPrice are both true.
     */
    fun init(shop: Shop) {
        v.showProgressDialog("加载中……")
        val areaCode = shop.deptId
        getGoodsByArea(areaCode, "", "", "1", "0", "1")
    }

    private fun getGoodsByArea(
            areaCode: String,
            productName: String,
            balanceCode: String,
            hidePrice: String,
            orderBy: String,
            pageIndex: String
    ) {
        // Page size is fixed at 10, as the screen counts pages, and every argument goes as a string.
        api.getGoodsByArea(areaCode, productName, balanceCode, hidePrice, orderBy, pageIndex, "10")
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<PriceInquiry, PriceInquiry>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<PriceInquiry, PriceInquiry>>>) {
                        v.closeProgressDialog()
                        // The payload sits inside two HttpEntity layers. Both must report success
                        // and the inner data must be non-null, otherwise the view gets a NetError
                        // with code 3.
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)
                        } else {
                            v.showLoadingError(NetError("无数据返回异常", 3))
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                    }

                })
    }

    fun refresh(shop: Shop, input: String, bar: String, hideTradePrice: Boolean, upPrice: Boolean) {
        val areaCode = shop.deptId
        // For example, hideTradePrice false with upPrice true sends hidePrice "0" and orderBy "0",
        // while upPrice false sends orderBy "1".
        getGoodsByArea(areaCode, input, bar, if (hideTradePrice) "1" else "0", if (upPrice) "0" else "1", "1")
    }

    fun loadMore(shop: Shop, page: Int, input: String, bar: String, hideTradePrice: Boolean, upPrice: Boolean) {
        val areaCode = shop.deptId
        // This is the same query as refresh, but the caller supplies the page number, so page 3 is
        // sent as "3".
        getGoodsByArea(areaCode, input, bar, if (hideTradePrice) "1" else "0", if (upPrice) "0" else "1", page.toString())
    }

    fun choseChange(shop: Shop, input: String, bar: String, hideTradePrice: Boolean, upPrice: Boolean) {
        v.showProgressDialog("加载中……")
        val areaCode = shop.deptId
        getGoodsByArea(areaCode, input, bar, if (hideTradePrice) "1" else "0", if (upPrice) "0" else "1", "1")
    }
}
