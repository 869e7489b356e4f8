/*
 * Runs the registration screen. getCode requests a verification code for the phone number.
 * getNoceStr fetches a key for that number with getRegister, encrypts the password with it and
 * then calls regist. regist submits the number, name, password and code exactly as it receives
 * them, so any caller must pass a password that is already encrypted.
 */
package cn.com.seltanix.merchant.present.user

import android.util.Base64

import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.user.RegistActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.utill.rsa.RSACoder

class PresentRegist(v: RegistActivity) : BasePresent<RegistActivity>(v) {

    var api: Api = Api()

    fun getNoceStr(name : String,cell : String,pass : String,challenge : String){
        v.showProgressDialog("正在注册……")

        api.getRegister(cell)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<KeyValue>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<KeyValue>>) {
                    // The flow continues only when the outer data, the inner data and the key are
                    // all non-null. Otherwise the dialog is closed here with the failure toast.
                    if (t.data != null && t.data!!.data != null && t.data!!.data!!.key != null){
                        // Base64.DEFAULT splits its output into 76-character lines, so a 256-byte
                        // cipher text becomes 344 characters over five lines. The next line
                        // removes those newlines before sending.
                        val encryptedPass = Base64.encodeToString(RSACoder.encryptByPublicKey(pass,t.data!!.data!!.key),Base64.DEFAULT)
                        regist(name,cell,encryptedPass.replace("\n",""),challenge)
                    } else {
                        v.closeProgressDialog()
                        v.toast("注册失败")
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

    fun regist(name : String,cell : String,pass : String,challenge : String){
        // When called from getNoceStr, the dialog from that step is still open and is shown again
        // with the same text.
        v.showProgressDialog("正在注册……")

        api.regist(cell,name,pass,challenge)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                    v.closeProgressDialog()
                    // Success is reported only through registSuccess; the response body is not
                    // inspected.
                    v.registSuccess()
                }

                override fun onFail(exception: NetError) {
                    exception.message?.let {
                        v.toast(it)
                    }
                    v.closeProgressDialog()
                }
            })
    }

    fun getCode(cell : String){
        v.showProgressDialog("正在获取验证码……")
        api.validateCell(cell)
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>(){
                override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                    // Any successful response counts as the code having been sent; the body is not
                    // read.
                    v.requestCodeSuccess()
                    v.closeProgressDialog()
                }

                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    v.toast("获取验证码失败")
                }

            })
    }

}
