/*
 * Presenter for a real-name certification form that uploads ID-card photos, keeps a draft and
 * passes the finished data to the bank-card binding screen. upFileSingle stores returned image
 * URLs in face and back, and commit reads those fields, so an upload or a draft restore must
 * happen before commit can pass its checks. commit saves every attempt as JSON in ACache under
 * shopQRCode plus "Certification". It forwards the same JSON to BindBankCardActivity only when
 * both photo URLs are present. init looks up that draft and, if the user agrees in a dialog,
 * restores the photo URLs and hands the draft to the view.
 */
package cn.com.seltanix.merchant.present.card

import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.bean.Certification
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.card.BindBankCardActivity
import cn.com.seltanix.merchant.ui.card.CertificationActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Image
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

import java.io.File

class PresentCertification(view: CertificationActivity) : BasePresent<CertificationActivity>(view) {
    var api: Api

    init {
        api = Api()
    }

    /**
     * The user is read once when the presenter is built, and later uploads use this snapshot.
     */
    var helper = UserHelper.getInstance()
    var user = helper.getUser()

    fun commit(real_name: String, idCard: String, shopQRCode: String, supplementInfo: String, type: String) {
        var certification = Certification()
        certification.setReal_name(real_name)
        certification.setIdCard(idCard)
        certification.setShopQRCode(shopQRCode)
        certification.setSupplementInfo(supplementInfo)
        certification.setType(type)
        certification.face = face
        certification.back = back
        // Saved before the photo checks, so even an attempt missing a photo leaves a draft for
        // init to offer; each save under the same shop code overwrites the earlier one.
        ACache.getInstance(BaseApplication.context()).put(shopQRCode + "Certification", Gson().toJson(certification))

        // The front photo is checked first, so with both photos missing the user sees only the
        // front-photo toast.
        if (!TextUtils.isEmpty(face)) {
            if (!TextUtils.isEmpty(back))
            {
                var bundle = Bundle()
                bundle.putString("Certification", Gson().toJson(certification))
                Router.newIntent(v)
                        .to(BindBankCardActivity::class.java)
                        .data(bundle)
                        .launch()
            } else {
                v.toast("请上传身份证背面照")
            }
        } else {
            v.toast("请上传身份证正面照")
        }

    }

    /**
     * These hold uploaded image URLs and stay null until an upload of that type succeeds or a
     * draft is restored.
     */
    var face: String? = null
    var back: String? = null

    fun upFileSingle(file: File, type: String) {
        v.showProgressDialog("图片上传中……")
        // The !! operator throws if no user was available at construction. The upload name is
        // memberId followed by type; for example, memberId "12" with type "face" gives "12face".
        api.upFileSingle(user!!.memberId, user!!.memberId + type, file).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(v.bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<Image>>() {
                    override fun onNext(t: HttpEntity<Image>) {
                        // Only "face" and "back" are kept in fields for commit; any other type
                        // goes straight to the view as a separate image.
                        if (type.equals("face")) {
                            face = t.data.imageUrl
                        } else if (type.equals("back")) {
                            back = t.data.imageUrl
                        } else {
                            v.upImage(t.data.imageUrl)
                        }

                        v.closeProgressDialog()
                    }

                    override fun onFail(exception: NetError) {
                        // The view gets back the file and type, so it can repeat the same upload.
                        v.reTry(file, type, exception.message)
                        exception.message?.let { v.toast(it) }
                        v.closeProgressDialog()
                    }
                })
    }

    fun init(shopQRCode: String) {
        var cache = ACache.getInstance(BaseApplication.context()).get(shopQRCode + "Certification")
        if (!TextUtils.isEmpty(cache)) {
            // If the draft parses to null, it is ignored and no dialog is shown.
            var certification = Gson().fromJson<Certification>(cache, object : TypeToken<Certification>() {}.type)
            if (certification != null) {
                var dialog = CommonAlertDialog(v)
                dialog.setDialogListener(object : OnAlertDialogListener() {
                    override fun onSure() {
                        super.onSure()
                        dialog.dismiss()
                        // Restoring the URLs here lets commit pass its photo checks without
                        // uploading again.
                        face = certification.face
                        back = certification.back
                        v.upCache(certification)
                    }

                    override fun onCancle() {
                        super.onCancle()
                        dialog.dismiss()
                    }
                })
                dialog.setMsg("发现您有未提交的数据，是否加载？")
                dialog.setCanceledOnTouchOutside(false)
                dialog.setSureMsg("是")
                dialog.setCancleMsg("否")
                dialog.show()
            }
        }
    }
}
