/*
 * Presenter for WXEntryActivity via BasePresent; it declares no members of its own.
 */
package cn.com.seltanix.merchant.present.test

import cn.com.seltanix.merchant.ui.test.WXEntryActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentWXEntry(v: WXEntryActivity) : BasePresent<WXEntryActivity>(v) {
}
