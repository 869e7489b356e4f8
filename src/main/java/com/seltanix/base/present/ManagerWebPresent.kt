/*
 * Verifies the user's secondary password for WebActivity in two network round trips. The first
 * overload fetches a per-member key, and the second RSA-encrypts the password with that key and
 * submits it. Both report progress through the given CheckDialog and set a retry status on any
 * failure. On success, the returned token goes to the activity's addCookie after one second.
 */
package com.seltanix.base.present

import android.os.Handler
import android.util.Base64

import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.base.ui.ManagerWebActivity
import com.seltanix.common.R
import com.seltanix.common.bean.Secret
import com.seltanix.common.dialog.CheckDialog
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.CommonApi
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder

class ManagerWebPresent(v: ManagerWebActivity) : BasePresent<ManagerWebActivity>(v) {

    val helper = UserHelper.getInstance()
    /**
     * Read once when the presenter is built, so a later login is not seen by this instance.
     */
    val user = helper.user

    /**
     * Entry point. A null user dismisses the dialog and asks for login without any request, so the
     * second overload runs only with user set.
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
                        // The outer and nested envelopes must both report success, and the inner
                        // payload must be non-null. Any other shape counts as a failed check.
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            checkSecondaryPass(pass, t.data.data.key, checkDialog)
                        } else {
                            checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, ManagerWebActivity.CheckError)
                        }
                    }

                    override fun onFail(error: NetError) {
                        checkDialog.setStatus("验证失败(${error.message})，点击重试", R.mipmap.cha_fd0202, ManagerWebActivity.CheckError)
                    }
                })
    }

    fun checkSecondaryPass(pass: String, nonceStr: String, checkDialog: CheckDialog) {
        // URL_SAFE alone still wraps the Base64 output into 76-character lines; a 256-byte
        // ciphertext, for example, becomes 344 characters spread over several lines. The next line
        // strips those newlines.
        val encryptedsercet = Base64.encodeToString(RSACoder.encryptByPublicKey(pass, nonceStr), Base64.URL_SAFE)
        val de = encryptedsercet.replace("\n", "")
        val api = CommonApi()
        api.checkSecondaryPass(user!!.memberId, de)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Secret>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                            checkDialog.setStatus("验证成功", R.mipmap.gou, -1)
                            // Posts to the looper of the thread running onNext; the one-second
                            // delay keeps the success status visible before the dialog closes.
                            val handler = Handler()
                            handler.postDelayed({
                                checkDialog.dismiss()
                                v.addCookie(t.data.data.token)
                            }, 1000)

                        } else {
                            checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, ManagerWebActivity.CheckError)
                        }
                    }

                    override fun onFail(error: NetError) {
                        checkDialog.setStatus("验证失败(${error.message})，点击重试", R.mipmap.cha_fd0202, ManagerWebActivity.CheckError)
                    }
                })
    }
}
