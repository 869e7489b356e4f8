/*
 * Presenter for OnlineStoreFragment that adds nothing to BasePresent.
 */
package cn.com.seltanix.merchant.present.online

import cn.com.seltanix.merchant.ui.online.OnlineStoreFragment

import com.galnotia.cn.utill.base.BasePresent

class PresentOnlineStore(v: OnlineStoreFragment) : BasePresent<OnlineStoreFragment>(v) {
}
