/*
 * Presenter for SecurityActivity that adds nothing beyond what BasePresent provides.
 */
package cn.com.seltanix.merchant.present.setting

import cn.com.seltanix.merchant.ui.setting.SecurityActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentSecurity(v: SecurityActivity)
    :BasePresent<SecurityActivity>(v){
}
