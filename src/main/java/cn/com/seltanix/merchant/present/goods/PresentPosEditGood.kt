/*
 * Looks up a scanned bar code for the POS goods edit screen, and either creates new goods or
 * modifies existing goods info, all through one Api instance. Each call shows a progress dialog,
 * runs the request through XApi's transformer and scheduler and the activity's lifecycle binding,
 * and closes the dialog first in both onNext and onFail. The lookup hands its result back to the
 * view through goodsInfo, isTobaccoGoods or getPosGoodsInfoFail. Both writes finish the activity
 * only when the outer and inner envelopes both report success.
 */
package cn.com.seltanix.merchant.present.goods

import android.text.TextUtils
import cn.com.seltanix.merchant.bean.CreatePosGoods
import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.goods.PosEditGoodActivty
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon

class PresentPosEditGood : BasePresent<PosEditGoodActivty>{

    val help = UserHelper.getInstance()
    val api = Api()

    /**
     * Read once when the presenter is built and never reassigned here, so a later change in login
     * state is not seen.
     */
    private var user: User? = help.getUser()

    constructor(v : PosEditGoodActivty) : super(v){

        // With no stored user, login is requested through Lennon, but construction still
        // completes.
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    fun modifyShopGoodsInfo(createPosGoods: CreatePosGoods) {
        v.showProgressDialog("正在修改商品信息")
        api.modifyShopGoodsInfo(createPosGoods)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                    v.closeProgressDialog()
                    // Success needs the outer isSuccess and, when an inner envelope is present,
                    // its isSuccess too. A null inner envelope counts as success. For example,
                    // outer true with inner false shows the failure toast and keeps the screen
                    // open.
                    if(t.isSuccess && (t.data == null || (t.data != null && t.data.isSuccess))){
                        v.toast("修改成功", object :ToastRunnable(){
                            override fun function() {
                                v.finish()
                            }

                        })
                    }else{
                        // The inner msg is added after a colon only when an inner envelope exists
                        // and its msg is non-empty. A failure without one shows just the bare
                        // failure text.
                        v.toast("修改失败${if (t.data != null && !TextUtils.isEmpty(t.data.msg)) "：${t.data.msg}" else "" }")
                    }
                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    v.toast("修改失败：${error.message}")
                }

            })
    }

    fun shopGoodsCreate(createPosGoods: CreatePosGoods) {
        v.showProgressDialog("正在创建商品……")
        api.shopGoodsCreate(createPosGoods)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<Any>>){
                    v.closeProgressDialog()
                    // Uses the same two-level success rule as modifyShopGoodsInfo, and only a full
                    // success closes the screen after the toast.
                    if (t.isSuccess && (t.data == null || (t.data != null && t.data.isSuccess))) {
                        v.toast( "创建商品成功", object : ToastRunnable() {
                            override fun function() {
                                v.finish()
                            }
                        })
                    }else{
                       v.toast("创建商品失败${if (t.data != null && !TextUtils.isEmpty(t.data.msg)) "：${t.data.msg}" else "" }")
                    }
                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    v.toast("创建商品失败：${error.message}")
                }

            })
    }

    fun getPosGoodsInfo(barCode: String, shopQRCode: String) {
        v.showProgressDialog("查询商品信息中……")
        api.getPosGoodsInfo(barCode,shopQRCode)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<GoodsInfo>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<GoodsInfo>>){
                    v.closeProgressDialog()
                    // All four checks must pass before the view is called. If any fails, the only
                    // visible effect is the closed progress dialog.
                    if(t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                        val data = t.data.data
                        // goods types "1" and "2" are tobacco goods
                        if ("1".equals(data.goodsType) || "2".equals(data.goodsType)) {
                            v.isTobaccoGoods()
                        }else{
                            v.goodsInfo(data)
                        }
                    }

                }

                override fun onFail(error: NetError) {
                    v.closeProgressDialog()
                    // code 1002: goods unknown, start a new entry with the scanned bar code
                    if ("1002".equals(error.code)) {
                        // Only the bar code is filled in and every other GoodsInfo field keeps its
                        // default, so the view gets a blank record for this code.
                        val info = GoodsInfo()
                        info.barCode = barCode
                        v.goodsInfo(info)
                    } else {
                        v.toast("查询商品信息失败：${error.message}", object : ToastRunnable() {
                            override fun function() {
                                v.getPosGoodsInfoFail()
                            }
                        })
                    }
                }

            })
    }
}
