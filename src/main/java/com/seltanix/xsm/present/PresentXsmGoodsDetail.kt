/*
 * Presents goods detail. init is empty, so this presenter loads nothing on start.
 */
package com.seltanix.xsm.present

import com.seltanix.xsm.base.XsmBasePresent
import com.seltanix.xsm.ui.XsmGoodsDetailActivity
import com.galnotia.cn.utill.base.BaseView

class PresentXsmGoodsDetail(v: XsmGoodsDetailActivity) : XsmBasePresent<XsmGoodsDetailActivity>(v) {

    override fun init() {}
}
