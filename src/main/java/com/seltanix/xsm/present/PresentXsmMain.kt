/*
 * On start-up of the main screen, offers a dialog that sends the user to the goods screen when the
 * current time falls in the merchant's ordering window and no order is stored yet. The dialog text
 * asks whether to go and order cigarettes now. checkCart reports whether the cart has unsaved,
 * non-empty contents.
 */
package com.seltanix.xsm.present

import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.ui.XsmMainActivity
import com.seltanix.xsm.utill.XsmUtil
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

class PresentXsmMain(v: XsmMainActivity) : XsmBasePresent<XsmMainActivity>(v) {
    override fun init() {
        // Each bound is a date string and a time string joined by one space, and both conditions
        // must hold before the prompt appears.
        if (XsmUtil.checkOrderingTime(dbApi.merchant.beginDate + " " + dbApi.merchant.orderBeginTime, dbApi.merchant.endDate + " " + dbApi.merchant.orderEndTime) &&
                dbApi.order == null) {

            val dialog = CommonAlertDialog(v)
            dialog.setMsg("今天是订烟期，是否立即前往订烟？")
            dialog.setSureMsg("是")
            dialog.setCancleMsg("否")
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()
                    v.showGoods()
                }

                override fun onCancle() {
                    super.onCancle()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    fun checkCart(): Boolean {
        return !dbApi.isSaveCart && dbApi.cartL != null && !dbApi.cartL.isEmpty()
    }

}
