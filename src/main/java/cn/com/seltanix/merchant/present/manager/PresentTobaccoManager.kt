/*
 * Loads home-view entries for the stored admin user into the activity and saves that user's
 * collected goods locally. The user is read once from UserHelper at construction. Its user code
 * builds both the DataCache key and the home-view request. getHomeView is the entry point: it
 * reads the cache's data, whose callback fills the view, and then starts the collected-goods
 * request, whose result is only stored and is not shown.
 */
package cn.com.seltanix.merchant.present.manager

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.AdminAuthUser
import com.seltanix.common.dao.CollectGoods
import com.seltanix.common.db.CollectGoodsHelper
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.DataCache
import com.galnotia.cn.utill.conf.Lennon
import io.reactivex.FlowableTransformer
import io.reactivex.schedulers.Schedulers

class PresentTobaccoManager(v :TobaccoManagerActivity) : BasePresent<TobaccoManagerActivity>(v) {

    private val api: Api
    private val helper: UserHelper
    private var user: AdminAuthUser?
    private val dataCache: DataCache<HttpEntity<HttpEntity<List<HomeView>>>>

    init {
        api = Api()
        helper = UserHelper.getInstance()
        user = helper.adminAuthUser
        // With no admin user, login is requested but construction goes on, and the null-safe calls
        // below use an empty user code, so the key is just "manager_home_view_".
        if (user == null) {
            Lennon.requserLogin()
        }
        dataCache = DataCache<HttpEntity<HttpEntity<List<HomeView>>>>(v, "manager_home_view_" + user?.userCode.orEmpty(), api.getHomeView(user?.userCode.orEmpty()), v, object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<HomeView>>>> {
            override fun netError(error: NetError) {}

            override fun upView(t: HttpEntity<HttpEntity<List<HomeView>>>) {
                // The response has two HttpEntity layers, and only the inner success flag is
                // checked. A failed or null inner result still updates the view, with an empty
                // list.
                if (t.data != null && t.data.isSuccess && t.data.data != null) {
                    v.upView(t.data.data)
                } else {
                    v.upView(ArrayList())
                }
            }

            override fun netErrorForNoData(error: NetError) {

            }
        }, object : TypeToken<HttpEntity<HttpEntity<List<HomeView>>>>(){}.type)
    }

    fun getHomeView() {
        dataCache.data
        getCollectGoods()
    }

    private fun getCollectGoods() {
        api.queryCollectGoods()
            .compose(XApi.getApiTransformer())
            .subscribeOn(Schedulers.io())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<CollectGoods>>>?>() {
                override fun onNext(t: HttpEntity<HttpEntity<List<CollectGoods>>>?) {
                    // The outer success flag, the inner wrapper and the inner list must all be
                    // present. An empty list is skipped, so stored goods stay as they were, and
                    // errors are ignored in onFail.
                    if (t != null&&t.isSuccess&&t.data!=null&&t.data.data!=null) {
                        if(!t.data.data.isNullOrEmpty()){
                            val collectGoodsHelper = CollectGoodsHelper()
                            collectGoodsHelper.putCollectGoods(t.data.data)
                        }
                    }
                }

                override fun onFail(error: NetError) {}
            })
    }
}
