/*
 * Presenter bound to CaptureActivity that adds no behaviour beyond BasePresent.
 */
package com.seltanix.common.present

import com.seltanix.common.ui.CaptureActivity
import com.galnotia.cn.utill.base.BasePresent

class CapturePresent(v: CaptureActivity) : BasePresent<CaptureActivity>(v){
}
