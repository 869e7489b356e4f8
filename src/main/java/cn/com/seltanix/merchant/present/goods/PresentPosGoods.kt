/*
 * Loads a shop's tobacco and ordinary goods lists page by page for PosGoodsActivity and hands
 * results or errors back to it. init must run first, because both loaders read the lateinit shop
 * for its QR code, and Kotlin throws if that property is read before it is set. Each loader sends
 * the search text, sort flags and page number with a fixed page size of "10". Each request runs
 * through XApi's transformer and scheduler, is bound to the view's lifecycle, and closes the
 * progress dialog on reply. For ordinary goods, a failed barcode lookup offers to open the edit
 * screen instead of showing an error.
 */
package cn.com.seltanix.merchant.present.goods

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.goods.PosEditGoodActivty
import cn.com.seltanix.merchant.ui.goods.PosGoodsActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.Shop
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

class PresentPosGoods(v: PosGoodsActivity) : BasePresent<PosGoodsActivity>(v) {
    /**
     * Set only by init; its shopQRCode scopes every list request.
     */
    lateinit var shop: Shop

    val api: Api = Api()

    /**
     * Requests one page of tobacco goods, with sort flags and page number passed through as
     * strings. Lifecycle binding is composed before the API transformer here, while the
     * ordinary-goods loader composes it last.
     */
    fun getTobaccoGoods(barCode: String, name: String, priceSort: String, stockSort: String, pageNumber: String) {
        api.getTobaccoGoodsList(shop.shopQRCode, barCode, name, priceSort, stockSort, pageNumber, "10").compose(v.bindToLifecycle()).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<TobaccoGoods, TobaccoGoods>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<TobaccoGoods, TobaccoGoods>>>) {
                        v.closeProgressDialog()
                        // The reply is nested: the outer and inner entities must both report
                        // success and the list must be non-null. Otherwise the view gets a
                        // NetError with code 3.
                        if (t.isSuccess && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)
                        } else {
                            v.showLoadingError(NetError("无数据返回异常", 3))
                        }
                    }

                    // A failed request both toasts the message and switches the view to its error
                    // state.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.toast("未查询到店铺烟品:" + error.message)
                        v.showLoadingError(error)
                    }
                })
    }

    /**
     * Must be called before either loader, or reading shop throws.
     */
    fun init(shop: Shop) {
        this.shop = shop
    }


    //获取普通商品
    fun getNormalGoodsList(
        barCode: String,
        name: String,
        priceSort: String,
        stockSort: String,
        pageNumber: String
    ) {
        // Same request shape as the tobacco loader, but a miss on a scanned barcode can lead to
        // the add-goods screen.
        api.getNormalGoodsList(
            shop.shopQRCode,
            barCode,
            name,
            priceSort,
            stockSort,
            pageNumber,
            "10"
        ).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<NormalGoods, NormalGoods>>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<ListDate<NormalGoods, NormalGoods>>>) {
                    v.closeProgressDialog()
                    if (t.isSuccess && t.data.isSuccess && t.data.data != null) {
                        v.updata(t.data.data)
                    } else {
                        //如果扫码未查询到商品信息 则询问是否跳入编辑界面
                        if (!TextUtils.isEmpty(barCode)) {
                            val dialog = CommonAlertDialog(v)
                            dialog.setMsg("未查询到店铺商品,是否立即添加？")
                            dialog.setSureMsg("是")
                            dialog.setCancleMsg("否")
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    dialog.dismiss()
                                    // Only the barcode is prefilled. The shop and the new goods
                                    // travel as JSON strings under the keys "shop" and
                                    // "normalGoods".
                                    val normalGoods = NormalGoods()
                                    normalGoods.barCode = barCode
                                    val bundle = Bundle()
                                    bundle.putString("shop", Gson().toJson(shop))
                                    bundle.putString("normalGoods", Gson().toJson(normalGoods))
                                    // The view is cast to Activity so the edit screen can be
                                    // started from it.
                                    PermissionsUtil.enterScanActivity(v as Activity, PosEditGoodActivty::class.java, bundle, false)
                                }

                                // Declining just closes the dialog and leaves the current list and
                                // error state as they are.
                                override fun onCancle() {
                                    super.onCancle()
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                        } else {
                            v.closeProgressDialog()
                            v.showLoadingError(NetError("无数据返回异常", 3))
                        }
                    }
                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    v.toast("未查询到店铺商品:" + error.message)
                    v.showLoadingError(error)
                }
            })
    }
}
