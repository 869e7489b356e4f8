/*
 * Sends a push message to the stored user's own member ID and shows a progress dialog while the
 * request runs. The user is read from UserHelper when the presenter is built, and a login request
 * is made if none is stored. push reads the user again before each send. The request passes
 * through the API transformer, the scheduler and the lifecycle binding before the subscriber
 * reports success or failure by toast.
 */
package cn.com.seltanix.merchant.present.test

import android.annotation.SuppressLint

import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.test.PushTestActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon

import java.util.UUID

class PresentPushTest(v: PushTestActivity) : BasePresent<PushTestActivity>(v) {
    val helper = UserHelper.getInstance()
    /**
     * Read at construction and again on each push; the login request below does not assign this field.
     */
    var user: User? = helper.getUser();

    init {
        // Ask for login when no user is stored
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    @SuppressLint("CheckResult")
    fun push(title: String, content: String) {
        v.showProgressDialog("正在请求推送")
        val list = ArrayList<String>()
        user = helper.getUser()
        // user!! throws here if no user is stored.
        list.add(user!!.getMemberId())
        // The sender and the only recipient are the same member ID. A fresh random UUID goes with
        // each call, and the other list and the last string argument are left empty.
        Api().pushMessage(user!!.getMemberId(), list, ArrayList(), UUID.randomUUID().toString(), content, title, "")
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("发送成功");
                    }

                    // The progress dialog is closed on both outcomes. On failure, a toast appears
                    // only when the error carries a message.
                    override fun onFail(error: NetError) {
                        error.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }

                })
    }
}
