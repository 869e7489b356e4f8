/*
 * Presenter bound to PayPassActivity that adds no behaviour beyond BasePresent.
 */
package com.seltanix.common.present

import com.seltanix.common.ui.PayPassActivity
import com.galnotia.cn.utill.base.BasePresent

class PresentPayPass(v: PayPassActivity) : BasePresent<PayPassActivity>(v) {



}
