/*
 * Screen contract for PresentShopDeital with upData overloaded for a ShopDetail and for a common
 * Shop.
 */
package cn.com.seltanix.merchant.view.shop

import cn.com.seltanix.merchant.bean.ShopDetail
import cn.com.seltanix.merchant.present.shop.PresentShopDeital
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.Shop

interface ViewShopDeital : IView<PresentShopDeital> {
    fun upData(shop: ShopDetail)
    fun upData(shop: Shop)
}
