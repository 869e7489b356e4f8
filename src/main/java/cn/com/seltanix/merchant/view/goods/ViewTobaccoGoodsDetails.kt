/*
 * Screen contract for PresentPosGoodsDetails, with one callback taking an Int type code and the
 * price as a String.
 */
package cn.com.seltanix.merchant.view.goods

import cn.com.seltanix.merchant.present.goods.PresentPosGoodsDetails
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewTobaccoGoodsDetails : IView<PresentPosGoodsDetails> {
    fun upPrice(type: Int, price: String)
}
