/*
 * Loads, refreshes and edits the merchant's favourite cigarettes for XsmFavoritesFragment,
 * combining api requests with the cigarette map stored through dbApi. The map is read once when
 * the presenter is built and shared by every method. getFavorites rewrites the isFav flags from
 * the server list, saves the map and hands the view the matching cached entries; cancelFav deletes
 * on the server, then reruns getFavorites. getCgtLmts fetches qtyLmt for one cigarette, and
 * addCart merges chosen quantities into the stored cart without any request.
 */
package com.seltanix.xsm.present

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.xsm.adapter.XsmFavAdapter
import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.bean.Cart
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.ui.XsmFavoritesFragment
import com.galnotia.cn.utill.bean.HttpEntity

import java.net.URLEncoder

class PresentXsmFavorites(v: XsmFavoritesFragment) : XsmBasePresent<XsmFavoritesFragment>(v) {
    /**
     * Read once at construction; only getFavorites writes it back, so qtyLmt changes from
     * getCgtLmts persist at the next successful load.
     */
    var map = dbApi.getCigarettesMap()
    override fun init() {
        v.showProgressDialog("加载中")
        getFavorites()
    }

    fun getFavorites() {
        api.getFavorites(dbApi.getMerchant().custCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Cigarette>>>() {
                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                        v.showLoadingError(error)
                    }

                    override fun onNext(t: HttpEntity<List<Cigarette>>) {
                        v.closeProgressDialog()
                        var cigarettes = mutableListOf<Cigarette>()
                        // Clearing every flag first drops favourites the server no longer lists:
                        // cached A and B both "1", server returns B, so A ends "0" and B "1".
                        for (cached in map.values) {
                            cached?.setIsFav("0")
                        }
                        for (bean: Cigarette in t.data) {
                            // Server entries missing from the local map are skipped, so the view
                            // receives only locally known cigarettes, in server order.
                            if (map.containsKey(bean.cgtCode)&&null!=map[bean.cgtCode]) {
                                map[bean.cgtCode]!!.setIsFav("1")
                                cigarettes.add(map[bean.cgtCode]!!)
                            }
                        }
                        dbApi.saveCigarettes(map)
                        v.upData(cigarettes)
                    }
                })
    }

    fun refresh() {
        getFavorites()
    }

    fun getCgtLmts(cigarette: Cigarette,position:Int,holder:XsmFavAdapter.ViewHolder) {
        var cigarettes = mutableListOf<Cigarette>()
        cigarettes.add(cigarette)
        v.showProgressDialog("正在获取限量")
        // The codes travel as one comma-joined string; here it always holds one code.
        api.getCgtLmts(dbApi.getMerchant().userId,dbApi.getMerchant().orderDate,cigaretteToString(cigarettes))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<List<Cigarette>>>() {
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<List<Cigarette>>) {
                        for (bean: Cigarette in t.data) {
                            // Updates the shared map as well; the map is saved only by a later
                            // getFavorites.
                            map[bean.cgtCode]?.setQtyLmt(bean.qtyLmt)
                            // The passed cigarette need not be the map's object, so it is updated
                            // separately for the row refresh.
                            if (bean.cgtCode.equals(cigarette.cgtCode)){
                                cigarette.setQtyLmt(bean.qtyLmt)
                            }
                        }
                        // The position and holder let the view redraw just that row.
                        v.upList(cigarette,position,holder)
                        v.closeProgressDialog()
                    }
                })

    }

    /**
     * Appends a comma after each code and then drops the last character: [A1, B2] gives "A1,B2,"
     * then "A1,B2". The list must not be empty, since an empty string makes subSequence(0, -1)
     * throw.
     */
    private fun cigaretteToString(cigarettes: MutableList<Cigarette>): String {
        var cgts = ""
        for (bean: Cigarette in cigarettes) {
            cgts += bean.cgtCode+","
        }
        cgts=cgts.subSequence(0, cgts.length - 1).toString()
        return cgts
    }

    fun cancelFav(cgtCode: String) {
        v.showProgressDialog("处理中……")
        api.deleteFavorite(dbApi.getMerchant().custCode, cgtCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }

                    override fun onNext(t: HttpEntity<Any>) {
                        // Reloads from the server instead of editing the list locally; the
                        // reload's own handlers close the progress dialog.
                        getFavorites()

                    }
                })
    }

    /**
     * request maps a cgt code to the quantity the user chose.
     */
    fun addCart(request:Map<String,Int> ) {
        var carts = mutableListOf<Cart>()
        var cartMap = hashMapOf<String,Cart>()
        // Seeding from the stored cart keyed by code keeps items that this request does not touch.
        for (bean:Cart in dbApi.getCartL()){
            cartMap.put(bean.cgt_code,bean)
        }
        // Codes absent from the cigarette map are ignored; a known code replaces any cart entry
        // with that code.
        for (bean in request.keys){
            if (map.containsKey(bean)) {
                val cigarette = map[bean]!!
                val cart= Cart()
                cart.setCgtCode(cigarette.cgtCode)
                // The name is stored URL-encoded as UTF-8, not as plain text.
                cart.setCgtName(URLEncoder.encode(  cigarette.cgtName, "UTF-8"))
                cart.setPrice(cigarette.price)
                // The key comes from request.keys, so the value is present; 5 becomes "5" for both
                // requested and ordered quantity.
                cart.setReqQty(request[bean].toString())
                cart.setOrdQty(request[bean].toString())
                cartMap.put(bean,cart)
            }
        }
        for (bean in cartMap.keys) {
            carts.add(cartMap[bean]!!)
        }

        // The whole merged cart is handed over, in HashMap iteration order rather than the order
        // items were added.
        dbApi.saveCart(carts)
        v.toast("加入成功")
    }
}
