/*
 * Loads the current admin user's message sessions for TobaccoManagerMessageFragment, keeps the
 * last good result in list, and filters that cached list in memory when the user searches.
 * onRefresh has to succeed once before search can find anything, because search never calls the
 * network and only reads list.
 */
package cn.com.seltanix.merchant.present.manager

import android.text.TextUtils
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.fragment.TobaccoManagerMessageFragment
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentTobaccoManagerMessage(v: TobaccoManagerMessageFragment) : BasePresent<TobaccoManagerMessageFragment>(v) {
    private  val api = Api()
    private val helper =UserHelper.getInstance()
    private var user = helper.adminAuthUser
    /**
     * Holds the sessions from the latest successful refresh. Each refresh replaces it wholesale
     * rather than merging, and search reads from it.
     */
    private val list = ArrayList<TobaccoLeavingMessageSession.ListBean>()


    init {
        if (user==null){
            Lennon.requserLogin()
        }
    }
    fun onRefresh(){
        api.getManagerLeavingMessageSession(user!!.userCode)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<TobaccoLeavingMessageSession>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<TobaccoLeavingMessageSession>>) {
                        v.closeProgressDialog()
                        // Only a response carrying both nested data levels replaces the cache.
                        // Otherwise the old list stays and the view is not updated.
                        if (t.data != null && t.data.data != null) {
                            list.clear()
                            list.addAll(t.data!!.data!!.list)
                            v.upDate(list)
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                        v.stopRefresh()
                    }

                })
    }


    /**
     * Does a case-sensitive substring match on sessionName, then shopName, then custId, and an
     * empty query shows the whole cache. Each continue stops at the first matching field, so an
     * item is added once: with text "12", sessionName "A12" and custId "123", it is added via
     * sessionName only.
     */
    fun search(text:String){
        if ("" == text){
            v.upDate(list)
            return
        }
        var data:ArrayList<TobaccoLeavingMessageSession.ListBean> = ArrayList()

        for (item in list){
            if (!TextUtils.isEmpty(item.sessionName)){
                if (item.sessionName.contains(text)){
                    data.add(item)
                    continue
                }
            }
            if (!TextUtils.isEmpty(item.shopName)){
                if (item.shopName.contains(text)){
                    data.add(item)
                    continue
                }
            }
            if (!TextUtils.isEmpty(item.custId)){
                if (item.custId.contains(text)){
                    data.add(item)
                }
            }
        }
        v.upDate(data)
    }

}
