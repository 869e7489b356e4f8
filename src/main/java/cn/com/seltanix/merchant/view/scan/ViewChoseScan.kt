/*
 * Screen contract for PresentChoseScan with one callback taking a non-null PayQRCode.
 */
package cn.com.seltanix.merchant.view.scan

import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.present.scan.PresentChoseScan
import cn.droidlover.xdroidmvp.mvp.IView

interface ViewChoseScan : IView<PresentChoseScan> {
    fun upView(payQRCode: PayQRCode)
}
