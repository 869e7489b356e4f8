/*
 * Sends two write requests, a stock change and a goods creation, through one Api instance and
 * reports the outcome on the bound GoodsDetailsActivity. Each call shows a progress dialog and
 * composes the request with the XApi scheduler and transformer and the view's lifecycle binding.
 * It then closes the dialog in onNext or onFail before showing a toast. Replies are a nested
 * HttpEntity, and the inner envelope decides which toast is shown.
 */
package cn.com.seltanix.merchant.present.goods

import cn.com.seltanix.merchant.bean.CreatePosGoods
import cn.com.seltanix.merchant.bean.ModifyPosGoodsStock
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.goods.GoodsDetailsActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable

class PresentGoodsDetails(v : GoodsDetailsActivity) : BasePresent<GoodsDetailsActivity>(v){
    val api = Api()
    /**
     * Builds a ModifyPosGoodsStock from the goods' normal shop code, the entry text parsed as
     * boxStock and a fixed remark.
     */
    fun changeStock(normalGoods: NormalGoods, content: String) {
        val stock = ModifyPosGoodsStock()
        stock.shopGoodsCode = normalGoods.normalShopGoodsCode
        stock.boxStock = StringParse.stringToInt(content)
        stock.remark = "零售户手动修改库存"

        v.showProgressDialog("正在修改库存")
        api.modifyPosGoodsStock(stock)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                        v.closeProgressDialog()
                        // The screen closes only after the success toast's ToastRunnable runs. On
                        // failure, of either envelope, it stays open so the user can retry.
                        if (t.data != null && !t.data.isSuccess) {
                            v.toast("修改失败：${t.data.msg}")
                            return
                        }
                        v.toast("修改成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        v.toast("修改失败：${error.message}")
                    }

                })
    }

    /**
     * Unlike changeStock, neither outcome closes the screen, so the user stays on this activity
     * after the toast.
     */
    fun shopGoodsCreate(createPosGoods: CreatePosGoods) {
        v.showProgressDialog("正在创建商品")
        api.shopGoodsCreate(createPosGoods)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                    v.closeProgressDialog()
                    if (t.data == null || t.data.isSuccess) {
                        v.toast("创建成功")
                    } else {
                        v.toast("创建失败：${t.data.msg}")
                    }
                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    v.toast("创建失败：${error.message}")
                }

            })
    }


}
