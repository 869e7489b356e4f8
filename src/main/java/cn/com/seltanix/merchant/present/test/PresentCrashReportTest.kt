/*
 * Presenter tied to CrashReportTestActivity through BasePresent, declaring no members of its own.
 */
package cn.com.seltanix.merchant.present.test

import cn.com.seltanix.merchant.ui.test.CrashReportTestActivity

import com.galnotia.cn.utill.base.BasePresent

class PresentCrashReportTest(v: CrashReportTestActivity) : BasePresent<CrashReportTestActivity>(v) {

}
