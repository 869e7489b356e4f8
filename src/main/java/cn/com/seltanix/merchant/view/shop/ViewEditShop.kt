/*
 * Screen contract for PresentEditShop: setters for province, city and district names, retry
 * callbacks that carry the File and a message, KeyQuery and ShopInfoDetail data, and completion
 * callbacks for registration and modification.
 */
package cn.com.seltanix.merchant.view.shop

import cn.com.seltanix.merchant.bean.EditShop
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.bean.ShopInfoDetail
import cn.com.seltanix.merchant.present.shop.PresentEditShop
import cn.droidlover.xdroidmvp.mvp.IView

import com.seltanix.common.bean.Shop

import java.io.File

interface ViewEditShop : IView<PresentEditShop> {
    fun setProvnce(name: String)

    fun setDistrict(name: String)

    fun setCity(name: String)

    fun registFinish(shopQRCode: String)

    /**
     * The two reTry overloads differ only by the KeyQuery argument, and message may be null in
     * both.
     */
    fun reTry(file: File, keyQuery: KeyQuery, s: String, message: String?)
    fun reTry(file: File, s: String, message: String?)
    fun upData(data: List<KeyQuery>)
    fun modifyFinish(shop: Shop?)
    /**
     * editShopCache may be null, but shopInfoDetail may not.
     */
    fun upData(editShopCache: EditShop?, shopInfoDetail: ShopInfoDetail)
    fun upData(data: ShopInfoDetail)

}
