/*
 * Scans the payer's code for a payment whose amount, shop code and optional remark come from the
 * Bundle built by ChoseScanTypeActivity. Each non-empty decode is handed to the presenter's
 * scanPay with those values. Without the two required keys the screen shows a toast and then
 * closes.
 */
package cn.com.seltanix.merchant.ui.scan

import android.text.TextUtils
import cn.com.seltanix.merchant.present.scan.PresentScan
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.zxing.android.BCaptureActivity2
import com.galnotia.zxing.databinding.ActivityBcaptureBinding

class ScanActivity : BCaptureActivity2<PresentScan, ActivityBcaptureBinding>() {

    var amount: String = ""
    var shopQRCode: String = ""
    var remark: String = ""

    override fun initData() {
        super.initData()
        val extras = intent.extras
        if (extras == null ||
                !extras.containsKey("amount") ||
                !extras.containsKey("shopQRCode")) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        } else {
            // Present keys are read with an empty-string default, and remark stays empty unless
            // its key exists.
            amount = extras.getString("amount", "")
            shopQRCode = extras.getString("shopQRCode", "")
            if (extras.containsKey("remark")) {
                remark = extras.getString("remark", "")
            }
        }
    }

    override fun newP(): PresentScan = PresentScan(this)

    override fun handleDecode(rawResult: String?) {
        // An empty decode toasts and then restarts scanning, leaving the stored values untouched.
        if (TextUtils.isEmpty(rawResult)) {
            toast("识别错误", object :ToastRunnable(){
                override fun function() {
                    reScan()
                }
            })
        } else {
            p.scanPay(rawResult!!, amount, remark, shopQRCode)
        }
    }
}
