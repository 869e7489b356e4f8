/*
 * Presenter for SigningActivity that adds nothing to BasePresent.
 */
package cn.com.seltanix.merchant.present.online

import cn.com.seltanix.merchant.ui.online.SigningActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentSigning(v: SigningActivity) : BasePresent<SigningActivity>(v) {
}
