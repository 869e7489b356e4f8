/*
 * Binds WaitPayActivity to BasePresent without adding any behaviour.
 */
package cn.com.seltanix.merchant.present.scan

import cn.com.seltanix.merchant.ui.scan.WaitPayActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentWaitPay constructor(v: WaitPayActivity) : BasePresent<WaitPayActivity>(v) {

}
