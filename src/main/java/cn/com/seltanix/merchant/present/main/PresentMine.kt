/*
 * Loads the mine page's view list through a DataCache for each member and passes successful
 * results to the fragment. The constructor reads the stored user and shop. It asks for login when
 * no user exists, and it builds the cache only when a user exists. init then calls getData only if
 * the cache was built.
 */
package cn.com.seltanix.merchant.present.main

import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.main.MineFragment
import com.galnotia.cn.utill.cache.DataCache
import cn.droidlover.xdroidmvp.net.NetError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.trello.rxlifecycle3.LifecycleProvider

class PresentMine(v: MineFragment) : BasePresent<MineFragment>(v) {

    val api = Api();

    var helper: UserHelper?;

    var user: User?;

    var shop: Shop?;

    /**
     * Stays unset when no user was stored, which is why init checks isInitialized first.
     */
    lateinit var mineHomeViewCache: DataCache<HttpEntity<HttpEntity<List<HomeView>>>>;

    init {
        helper = UserHelper.getInstance();
        user = helper!!.user;
        // Login is requested when no user is stored; the member cache is then not built.
        if (user == null) {
            Lennon.requserLogin()
        }
        // Gson returns null for a null string, so shop is null when the "shop" entry is missing.
        shop = Gson().fromJson<Shop>(ACache.getInstance(BaseApplication.context()).get("shop"),object : TypeToken<Shop>(){}.type);
        // Cached per member; the shop QR code is empty when no shop is stored
        if (user != null) {
        // The request is built once with the shop QR code of this moment; a member id of "42"
        // gives the cache key "42_mine_home_view".
        mineHomeViewCache = DataCache<HttpEntity<HttpEntity<List<HomeView>>>>(v, user!!.memberId + "_mine_home_view", api.getAppView(user!!.memberId, if (shop == null) {""} else shop!!.shopQRCode), v as LifecycleProvider<*>, object : DataCache.DataCallBack<HttpEntity<HttpEntity<List<HomeView>>>> {

            override fun upView(t: HttpEntity<HttpEntity<List<HomeView>>>) {
                // Here the outer entity's success is checked as well as the inner one's.
                if (t.isSuccess() && t.data !=  null && t.data.isSuccess() && t.data.data != null) {
                    v.upData(t.data.data);
                }
            }

            // Both error callbacks are empty, so a failure leaves the fragment showing whatever it
            // showed before.
            override fun netErrorForNoData(error: NetError) {
            }

            override fun netError(error: NetError) {
            }

        }, object : TypeToken<HttpEntity<HttpEntity<List<HomeView>>>>() {}.type)
        }
    }


    fun init() {
        if (::mineHomeViewCache.isInitialized) mineHomeViewCache.getData();
    }
}
