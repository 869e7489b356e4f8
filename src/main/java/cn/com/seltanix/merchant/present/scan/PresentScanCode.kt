/*
 * Binds ScanCodeActivity to BasePresent without adding any behaviour.
 */
package cn.com.seltanix.merchant.present.scan

import cn.com.seltanix.merchant.ui.scan.ScanCodeActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentScanCode constructor(v: ScanCodeActivity) : BasePresent<ScanCodeActivity>(v) {

}
