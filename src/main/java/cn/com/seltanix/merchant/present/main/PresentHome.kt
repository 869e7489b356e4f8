/*
 * Runs the home fragment's data requests and pushes each result or error back into it. init asks
 * for the first page of chain-wide trades, and each reply goes to upDate or showLoadingError
 * before the progress dialog is closed. getTobaccoBorrowedSign gets a link for the current member
 * and writes it into the HomeView it is given. The helper and user are read once, when the
 * presenter is built. Every request is bound to the fragment's lifecycle, so the callbacks stop
 * when the fragment goes away.
 */
package cn.com.seltanix.merchant.present.main

import cn.com.seltanix.merchant.bean.DayBillTotal
import cn.com.seltanix.merchant.bean.DayBills
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.main.HomeFragment
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import java.util.HashMap

class PresentHome(v: HomeFragment) : BasePresent<HomeFragment>(v) {

    var api = Api();

    var helper: UserHelper?;

    var user: User?;

    init {
        helper = UserHelper.getInstance();
        // The user is captured only here, so a later login or logout through UserHelper is not
        // seen by this presenter.
        user = helper!!.user;
    }

    fun init() {
        viewList();
        // viewList has an empty body, so init only starts the trade search, beginning at page 0.
        tradeSearch(0);
    }

    fun tradeSearch(pageNum: Int) {
        // Asks for 10 records per page with an empty filter map, and passes pageNum through
        // unchanged.
        api.tradeSearchChain(10, pageNum, HashMap<String, String>())
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>>() {

                override fun onNext(t: HttpEntity<HttpEntity<ListDate<DayBills, DayBillTotal>>>) {
                    // Only the inner entity's success flag is checked; the outer entity is used
                    // just to reach it.
                    if (t.data != null && t.data.isSuccess() && t.data.data != null) {
                        v.upDate(t.data.data);
                    } else {
                        // A failed or empty inner reply is reported as a NetError with code 3, so
                        // upDate never receives null.
                        v.showLoadingError(NetError("无数据返回异常", 3))
                    }
                    v.closeProgressDialog()
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.showLoadingError(exception)
                }
            })
    }

    fun getTobaccoBorrowedSign(homeView: HomeView) {
        // The !! throws NullPointerException if no user was stored when the presenter was built.
        api.getTobaccoBorrowedSign(user!!.memberId)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.showLoadingError(exception)
                }

                override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                    // On a failed or empty reply homeView keeps its previous link, and nothing is
                    // shown to the user.
                    if (t.data != null && t.data.isSuccess() && t.data.data != null) {
                        homeView.setJumpUrl(t.data.data)
                    }
                }
            })
    }

    private fun viewList() {
    }

    fun inform() {
    }
}
