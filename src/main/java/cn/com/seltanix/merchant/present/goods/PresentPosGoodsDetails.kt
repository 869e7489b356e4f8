/*
 * Sends price edits and new-tobacco-goods requests for TobaccoGoodsDetailsActivity and reports
 * each outcome through the view. The two price setters differ only in which shop goods code they
 * copy from the TobaccoGoods (pack or box) and the type flag they pass, and both lead into
 * modifyShopGoodsInfo. Each request shows a progress dialog, runs through XApi's transformer and
 * scheduler bound to the view lifecycle, and closes the dialog on reply or failure. A reply counts
 * as success when the outer entity succeeds and the inner one is either absent or successful.
 */
package cn.com.seltanix.merchant.present.goods

import android.text.TextUtils
import cn.com.seltanix.merchant.bean.CreatePosGoods
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.goods.TobaccoGoodsDetailsActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable

class PresentPosGoodsDetails(v: TobaccoGoodsDetailsActivity) : BasePresent<TobaccoGoodsDetailsActivity>(v) {
    val api: Api = Api()

    //修改整包价格
    fun changePackPrice(shop: Shop, tobaccoGoods: TobaccoGoods, content: String?) {
        val createPosGoods = CreatePosGoods()
        createPosGoods.shopGoodsCode = tobaccoGoods.packTobaccoShopGoodsCode
        createPosGoods.price = content
        createPosGoods.shopQRCode = shop.shopQRCode
        modifyShopGoodsInfo(createPosGoods, 0)
    }

    //修改整箱价格
    fun changeBoxProce(shop: Shop, tobaccoGoods: TobaccoGoods, content: String?) {
        val createPosGoods = CreatePosGoods()
        createPosGoods.shopGoodsCode = tobaccoGoods.boxTobaccoShopGoodsCode
        createPosGoods.price = content
        createPosGoods.shopQRCode = shop.shopQRCode
        modifyShopGoodsInfo(createPosGoods, 1)
    }

    /**
     * 修改店铺商品信息
     * @param type : 0: 修改整包价格, 1:修改整箱价格
     */
    private fun modifyShopGoodsInfo(createPosGoods: CreatePosGoods, type: Int) {
        v.showProgressDialog("正在修改售价")
        api.modifyShopGoodsInfo(createPosGoods).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                        v.closeProgressDialog()
                        // Example: outer success with a null inner entity counts as success; outer
                        // success with a failed inner entity goes to the failure toast.
                        if (t.isSuccess && (t.data == null || (t.data != null && t.data.isSuccess))) {
                            v.toast("修改成功")
                            v.upPrice(type, createPosGoods.price)
                        } else {
                            // With an inner msg "x", the toast reads 修改失败：x. With no inner entity
                            // or an empty msg, it is just 修改失败.
                            v.toast("修改失败" + if (t.data != null && !TextUtils.isEmpty(t.data.msg)) "：" + t.data.msg else "")
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.toast("修改失败：" + error.message)
                    }
                })
    }

    //添加商品
    fun shopGoodsCreate(
            barCode: String,
            boxPrice: String,
            packPrice: String,
            shopQRCode: String
    ) {
        v.showProgressDialog("正在创建商品")
        api.shopGoodsTobaccoCreate(barCode, boxPrice, packPrice, shopQRCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                    v.closeProgressDialog()

                    if (t.isSuccess && (t.data == null || (t.data != null && t.data.isSuccess))) {
                        // The toast carries a callback that finishes the activity. On failure the
                        // activity stays open, so the request can be sent again.
                        v.toast("创建成功", object:ToastRunnable(){
                            override fun function() {
                                v.finish()
                            }
                        })
                    } else {
                        // The failure message is built the same way as for price edits, appending
                        // the inner msg only when it is present.
                        v.toast("创建失败" + if (t.data != null && !TextUtils.isEmpty(t.data.msg)) "：" + t.data.msg else "")
                    }
                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    v.toast("创建失败：" + error.message)
                }
            })
    }
}
