/*
 * Presents the message list of a MessageActivity. At construction it takes the logged-in user from
 * the UserHelper singleton, and each request sends that user's memberId to Api. messageDetail
 * fetches one page of ten messages for the view's source and hands successful results to the view.
 * deleteMessage removes one message by its id. Both requests run through the same chain of XApi
 * transformer, scheduler and the view's lifecycle binding, and report failures as toasts.
 */
package cn.com.seltanix.merchant.present.message

import cn.com.seltanix.merchant.bean.message.MessageDetails
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.message.MessageActivity
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.ListDate
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon


class PresentMessage(v: MessageActivity) : BasePresent<MessageActivity>(v) {
    var helper: UserHelper?
    var user: User?
    var api: Api= Api()

    /**
     * When no user is stored, Lennon.requserLogin() is called but construction still finishes with
     * user null; both request methods dereference it with !!, so they throw if called while it is
     * null.
     */
    init {
         helper=UserHelper.getInstance()
         user=helper!!.user
        if(user==null)Lennon.requserLogin()
    }

    /**
     * Loads the first page, since page numbers passed to messageDetail start at 1.
     */
    fun init(){
        messageDetail(1)
    }

    fun messageDetail(page:Int){
        api.messageDetail(user!!.memberId,v.getsource(),page,10)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<ListDate<MessageDetails,Any>>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<ListDate<MessageDetails, Any>>>>())
                .compose<HttpEntity<HttpEntity<ListDate<MessageDetails, Any>>>>(v.bindToLifecycle<HttpEntity<HttpEntity<ListDate<MessageDetails, Any>>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<ListDate<MessageDetails,Any>>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<ListDate<MessageDetails,Any>>>) {
                        // The response is wrapped twice, so t.data.data is the ListDate page. A
                        // null msg is still shown, as the text "null", because of the string
                        // concatenation.
                        if (t.isSuccess)v.addDate(t.data.data)else v.toast("" + t.msg)
                    }

                    override fun onFail(exception: NetError) {
                        exception.message?.let { v.toast(it) }
                    }
                })

    }
    /**
     * The response body is ignored; a failed or rejected delete is shown to the view as a toast.
     */
    fun deleteMessage(muid:String){

        api.deleteMessage(user!!.memberId,muid)
                .compose(XApi.getApiTransformer<HttpEntity<HttpEntity<String>>>())
                .compose(XApi.getScheduler<HttpEntity<HttpEntity<String>>>())
                .compose<HttpEntity<HttpEntity<String>>>(v.bindToLifecycle<HttpEntity<HttpEntity<String>>>())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {

                    }

                    override fun onFail(exception: NetError) {
                        XLog.e(exception.message)
                        exception.message?.let { v.toast(it) }
                    }
                })


    }

}
