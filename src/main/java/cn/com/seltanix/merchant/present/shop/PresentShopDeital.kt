/*
 * Loads the shop shown on a ShopDeitalActivity and picks the source by the user's role. An
 * employee gets the shop list for their memberId and is shown one shop from it. Any other role
 * must pass a serializable Shop under the key "shop" in the bundle, and that shop's shopQRCode is
 * then used to fetch a ShopDetail. init must be called after construction, and both fetches close
 * the progress dialog when they finish.
 */
package cn.com.seltanix.merchant.present.shop

import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.bean.ShopDetail
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.shop.ShopDeitalActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon

class PresentShopDeital(v: ShopDeitalActivity) :BasePresent<ShopDeitalActivity>(v) {
    /**
     * Set only from the bundle in init; getShopDetail requires it to be non-null.
     */
    var shop: Shop?=null
    var api: Api = Api()
    var helper = UserHelper.getInstance()
    var user: User? = helper.user
    init {
        // A null user calls Lennon.requserLogin(), and the presenter still exists, so a later init
        // would throw on user!!.
        if (user==null){
            Lennon.requserLogin()
        }
    }

    fun init(b: Bundle?) {
        // The role is compared as an exact string, so any value other than "employee" takes the
        // bundle path.
        if ("employee"==user!!.role){
            getShop()
        } else{
            // With no bundle, or no "shop" key, the activity shows a toast and finishes from its
            // callback.
            if (b!=null&&b.containsKey("shop")){
                shop= b.getSerializable("shop") as Shop
                getShopDetail()
            }else{
                v.toast("非法操作",object :ToastRunnable(){
                    override fun function() {
                        v.finish()
                    }
                })
            }
        }

    }

    private fun getShop() {
        v.showProgressDialog("加载中……")
        api.shopList(user!!.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Shop>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<Shop>>>) {
                        v.closeProgressDialog()

                        // Continues only when the inner list is successful, non-null and
                        // non-empty, so index 0 below always exists.
                        if (t.data != null && t.data.isSuccess&& t.data.data != null && t.data.data.isNotEmpty()) {
                            // Prefer the shop bound to the user, otherwise show the first one
                            if (!TextUtils.isEmpty(user!!.shopQRCode)) {
                                // Linear search for the bound code. For example, with shops A, B
                                // and C and a user code of B, shop B is shown and the method
                                // returns before the fallback.
                                for(shop in t.data.data){
                                    if(user!!.shopQRCode ==shop.shopQRCode){
                                        v.upData(shop)
                                        return
                                    }
                                }
                            }
                            // Reached when the user has no bound code or when no shop matches it.
                            v.upData(t.data.data[0])
                        } else {
                            v.closeProgressDialog()
                            v.toast("查询店铺信息失败")
                        }
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let {
                            v.toast(it)
                        }
                    }
                })

    }


    private fun getShopDetail(){
        v.showProgressDialog("加载中……")
        api.getShopDetail(shop!!.shopQRCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ShopDetail>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ShopDetail>>) {
                        v.closeProgressDialog()
                        // A successful outer response whose inner entity failed or is empty is
                        // reported with a lookup-failure toast.
                        if (t.data != null && t.data.isSuccess && t.data.data != null) {
                            v.upData(t.data.data)
                        } else {
                            v.toast("查询店铺信息失败")
                        }
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let { v.toast(it) }
                    }
                })



    }
}
