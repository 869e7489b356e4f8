/*
 * Presenter for TobaccoManagerNoConnectMessageActivity that fetches the admin user's message
 * sessions by userCode, stores the latest good result in list and filters it locally for search.
 * It performs the same steps as PresentTobaccoManagerMessage. search works only on list, so its
 * results stay empty until onRefresh has succeeded.
 */
package cn.com.seltanix.merchant.present.manager

import android.text.TextUtils
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerNoConnectMessageActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class PresentTobaccoNoonnectManagerMessage(v: TobaccoManagerNoConnectMessageActivity) : BasePresent<TobaccoManagerNoConnectMessageActivity>(v) {
    private  val api = Api()
    private val helper =UserHelper.getInstance()
    private var user = helper.adminAuthUser
    /**
     * Holds the sessions from the last successful refresh. Each success clears it before adding,
     * so entries never pile up across refreshes.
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
                        // A response missing either nested data level is ignored after the dialog
                        // closes, which leaves the previous cache on screen.
                        if (t.data != null && t.data.data != null) {
                            list.clear()
                            list.addAll(t.data!!.data!!.list)
                            v.upDate(list)
                        }
                    }

                    // On failure both the dialog and the refresh indicator are stopped, and the
                    // error text is toasted when present.
                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                        v.stopRefresh()
                    }

                })
    }


    /**
     * Empty text restores the full cache. Otherwise the fields are tested in the order
     * sessionName, shopName, custId, skipping empty ones. contains is case-sensitive, so "ab" does
     * not match "AB". A match moves on to the next item, so no item appears twice, and the
     * filtered result is a new list that leaves list untouched.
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
