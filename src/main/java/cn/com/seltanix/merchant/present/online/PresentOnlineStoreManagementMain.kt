/*
 * Presenter for OnlineStoreManagementMainActivity that declares no members beyond those of
 * BasePresent.
 */
package cn.com.seltanix.merchant.present.online

import cn.com.seltanix.merchant.ui.online.OnlineStoreManagementMainActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentOnlineStoreManagementMain(v: OnlineStoreManagementMainActivity) : BasePresent<OnlineStoreManagementMainActivity>(v) {
}
