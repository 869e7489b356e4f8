/*
 * Runs the secondary-password check behind WebActivity. It first asks CommonApi.secret for a key
 * tied to the member id, then RSA-encrypts the typed password with it and sends the Base64 result
 * to checkSecondaryPass. Status, retry and dismissal all go through the caller's CheckDialog. On
 * success, the response token is passed to the activity's addCookie once the dialog has closed.
 */
package com.seltanix.base.present

import android.os.Handler
import android.util.Base64

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.R
import com.seltanix.common.bean.Secret
import com.seltanix.common.dialog.CheckDialog
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.CommonApi
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder

class WebPresent(v: WebActivity) : BasePresent<WebActivity>(v) {

    val helper = UserHelper.getInstance()
    /**
     * Captured at construction; a null value means nobody was logged in when the presenter was
     * created.
     */
    val user = helper.user

    /**
     * Checks for a user before any network call. Without one, the dialog closes and login is
     * requested, which is why the second overload can dereference user with !!.
     */
    fun checkSecondaryPass(pass: String, checkDialog: CheckDialog) {
        if (user == null) {
            checkDialog.dismiss()
            Lennon.requserLogin()
            return
        }
        val api = CommonApi()
        api.secret(user.memberId)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Secret>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            // The key from the nested Secret payload becomes the nonceStr argument
                            // for encryption.
                            checkSecondaryPass(pass, t.data.data.key, checkDialog)
                        } else {
                            checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, WebActivity.CheckError)
                        }
                    }

                    override fun onFail(error: NetError) {
                        checkDialog.setStatus("验证失败(${error.message})，点击重试", R.mipmap.cha_fd0202, WebActivity.CheckError)
                    }
                })
    }

    fun checkSecondaryPass(pass: String, nonceStr: String, checkDialog: CheckDialog) {
        val encryptedsercet = Base64.encodeToString(RSACoder.encryptByPublicKey(pass, nonceStr), Base64.URL_SAFE)
        // Without removing the line breaks that Base64 wrapping inserts, the encrypted value would
        // be sent as several lines.
        val de = encryptedsercet.replace("\n", "")
        val api = CommonApi()
        api.checkSecondaryPass(user!!.memberId, de)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Secret>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            // Success passes -1 as the third argument, where every failure path
                            // passes WebActivity.CheckError.
                            checkDialog.setStatus("验证成功", R.mipmap.gou, -1)
                            val handler = Handler()
                            handler.postDelayed({
                                checkDialog.dismiss()
                                v.addCookie(t.data.data.token)
                            }, 1000)

                        } else {
                            checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, WebActivity.CheckError)
                        }
                    }

                    override fun onFail(error: NetError) {
                        checkDialog.setStatus("验证失败(${error.message})，点击重试", R.mipmap.cha_fd0202, WebActivity.CheckError)
                    }
                })
    }
}
