/*
 * Presents the goods list: it loads the cigarette list through a DataCache, indexes each item by
 * code into map and by name into searchMap, pushes the list to the fragment and then requests the
 * merchant balance, whatever the load outcome. Favorite add and delete and the quantity-limit
 * lookup go through api with a progress dialog that each callback closes. Cart saving goes only to
 * dbApi. Search filters searchMap locally. The maps are filled only by upView, so favorites and
 * search find nothing until a load has succeeded.
 */
package com.seltanix.xsm.present

import android.text.TextUtils
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.reflect.TypeToken
import com.seltanix.xsm.adapter.XsmGoodsAdapter
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.ui.XsmGoodsFragment
import com.galnotia.cn.utill.base.BaseView
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.DataCache
import com.trello.rxlifecycle3.LifecycleProvider

class PresentXsmGoods(v: XsmGoodsFragment) : XsmBasePresent<XsmGoodsFragment>(v) {
    /**
     * Keyed by cgtCode and filled in upView. addFavorite and getCgtLmts look items up here.
     * Reloads overwrite entries but never remove them.
     */
    var map: HashMap<String, Cigarette> = hashMapOf()
    /**
     * Keyed by cgtName, so two cigarettes sharing a name leave only the later one, and search
     * shows just that one.
     */
    var searchMap: HashMap<String, Cigarette> = hashMapOf()

    fun onResult(text: String) {}

    /**
     * Wraps the getCigarettes request for the current merchant under the cache key "xsm_goods".
     * The TypeToken supplies the generic type needed to deserialize the stored entity.
     */
    private val cigaretteCache: DataCache<HttpEntity<List<Cigarette>>> = DataCache<HttpEntity<List<Cigarette>>>(v, "xsm_goods",
            api.getCigarettes(dbApi.getMerchant().getUserId()), v as LifecycleProvider<*>, object : DataCache.DataCallBack<HttpEntity<List<Cigarette>>> {

        // Both maps are filled before upData, so lookups work as soon as the list is visible.
        override fun upView(t: HttpEntity<List<Cigarette>>) {
            for (cigarette in t.data) {
                map.put(cigarette.cgtCode, cigarette)
                searchMap.put(cigarette.cgtName, cigarette)
            }
            v.upData(t.data)
            // The balance is requested after every outcome, whether success or either error path.
            getBalance()
        }

        // Handles the error case with no data; it shows the error and then fetches the balance.
        override fun netErrorForNoData(exception: NetError) {
            v.showLoadingError(exception)
            getBalance()
        }

        override fun netError(exception: NetError) {
            v.showLoadingError(exception)
            getBalance()
        }
    }, object : TypeToken<HttpEntity<List<Cigarette>>>() {

    }.type)

    /**
     * The value is discarded. The read is kept for the getter's effect, and results reach the view
     * through the callbacks above.
     */
    override fun init() {
        cigaretteCache!!.data
    }

