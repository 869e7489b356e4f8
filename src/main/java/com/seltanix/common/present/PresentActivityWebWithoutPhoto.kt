/*
 * Checks a secondary password for WebWithoutPhotoActivity in two network steps. The two-argument
 * checkSecondaryPass fetches a Secret for the current member and passes its key to the
 * three-argument overload. That overload RSA-encrypts the password with the key, Base64-encodes it
 * and submits it with the member id. Each failure shows a retry message on the CheckDialog. On
 * success a confirmation shows for one second, then the dialog is dismissed and the returned token
 * is passed to the activity's addCookie.
 */
package com.seltanix.common.present

import android.os.Handler
import android.util.Base64
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.R
import com.seltanix.common.bean.Secret
import com.seltanix.common.bean.User
import com.seltanix.common.dialog.CheckDialog
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.CommonApi
import com.seltanix.common.ui.WebWithoutPhotoActivity
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder

class PresentActivityWebWithoutPhoto(v: WebWithoutPhotoActivity):BasePresent<WebWithoutPhotoActivity>(v){
    val helper = UserHelper.getInstance()
    /**
     * Read once from UserHelper when the presenter is built, so later login changes are not seen
     * here.
     */
    val user: User?
    init {
        user = helper.user
    }

    fun checkSecondaryPass(pass: String, checkDialog: CheckDialog) {
        // With no user, no request is sent: the dialog is dismissed and Lennon.requserLogin is
        // called.
        if (user == null) {
            checkDialog.dismiss()
            //说明已登出
            Lennon.requserLogin()
        } else {
            CommonApi().secret(user.memberId).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Secret>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                        // Both the outer and inner HttpEntity must report success and the inner
                        // data must be non-null; any other case falls to the retry message.
                        if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null)
                            checkSecondaryPass(pass, t.data.data.key, checkDialog)
                        else
                            checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, 290)
                    }

                    override fun onFail(error: NetError) {
                        checkDialog.setStatus("验证失败(" + error.message + ")，点击重试", R.mipmap.cha_fd0202, 290)
                    }
                })
        }
    }

    fun checkSecondaryPass(pass: String, nonceStr: String, checkDialog: CheckDialog) {
        // The Secret key fetched by the other overload is the second argument here, paired with
        // the plain password.
        val encodeByte = RSACoder.encryptByPublicKey(pass, nonceStr);
        val base64EncodedString = Base64.encodeToString(encodeByte, Base64.URL_SAFE)
        // Without NO_WRAP, Android Base64 inserts line breaks into longer output, so they are
        // stripped to send one continuous string.
        val chekStr = base64EncodedString.replace("\n", "")
        CommonApi().checkSecondaryPass(
            user!!.memberId,
            chekStr
        ).compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<Secret>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<Secret>>) {
                    if (t.isSuccess && t.data != null && t.data.isSuccess && t.data.data != null) {
                        checkDialog.setStatus("验证成功", R.mipmap.gou, -1)
                        // The success status stays visible for 1000 ms before the dialog closes
                        // and the token reaches the activity.
                        Handler().postDelayed({
                            checkDialog.dismiss()
                            v.addCookie(t.data.data.token)
                        }, 1000)
                    } else
                        checkDialog.setStatus("验证失败，点击重试", R.mipmap.cha_fd0202, 290)
                }

                override fun onFail(error: NetError) {
                    checkDialog.setStatus("验证失败(" + error.message + ")，点击重试", R.mipmap.cha_fd0202, 290)
                }
            })

    }

}
