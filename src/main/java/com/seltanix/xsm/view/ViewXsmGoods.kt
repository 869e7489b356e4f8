/*
 * Goods screen contract: balance, search results and clearing, cart-add success, the whole list,
 * one row and load errors.
 */
package com.seltanix.xsm.view

import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError
import com.seltanix.xsm.adapter.XsmGoodsAdapter
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.present.PresentXsmGoods

interface ViewXsmGoods : IView<PresentXsmGoods> {
    /**
     * The balance may be null.
     */
    fun upBlance(balance: String?)
    fun clearSearch()
    fun upSearchData(list: List<Cigarette>)
    fun addCartSuccess()
    /** Redraws one row after its limit was fetched. */
    fun upList(cigarette: Cigarette, position: Int, holder: XsmGoodsAdapter.ViewHolder)
    fun upData(data: List<Cigarette>)
    fun showLoadingError(errorType: NetError)
}
