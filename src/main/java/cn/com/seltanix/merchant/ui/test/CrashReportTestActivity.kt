/*
 * Test screen with only a header, which has a fixed title and a back action; everything else is
 * left to the layout and the presenter from newP.
 */
package cn.com.seltanix.merchant.ui.test

import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityCrashReportTestBinding
import cn.com.seltanix.merchant.present.test.PresentCrashReportTest
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class CrashReportTestActivity : BaseActivity<PresentCrashReportTest, ActivityCrashReportTestBinding>() {
    override fun newP(): PresentCrashReportTest {
        return PresentCrashReportTest(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    /**
     * Empty, but kept so initData(Bundle) runs the same initData-then-initUi sequence as the other
     * screens.
     */
    fun initData() {}
    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("崩溃测试")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                // Back in the header behaves like the system back button.
                onBackPressed()
            }
        })
    }
}
