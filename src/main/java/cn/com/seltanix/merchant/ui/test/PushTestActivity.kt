/*
 * Test screen that sends a push through its presenter: the header offers a back action, and the
 * button hands the typed title and content to p.push.
 */
package cn.com.seltanix.merchant.ui.test

import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivityPushTestBinding
import cn.com.seltanix.merchant.present.test.PresentPushTest
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class PushTestActivity : BaseActivity<PresentPushTest, ActivityPushTestBinding>() {
    override fun newP(): PresentPushTest {
        return PresentPushTest(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {}
    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("推送测试")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.button.setOnClickListener {
            // Both fields are read at tap time and passed as typed, including empty strings; no
            // validation happens here.
            p.push(viewBinding.pushTitle.text.toString(),viewBinding.content.text.toString())
        }
    }
}
