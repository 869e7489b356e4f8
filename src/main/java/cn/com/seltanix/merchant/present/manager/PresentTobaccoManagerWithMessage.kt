/*
 * When init is called, fetches the collected goods list on an io thread and writes a non-empty
 * result into local storage through CollectGoodsHelper. No view callbacks are made either way.
 */
package cn.com.seltanix.merchant.present.manager

import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerWithMessageActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.dao.CollectGoods
import com.seltanix.common.db.CollectGoodsHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import io.reactivex.schedulers.Schedulers

class PresentTobaccoManagerWithMessage(v:TobaccoManagerWithMessageActivity):BasePresent<TobaccoManagerWithMessageActivity>(v) {
     val api = Api()

    fun init(){
        getCollectGoods()
    }


    private fun getCollectGoods() {

        api.queryCollectGoods().compose(XApi.getApiTransformer<HttpEntity<HttpEntity<List<CollectGoods>>>>())
            .subscribeOn(Schedulers.io())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<List<CollectGoods>>>>() {

                override fun onNext(t: HttpEntity<HttpEntity<List<CollectGoods>>>?) {
                    // Storage is written only when the outer entity reports success and both data
                    // levels are present. An empty list writes nothing, so earlier stored goods
                    // stay as they were.
                    if (t != null && t!!.isSuccess && t!!.data!=null && t.data.data!=null) {
                        if (t.data.data.isNotEmpty()) {
                            CollectGoodsHelper().putCollectGoods(t.data.data!!)
                        }
                    }
                }

                // Failures are swallowed here, with nothing logged or shown to the user.
                override fun onFail(error: NetError?) {

                }

            })
    }


}
