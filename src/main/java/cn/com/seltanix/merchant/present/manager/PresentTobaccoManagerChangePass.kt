/*
 * Changes the admin user's password in two requests. The first fetches a key for the account, and
 * the second sends the old and new passwords encrypted with that key. The progress dialog opened
 * in the public changePass is closed on each ending path of both requests, so on success it stays
 * open across both. After a successful change, a toast runs cleanup that removes the cached "pass"
 * entry, deletes two web view databases and logs out.
 */
package cn.com.seltanix.merchant.present.manager

import android.util.Base64
import cn.com.seltanix.merchant.bean.KeyValue
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerChangePassActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import com.seltanix.common.bean.AdminAuthUser
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.utill.rsa.RSACoder
import io.reactivex.FlowableTransformer

class PresentTobaccoManagerChangePass(v :TobaccoManagerChangePassActivity) : BasePresent<TobaccoManagerChangePassActivity>(v) {

    private val api: Api
    private val helper: UserHelper
    private var user: AdminAuthUser?

    init {
        api = Api()
        helper = UserHelper.getInstance()
        user = helper.adminAuthUser
        // The presenter is still built without a user, but both requests dereference user with !!,
        // so changePass throws when no admin user is stored.
        if (user == null) {
            Lennon.requserLogin()
        }
    }

    fun changePass(oldPass:String,pass:String){
        v.showProgressDialog("正在修改密码")
        api.getAdminAuthToken(user!!.account)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .compose(v.bindToLifecycle())
            .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<KeyValue>>>() {
                override fun onNext(t: HttpEntity<HttpEntity<KeyValue>>) {
                    // Only the inner entity's success flag and data are checked. Its key is the
                    // public key used for encryption in the next request.
                    if (t.data != null && t.data.isSuccess && t.data.data != null) {
                        changePass(oldPass, pass, t.data.data.key)
                    }else{
                        v.closeProgressDialog()
                        v.toast("密码修改失败")
                    }
                }

                override fun onFail(exception: NetError) {
                    exception.message?.let { v.toast(it) }
                    v.closeProgressDialog()
                }
            })

    }

    private fun changePass(oldPass: String, pass: String, s: String) {
        // Both passwords are joined with a semicolon into one string, e.g. "abc" and "xyz" give
        // "abc;xyz", which is encrypted as a whole.
        val data = "$oldPass;$pass"
        // Base64.DEFAULT inserts line breaks into long output, so newlines are removed to send the
        // ciphertext as one line.
        api.changeAdminAuthPass(user!!.account, Base64.encodeToString(RSACoder.encryptByPublicKey(data, s), Base64.DEFAULT).replace("\n", ""))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Any>>() {
                    // Every HttpEntity that reaches onNext is treated as success, and its fields
                    // are not checked here.
                    override fun onNext(t: HttpEntity<Any>) {
                        v.closeProgressDialog()
                        v.toast("修改成功", object : ToastRunnable() {
                            // Cleanup runs through the toast's runnable, not right away, so logout
                            // follows the success message.
                            override fun function() {
                                ACache.getInstance(BaseApplication.context()).remove("pass")
                                v.deleteDatabase("webview.db")
                                v.deleteDatabase("webviewCache.db")
                                Utills.logout(v)
                            }
                        })
                    }

                    override fun onFail(exception: NetError) {
                        v.closeProgressDialog()
                        exception.message?.let { v.toast(it) }
                    }
                })
    }
}
