/*
 * Presenter for ActivityFragment that adds nothing to BasePresent.
 */
package cn.com.seltanix.merchant.present.main

import cn.com.seltanix.merchant.ui.main.ActivityFragment

import com.galnotia.cn.utill.base.BasePresent

class PresentActivity(v:ActivityFragment):BasePresent<ActivityFragment>(v)
