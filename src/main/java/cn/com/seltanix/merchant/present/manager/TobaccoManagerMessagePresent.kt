/*
 * Drives TobaccoManagerMessageActivity for one message session: it sends a reply with text and a
 * voice URL, and loads that session's messages page by page, twenty per request. Both calls close
 * the progress dialog and report back through the activity. The admin user is read once when the
 * presenter is built, and its userCode is exposed through getManagerCode.
 */
package cn.com.seltanix.merchant.present.manager

import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerMessageActivity
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.google.gson.Gson
import com.seltanix.common.bean.ListDate
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

class TobaccoManagerMessagePresent(v: TobaccoManagerMessageActivity) : BasePresent<TobaccoManagerMessageActivity>(v) {

    private  val api = Api()
    private val helper =UserHelper.getInstance()
    private var user = helper.adminAuthUser

    /**
     * Last page number passed to getMessages; it starts at 1.
     */
    var page:Int =1



    init {
        if (user==null){
            Lennon.requserLogin()
        }
    }


    /**
     * Posts text and voiceUrl to listBean's sessionCode. On success the activity hears sendSuccess
     * before the dialog closes. On failure the error is logged and, if it has text, toasted.
     */
    fun createLeavingMessage(listBean: TobaccoLeavingMessageSession.ListBean,text:String,voiceUrl:String){
        api.managerCreateLeavingMessage(listBean.sessionCode,text,voiceUrl)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                        v.sendSuccess()
                        v.closeProgressDialog()
                    }

                    override fun onFail(error: NetError) {
                        XLog.e(error.message)
                        v.closeProgressDialog()
                        error.message?.let { v.toast(it) }
                    }

                })
    }

    /**
     * Inside the callback, page is this call's argument rather than the field, so a later call
     * cannot change which page this response is checked against.
     */
    fun getMessages(messageShop: TobaccoLeavingMessageSession.ListBean, page: Int) {
        this.page = page
        api.managerQueryLeavingMessage(messageShop.sessionCode,page,"20")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<LeavingMessage, LeavingMessage>>>) {
                        v.closeProgressDialog()
                        if (t.data != null && t.data.data != null) {
                            XLog.e(Gson().toJson(t.data.data))
                            // The server's pageNumber must equal the requested page. Asking for
                            // page 3 and getting pageNumber 2 back is treated as the end of the
                            // list, so noMoreData is called instead of upData.
                            if (page==t.data.data.pageNumber) {
                                v.upData(t.data.data)
                            }else{
                                v.noMoreData()
                            }
                        }
                    }

                    override fun onFail(error: NetError) {
                        v.closeProgressDialog()
                        XLog.e(error.message)
                        v.stopRefresh()
                        error.message?.let { v.toast(it) }
                    }

                })
    }

    fun getManagerCode(): String = user!!.userCode

}
