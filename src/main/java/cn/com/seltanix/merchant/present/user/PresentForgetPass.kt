/*
 * Runs the forgot-password screen, keyed by phone number rather than a logged-in user.
 * checkAccount requests a verification code for the number. forgetPass fetches a key with
 * getRegister, and its success callback calls the private overload, which encrypts the new
 * password with that key and submits it along with the code. The dialog opened by the public
 * forgetPass stays up across both requests, and the callback that ends the flow closes it.
 */
package cn.com.seltanix.merchant.present.user

import android.util.Base64

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.user.ForgetPassActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.utill.rsa.RSACoder

class PresentForgetPass(v: ForgetPassActivity) : BasePresent<ForgetPassActivity>(v){
    //忘记密码页面

    var api: Api = Api()

    fun forgetPass(cell : String,challenge : String,pass : String){
        v.showProgressDialog("处理中……")
        api.getRegister(cell)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<KeyValue>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<KeyValue>>) {
                    // The flow continues only when the outer data, its isSuccess flag and the
                    // inner data are all present. Otherwise it stops here with the failure toast.
                    if (t.data != null &&t.data!!.isSuccess && t.data!!.data != null){
                        var key = t.data!!.data!!.key
                        // This calls the private overload, which shows no dialog of its own and
                        // depends on the one opened above.
                        forgetPass(cell,challenge,pass,key!!)
                    }else{
                        v.closeProgressDialog()
                        v.toast("修改密码失败")
                    }
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    exception.message?.let {
                        v.toast(it)
                    }
                }

            })
    }

    private fun forgetPass(cell : String,challenge : String,pass : String,key : String){
        // Only the new password is encrypted; no old password is needed. The newlines that
        // Base64.DEFAULT inserts every 76 characters are removed so the value goes out as one
        // line.
        api.forgetPass(cell, Base64.encodeToString(RSACoder.encryptByPublicKey(pass,key),Base64.DEFAULT).replace("\n",""),challenge)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<Any>>(){
                override fun onNext(t: HttpEntity<Any>) {
                    v.closeProgressDialog()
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

    fun checkAccount(cell : String){
        v.showProgressDialog("正在获取验证码……")
        api.validateCell(cellNum = cell)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                    // The response body is never read; any successful response counts as the code
                    // having been sent.
                    v.requestCodeSuccess()
                    v.closeProgressDialog()
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    // The message is joined to a fixed prefix by string concatenation, so a null
                    // message shows as the text "null".
                    v.toast("获取验证码失败：" + exception.message)
                }
            })
    }
}
