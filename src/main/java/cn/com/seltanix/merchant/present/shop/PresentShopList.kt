/*
 * Fetches the logged-in member's shops and hands them to a ShopListActivity, narrowing the list to
 * one shop when the user is bound to one. init shows the progress dialog before getShop
 * subscribes. Both the response and the failure handler close the dialog, and failures also show
 * the loading-error state.
 */
package cn.com.seltanix.merchant.present.shop

import android.text.TextUtils
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.shop.ShopListActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentShopList(v: ShopListActivity) : BasePresent<ShopListActivity>(v) {
    var helper = UserHelper.getInstance()
    var api: Api = Api()
    var user: User? = helper.user
    init {
        // A null user calls Lennon.requserLogin(), and a later init would then throw on user!!.
        if (user==null)
            Lennon.requserLogin()
    }

    fun init() {
        v.showProgressDialog("加载中……")
        getShop()
    }

    private fun getShop() {
        api.shopList(user!!.memberId)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<Shop>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<List<Shop>>>) {
                        v.closeProgressDialog()

                        if (t.data?.isSuccess==true) {
                            // Only show the shop bound to the user when it is in the list
                            if (!TextUtils.isEmpty(user!!.shopQRCode)&&t.data.data!=null) {
                                if (t.data.data.isNotEmpty()){
                                    // For example, shops A, B and C with a user code of C give the
                                    // one-element list [C]; with a code of D nothing matches, and
                                    // all three shops are passed on.
                                    for(shop in t.data.data){
                                        if(user!!.shopQRCode ==shop.shopQRCode){
                                            val list = ArrayList<Shop>()
                                            list.add(shop)
                                            v.updata(list)
                                            return
                                        }
                                    }
                                }
                            }
                            // Can pass a null list when the inner entity reports success without
                            // data.
                            v.updata(t.data.data)
                        } else {
                            // A failed or missing inner entity shows only its message, if there is
                            // one, and does not show the error state.
                            t.data?.msg?.let { v.toast(it) }
                        }
                    }

                    override fun onFail(e: NetError) {
                        v.closeProgressDialog()
                        e.message?.let { v.toast(it) }
                        v.showLoadingError(e)
                    }
                })

    }

}
