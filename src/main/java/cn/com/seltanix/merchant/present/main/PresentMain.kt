/*
 * Binds MainActivity to BasePresent and adds no behaviour of its own.
 */
package cn.com.seltanix.merchant.present.main

import cn.com.seltanix.merchant.ui.main.MainActivity
import com.galnotia.cn.utill.base.BasePresent

class PresentMain(v: MainActivity) : BasePresent<MainActivity>(v)
