/*
 * Presenter for the pay result screen; its init does nothing.
 */
package com.seltanix.xsm.present

import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.ui.pay.XsmPayResultActivity

class PresentXsmPayResult(v: XsmPayResultActivity) : XsmBasePresent<XsmPayResultActivity>(v) {

    override fun init() {
    }
}
