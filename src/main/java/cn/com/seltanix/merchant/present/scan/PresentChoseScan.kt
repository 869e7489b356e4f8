/*
 * Loads the logged-in member's pay QR codes and lets the user pick one to display. init reads the
 * user from UserHelper; when none is stored it calls Lennon.requserLogin and stops, otherwise
 * payQRCode fetches the codes and passes the first usable one to upView. The filtered results stay
 * in list, which showShopSelect reads later, so the shop picker only has entries after a
 * successful load.
 */
package cn.com.seltanix.merchant.present.scan

import android.text.TextUtils

import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.ui.scan.ChoseScanTypeActivity
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi

import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.galnotia.cn.utill.base.BasePresent
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSelectDialog

import java.util.ArrayList

class PresentChoseScan constructor(view: ChoseScanTypeActivity) : BasePresent<ChoseScanTypeActivity>(view) {
    var user: User? = null
    var api: Api = Api()
    var helper = UserHelper.getInstance()
    /**
     * Replaced on every successful response and empty until then, which is why showShopSelect
     * shows its "no shop" toast before a load finishes.
     */
    var list: ArrayList<PayQRCode> = ArrayList()
    fun init() {
        user = helper.user
        if (user == null) {
            Lennon.requserLogin()
            return
        }
        payQRCode()
    }

    /**
     * Needs user to be set by init first, since memberId is read with a non-null assertion.
     */
    private fun payQRCode() {
        v.showProgressDialog("加载中……")
        api.getPayQRCode(
            user!!.memberId
        )
            .compose(XApi.getScheduler())
            .compose(XApi.getApiTransformer())
            .compose(
                v.bindToLifecycle()
            )
            .subscribe(object :
                ApiSubscriber<HttpEntity<HttpEntity<List<PayQRCode>>>>() {
                override fun onFail(exception: NetError) {
                    v.closeProgressDialog()
                    exception.message?.let { v.toast(it) }
                }

                override fun onNext(t: HttpEntity<HttpEntity<List<PayQRCode>>>) {
                    v.closeProgressDialog()
                    // A new list is built so codes from an earlier response do not linger; for
                    // example, three codes where one has an empty URL leave two entries, and the
                    // first is shown.
                    list= ArrayList<PayQRCode>()
                    if (t.data != null && t.data.isSuccess && t.data.data!=null) {
                        // keep only entries that carry a pay QR code URL
                        for (code in t.data.data) {
                            if (!TextUtils.isEmpty(code.payQRCodeUrl)) {
                                list.add(code)
                            }
                        }
                        if (list.isNotEmpty()) {
                            v.upView(list[0])
                        }else{
                            v.toast("您还没有开通支付")
                        }
                    }else{
                        // Reached when the inner body is missing, the result is not successful, or
                        // the data is absent.
                        v.toast("获取支付码失败")
                    }

                }
            })
    }

    fun showShopSelect() {
        if (list.isEmpty()) {
            v.toast("没有店铺")
            return
        }
        val dialog = BottomSelectDialog<PayQRCode>(v, list)
        dialog.setListener(object : BottomSelectDialog.Listener<PayQRCode> {
            // position indexes list, the same list the dialog was built from, and model is not
            // used.
            override fun onItemClick(position: Int, model: PayQRCode?) {
                v.upView(list[position])
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show(v)
    }

}
