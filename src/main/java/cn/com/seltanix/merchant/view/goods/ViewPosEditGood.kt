/*
 * Screen contract for PresentPosEditGood: one callback delivers a non-null GoodsInfo, and two
 * argument-free callbacks report other outcomes just by being called.
 */
package cn.com.seltanix.merchant.view.goods

import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.present.goods.PresentPosEditGood
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewPosEditGood : IView<PresentPosEditGood> {
    fun goodsInfo(goodsInfo: GoodsInfo)
    fun getPosGoodsInfoFail()
    fun isTobaccoGoods()
}
