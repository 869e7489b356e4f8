/*
 * Binds a presenter to XsmChoseBankCardActivity whose init is empty, starting no work.
 */
package com.seltanix.xsm.present

import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.ui.pay.XsmChoseBankCardActivity

class PresentXsmChoseBankCard(v: XsmChoseBankCardActivity) : XsmBasePresent<XsmChoseBankCardActivity>(v) {
    override fun init() {

    }
}
