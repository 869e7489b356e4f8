/*
 * Presenter for the secondary-password change screen. getChallenge asks the server to send a
 * verification code. changePass first fetches a per-member public key and, only when that call
 * returns inner data, encrypts "old;new" with RSA and submits it with the code. Each request goes
 * through the same scheduler, API transformer and lifecycle binding. The progress dialog opened at
 * each start is closed on failure and on the final response.
 */
package cn.com.seltanix.merchant.present.setting

import android.util.Base64

import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.setting.ChangeSecondaryPassActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.Secret
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.CommonApi
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder

class PresentChangeSecondaryPass(v: ChangeSecondaryPassActivity)
    :BasePresent<ChangeSecondaryPassActivity>(v){

    var helper :UserHelper = UserHelper.getInstance()
    var user:User? =null

    /**
     * Reads the current user once at construction; if none is stored, a login is requested.
     */
    init {
        user=helper.user
        if(user==null)
            Lennon.requserLogin()
    }

    fun getChallenge(){
        v.showProgressDialog("正在获取验证码……")
        val api = Api()
        // Only the arrival of a response matters here: the payload is not inspected, and any
        // onNext counts as a sent code.
        api.validateMid(user!!.memberId).compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<String>>>() {

                    override fun onNext(t: HttpEntity<HttpEntity<String>>) {
                        v.closeProgressDialog()
                        v.requestCodeSuccess()
                    }

                    override fun onFail(exception: NetError) {
                        exception.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    fun changePass(olde_pass:String,pass:String,validate:String){
        v.showProgressDialog("正在处理……")
        val api = CommonApi()
        api.secret(user!!.memberId).compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<Secret>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                        // The key comes from the inner entity; a missing or unsuccessful inner
                        // result ends the flow here and closes the dialog.
                        if(t.data!=null&&t.data.isSuccess&&t.data.data!=null)
                            changePass(olde_pass,pass,validate,t.data.data.key)
                        else {
                            v.closeProgressDialog()
                            v.toast("密码修改失败")
                        }
                    }

                    override fun onFail(exception:NetError) {
                        exception.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    private fun changePass(olde_pass:String, pass:String, validate:String, key:String){
        // Old and new passwords are joined with a semicolon, so "1234" and "5678" become
        // "1234;5678" and are encrypted as one block.
        val oldNew = olde_pass.toString()+";"+pass.toString()
        val api = CommonApi()
        // The RSA output is Base64-encoded, and the line breaks that Base64.DEFAULT inserts are
        // stripped so the value is sent as a single line.
        api.changeSecondaryPass(user!!.memberId,validate, Base64.encodeToString(RSACoder.encryptByPublicKey(oldNew,key),Base64.DEFAULT).replace("\n",""))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object :ApiSubscriber<HttpEntity<HttpEntity<Any>>>(){
                    override fun onNext(t: HttpEntity<HttpEntity<Any>>) {
                        v.closeProgressDialog()
                        if(t.data!=null&&t.data.isSuccess)
                        // The activity finishes only when the success toast's callback runs.
                        v.toast("修改成功",object :ToastRunnable(){
                            override fun function() {
                                v.finish()
                            }
                        })
                        else
                            v.toast("密码修改失败")
                    }

                    override fun onFail(exception:NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }
}
