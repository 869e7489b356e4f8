/*
 * Scans a code and acts on it according to the "flag" extra, which the companion init helper sets.
 * For the shop and bank-card edit flows, the scanned text must start with one of the selected
 * shop's QR URLs before the matching edit screen opens with the same Bundle. A mismatch lets the
 * user rescan. A missing Bundle, flag or shop ends in a toast and then closes the screen.
 */
package cn.com.seltanix.merchant.ui.scan

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import cn.com.seltanix.merchant.present.scan.PresentScanCode
import cn.com.seltanix.merchant.ui.card.EditBankCardActivity
import cn.com.seltanix.merchant.ui.shop.EditShopActivity
import cn.droidlover.xdroidmvp.router.Router
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.Shop
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.zxing.android.BCaptureActivity2
import com.galnotia.zxing.databinding.ActivityBcaptureBinding

class ScanCodeActivity : BCaptureActivity2<PresentScanCode, ActivityBcaptureBinding>() {

    override fun newP(): PresentScanCode = PresentScanCode(this)

    override fun initData() {
        super.initData()
        // The whole Bundle is kept so the edit screens receive the same flag and shop extras.
        b = intent.extras
        if (b != null) {
            if (b!!.containsKey("flag")) {
                flag = b!!.getString("flag", "")
                if (b!!.containsKey("shop")){
                    shop = b!!.getSerializable("shop") as Shop?
                }
            } else {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            }
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    /**
     * These fields are declared after initData but are assigned there, before any decode arrives.
     */
    var shop: Shop? = null
    var b: Bundle? = null
    var flag: String = ""

    /**
     * Compares by trimmed prefix and skips blank URLs, since an empty prefix would match anything.
     * Example: qrCodeUrl "abc" and result " abc123 " trims to "abc123", which starts with "abc",
     * so it returns true.
     */
    private fun checkShopQrCode(result: String, shop: Shop) :Boolean{
        if (!TextUtils.isEmpty(shop.qrCodeUrl) && result.trim().startsWith(shop.qrCodeUrl.trim()))
            return true
        if (!TextUtils.isEmpty(shop.payQRCodeUrl) && result.trim().startsWith(shop.payQRCodeUrl.trim()))
            return true
        return false
    }

    override fun handleDecode(rawResult: String?) {
        if (TextUtils.isEmpty(rawResult)) {
            toast("识别错误", object : ToastRunnable() {
                override fun function() {
                    reScan()
                }
            })
        } else {
            when (flag) {
                "test" -> {
                    // The "test" flag shows the raw text and opens it in WebActivity.
                    toast(rawResult!!)
                    (WebActivity.into(this, rawResult))
                }
                "EditShopActivity" -> {
                    if (shop != null) {
                        if (checkShopQrCode(rawResult!!, shop!!)){
                            // Unlike the bank-card branch, this one does not call finish, so the
                            // scanner stays under the edit screen.
                            PermissionsUtil.enterScanActivity(this, EditShopActivity::class.java, b, true)
                        }else
                            toast("您所选择的店铺与您扫描的二维码信息不符",object:ToastRunnable(){
                                override fun function() {
                                    reScan()
                                }

                            })
                    } else {
                        toast("非法操作，未获取到当前店铺", object : ToastRunnable() {
                            override fun function() {
                                finish()
                            }
                        })
                    }
                }
                "EditBankCardActivity" -> {
                    if (shop != null) {
                        // On a match the edit screen opens and finish at the end removes the
                        // scanner. On a mismatch the early return keeps the scanner alive so
                        // reScan can run.
                        if (checkShopQrCode(rawResult!!, shop!!))
                            Router.newIntent(this)
                                    .to(EditBankCardActivity::class.java)
                                    .setBundle(b)
                                    .launch()
                        else {
                            toast("您所选择的店铺与您扫描的二维码信息不符", object : ToastRunnable() {
                                override fun function() {
                                    reScan()
                                }
                            })
                            return
                        }
                        finish()
                    } else {
                        toast("非法操作，未获取到当前店铺", object : ToastRunnable() {
                            override fun function() {
                                finish()
                            }
                        })
                    }

                }
                else -> {
                    // Any other flag, including an empty one, shows the decoded text and closes.
                    toast(rawResult!!, false)
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Only puts "flag" in the Bundle, so a shop-based flag launched this way reaches the
         * missing-shop branch.
         */
        fun init(context: Activity, flag: String) {
            val b = Bundle()
            b.putString("flag", flag)
            PermissionsUtil.enterScanActivity(context, ScanCodeActivity::class.java, b, false)
        }
    }

}