    /**
     * 获取商户余额并更新界面
     */
    private fun getBalance() {
        api.getBalance(dbApi.getMerchant().getUserId())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<String>>() {
                    // On failure only the dialog is closed, and the shown balance stays as it was.
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                    }

                    // The balance arrives as text in msg and goes straight to upBlance.
                    override fun onNext(t: HttpEntity<String>) {
                        val merchant = dbApi.getMerchant()
                        dbApi.saveMerchant(merchant)
                        v.upBlance(t.msg)
                    }
                })
    }

    /**
     * Joins codes with commas and drops the trailing comma, so codes A and B give "A,B," and then
     * "A,B".
     */
    private fun cigaretteToString(cigarettes: List<Cigarette>): String {
        var result = ""
        for (cigarette in cigarettes) {
            result += cigarette.cgtCode + ","
        }
        return result.subSequence(0, result.length - 1).toString()
    }

    fun addFavorite(cgtCode: String) {
        v.showProgressDialog("处理中……")
        // Codes that were not loaded into map are rejected before any request is sent.
        if (!map.containsKey(cgtCode) || map[cgtCode] == null) {
            v.closeProgressDialog()
            v.toast("非法操作")
            return
        }
        val cigarettes = ArrayList<Cigarette>()
        cigarettes.add(map[cgtCode]!!)
        // Sends a one-element list built from the cached item, together with the merchant's
        // custCode.
        api.addFavorite(dbApi.getMerchant().getCustCode(), cigarettes)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        if (exception.message != null) {
                            v.toast(exception.message!!)
                        }
                    }

                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        // On success the whole map is written to dbApi.
                        dbApi.saveCigarettes(map)
                    }

                })
    }

    /**
     * Unlike addFavorite, the code is not checked against map and is sent as given.
     */
    fun deleteFavorite(cgtCode: String) {
        v.showProgressDialog("处理中……")
        api.deleteFavorite(dbApi.getMerchant().getCustCode(), cgtCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        if (exception.message != null) {
                            v.toast(exception.message!!)
                        }
                    }

                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        dbApi.saveCigarettes(map)
                    }

                })
    }

    fun refresh() {
        cigaretteCache!!.refresh()
    }

    /**
     * 获取商品限量
     */
    fun getCgtLmts(cigarette: Cigarette, position: Int, holder: XsmGoodsAdapter.ViewHolder) {
        val cigarettes = ArrayList<Cigarette>()
        cigarettes.add(cigarette)
        v.showProgressDialog("正在获取限量")
        // Sends the user id, the order date and the single code from cigaretteToString.
        api.getCgtLmts(dbApi.getMerchant().getUserId(), dbApi.getMerchant().getOrderDate(),
                cigaretteToString(cigarettes)!!)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Cigarette>>>() {
                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        if (exception.message != null) {
                            v.toast(exception.message!!)
                        }
                    }

                    // The limit is copied into the shared map entry and into the passed cigarette,
                    // then the row is redrawn using its position and holder.
                    override fun onNext(t: HttpEntity<List<Cigarette>>) {
                        if (t.data != null) {
                            if (t.data!!.isEmpty()) {
                                v.toast("获取限量异常")
                            } else {
                                try {
                                    for (item in t.data!!) {
                                        val cached = map[item.cgtCode]
                                        if (cached != null) {
                                            cached.qtyLmt = item.qtyLmt
                                        }
                                        if (item.cgtCode == cigarette.cgtCode) {
                                            cigarette.qtyLmt = item.qtyLmt
                                        }
                                    }
                                    // Runs even if no returned item matched, so the row is redrawn
                                    // with the old limit.
                                    v.upList(cigarette, position, holder)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    XLog.e(e.message)
                                    v.toast("获取限量异常")
                                }
                            }
                        } else {
                            v.toast("获取限量异常")
                        }
                        // The dialog closes here on every onNext path, including null and empty
                        // data.
                        v.closeProgressDialog()
                    }
                })
    }

    /**
     * 加入购物车
     */
    fun addCart(carts: ArrayList<Cart>) {
        // Saves to local storage only. No request is made, and the success toast is always shown.
        saveCart(carts)
        v.toast("加入成功")
    }

    /**
     * 保存购物车到本地
     */
    private fun saveCart(carts: ArrayList<Cart>) {
        dbApi.saveCart(carts)
    }


    fun clearSearch() {
        onSearch("")
    }

    /**
     * 搜索过滤
     */
    fun onSearch(text: String) {
        var cigarette: Cigarette?
        val cigarettes = ArrayList<Cigarette>()
        // Only truly empty text clears the search. Text of only spaces trims to "", which every
        // key contains, so "  " matches all entries.
        if (TextUtils.isEmpty(text)) {
            v.clearSearch()
            return
        }
        // The fields are checked in a fixed order, and the first match adds the item and
        // continues, so each cigarette appears at most once. Result order follows HashMap
        // iteration, not the list order.
        for (key in searchMap.keys) {
            cigarette = searchMap[key]
            if (cigarette != null) {
                if (key.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.cgtTypeName) && cigarette.cgtTypeName!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.mfrId) && cigarette.mfrId!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.mfrIdName) && cigarette.mfrIdName!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.cgtBrandName) && cigarette.cgtBrandName!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.cgtCartonCode) && cigarette.cgtCartonCode!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                if (!TextUtils.isEmpty(cigarette.shortCode) && cigarette.shortCode!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                    continue
                }
                // Price is matched as text, so "1" matches any price containing the digit 1.
                if (!TextUtils.isEmpty(cigarette.price) && cigarette.price!!.contains(text.trim())) {
                    cigarettes.add(cigarette)
                }
            }
        }
        v.upSearchData(cigarettes)
    }
}
