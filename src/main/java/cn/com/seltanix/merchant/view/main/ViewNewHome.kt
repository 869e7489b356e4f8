/*
 * Screen contract for PresentNewHome covering home items, shops, notice text, advertising and
 * agreements. The agreement callbacks pass back the AgreementDialog and the agreement list they
 * concern, so success and failure are reported against the same dialog.
 */
package cn.com.seltanix.merchant.view.main

import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.bean.Agreement
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.dialog.AgreementDialog
import cn.com.seltanix.merchant.present.main.PresentNewHome
import cn.droidlover.xdroidmvp.mvp.IView
import cn.droidlover.xdroidmvp.net.NetError

import com.seltanix.common.bean.Shop

import java.util.ArrayList

interface ViewNewHome : IView<PresentNewHome> {
    fun upView(data: List<HomeView>?)
    fun upShop(shop: Shop)
    fun upInform(data: String?)
    fun upShops(data: List<Shop>)
    fun upAdvertising(l: ArrayList<Advertising>)
    fun upAgreements(agreements: ArrayList<Agreement>, point: Int)
    fun agreeSuccess(dialog: AgreementDialog, agreements: ArrayList<Agreement>)
    /**
     * Carries the NetError together with the single Agreement that failed, plus the dialog and the
     * whole list.
     */
    fun agreeFail(error: NetError, agreement: Agreement, dialog: AgreementDialog, agreements: ArrayList<Agreement>)
    /**
     * Receives a NetError rather than a list, so this case arrives as an error.
     */
    fun noShop(error: NetError)

}
