/*
 * Screen contract for PresentPosGoods with two list callbacks that differ in element type,
 * NormalGoods or TobaccoGoods, each wrapped in ListDate.
 */
package cn.com.seltanix.merchant.view.goods

import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.com.seltanix.merchant.present.goods.PresentPosGoods
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.ListDate

interface ViewPosGoods : IView<PresentPosGoods> {
    /**
     * Named updata, not upData, so Kotlin treats it as a separate method; callers must pick the
     * name matching the goods type.
     */
    fun updata(data: ListDate<NormalGoods, NormalGoods>)
    fun upData(data:ListDate<TobaccoGoods, TobaccoGoods>)
}
