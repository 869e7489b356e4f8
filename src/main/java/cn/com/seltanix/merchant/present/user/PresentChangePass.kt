/*
 * Runs the change-password screen for the logged-in member, reading the current user once when the
 * presenter is built. getChallenge asks for a verification code for the member id. changePass
 * first fetches a key with getRegister, and its success callback then calls the private overload,
 * which encrypts old and new password with that key and submits them. One progress dialog stays
 * open across both requests, and whichever callback ends the flow closes it.
 */
package cn.com.seltanix.merchant.present.user

import android.util.Base64

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.user.ChangePassActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder

class PresentChangePass(v: ChangePassActivity) : BasePresent<ChangePassActivity>(v) {

    var api: Api = Api()
    var helper : UserHelper?
    var user : User?

    init {
        val userHelper = UserHelper.getInstance()
        helper = userHelper
        user = userHelper.user
        // Every method below reads user!!.memberId, so each one needs a stored user at the time it
        // is called.
        if (user == null){
            Lennon.requserLogin()
        }
    }

    fun getChallenge(){
        v.showProgressDialog("正在获取验证码……")
        api.validateMid(user!!.memberId)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                    v.closeProgressDialog()
                    v.requestCodeSuccess()
                }

                override fun onFail(exception: NetError) {
                    exception.message?.let {
                        v.toast(it)
                    }
                    v.closeProgressDialog()
                }
            })
    }

    fun changePass(olde_pass : String,pass : String,validate : String){
        v.showProgressDialog("正在处理……")

        api.getRegister(user!!.memberId)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<KeyValue>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<KeyValue>>) {
                    // The key is used only when the outer data, its isSuccess flag and the inner
                    // data are all present. On any miss the dialog is closed here, because no
                    // second request will follow.
                    if (t.data != null && t.data!!.isSuccess && t.data!!.data != null){
                        var key = t.data!!.data!!.key
                        // This resolves to the private four-argument overload, which opens no
                        // dialog of its own and relies on the one shown above.
                        changePass(olde_pass, pass,validate,key!!)
                    }else{
                        v.closeProgressDialog()
                        v.toast("密码修改失败")
                    }
                }

                override fun onFail(exception: NetError) {
                    exception.message?.let {
                        v.toast(it)
                    }
                    v.closeProgressDialog()
                }
            })
    }

    private fun changePass(olde_pass : String,pass : String,validate : String,key : String){
        // Both passwords travel in one encrypted string joined by ";", so "abc" and "xyz" become
        // "abc;xyz".
        val passinfo = olde_pass + ";" + pass
        // Base64.DEFAULT breaks its output into lines of 76 characters, so a 128-byte cipher text
        // becomes 172 characters over three lines. Stripping "\n" sends it as a single string.
        api.changePass(user!!.memberId, Base64.encodeToString(RSACoder.encryptByPublicKey(passinfo,key),Base64.DEFAULT).replace("\n",""),validate)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Any>>(){
                override fun onNext(t: HttpEntity<Any>) {
                    v.closeProgressDialog()
                    // finish is handed over as the ToastRunnable, so the screen is closed through
                    // the toast call rather than directly here.
                    v.toast("修改成功",object : ToastRunnable(){
                        override fun function() {
                            v.finish()
                        }
                    })
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    exception.message?.let {
                        v.toast(it)
                    }
                }
            })
    }
}
