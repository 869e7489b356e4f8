/*
 * Loads the turnover screen as a chain of requests. init reads the shop from the cache and builds
 * a default time filter. It then fetches the screening options, the day totals and the first page
 * of bills, in that order, and hands each result to the activity. The filter map m is shared by
 * every request. A confirmed screening dialog replaces m, and refresh restarts the chain at
 * tradeDay.
 */
package cn.com.seltanix.merchant.present.turnover

import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Screening
import com.seltanix.common.bean.Shop
import com.seltanix.common.dialog.ScreeningDialog
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.utill.time.DateStyle
import com.galnotia.cn.utill.utill.time.DateUtil

import java.util.HashMap

class PresentTurnover(view: TurnoverActivity) : BasePresent<TurnoverActivity>(view) {
    var shop: Shop? = null
    var l: List<Screening>? = null
    /**
     * This is the request filter for both tradeDay and tradeSearch. init fills only its "time"
     * key, and a confirmed screening dialog replaces the whole map.
     */
    var m: HashMap<String, String> = HashMap()
    var api: Api? = Api()
    var d: ScreeningDialog? = null;
    fun init() {
        shop = Gson().fromJson(ACache.getInstance(BaseApplication.context()).get("shop"), object : TypeToken<Shop?>() {
        }.type)
        // The default range runs from 00:00:00 on the first day of the month of the date returned
        // by getDateFromNow(6, 0) to 23:59:59 on that date. The two ends are joined by a comma.
        m["time"] = DateUtil.DateToString(DateUtil.getDateFromNow(6, 0), DateStyle.YYYY_MM) + "-01 00:00:00," + DateUtil.DateToString(DateUtil.getDateFromNow(6, 0), DateStyle.YYYY_MM_DD) + " 23:59:59"
        v.showProgressDialog("加载中……")
        api!!.screeningChain("chain_trade")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Screening>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<Screening>>>) {
                        if (t.data != null) {
                            // l stays null on a failed or empty answer, but loading goes on;
                            // showScreening then opens nothing.
                            if (t.data.isSuccess && t.data.data != null) l = t.data.data
                        }
                        tradeDay()
                    }

                    // A failed screening request ends the chain here, so neither totals nor bills
                    // are fetched.
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })

    }

    fun tradeDay() {
        api!!.tradeDayChain(m)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<KeyValue>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<KeyValue>>>) {
                        // The first bill page is requested before the totals are applied. Its own
                        // callback closes the progress dialog on both success and failure.
                        tradeSearch(1)
                        if (t.data != null) {
                            if (t.data.isSuccess && t.data.data != null) v.upTotal(t.data.data)
                        }
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it, false) }
                        v.showLoadingError(exception);
                    }
                })
    }

    /**
     * Pages hold 10 bills. pageNum is 1 when the call comes from tradeDay, or the page passed to
     * onLoadMore.
     */
    fun tradeSearch(pageNum: Int) {
        api!!.tradeSearchChain(10, pageNum, m)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>) {
                        // A missing or unsuccessful inner answer is shown as a load error built
                        // here with code 3. The dialog is closed in either case.
                        if (t.data != null && t.data.isSuccess && t.data.data != null) v.upDate(t.data.data) else v.showLoadingError(NetError("无数据返回异常", 3))
                        v.closeProgressDialog()
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        v.showLoadingError(exception);
                    }
                })
    }

    fun showScreening() {
        // The dialog is built only once, from the first non-null option list, and then reused.
        // Until l is set, the call returns without showing anything.
        if (d == null) {
            val list = l ?: return
            d = ScreeningDialog(v, list, DateUtil.getDateFromNow(6, 0))
        }
        d!!.setLinstener(object : ScreeningDialog.Linstener {
            override fun onSure(map: Map<String, String>) {
                // Clearing first drops the default time range, so only the keys the dialog returns
                // are sent.
                m.clear()
                m.putAll(map)
                v.showProgressDialog("加载中……")
                tradeDay()
            }

            override fun onCancle() {

            }
        })
        d!!.show(v)
    }


    fun onLoadMore(page: Int) {
        tradeSearch(page)
    }


    /**
     * Refresh reruns the totals and the first bill page with the current filter. It does not fetch
     * the screening options again.
     */
    fun onRefresh() {
        tradeDay()
    }
}
