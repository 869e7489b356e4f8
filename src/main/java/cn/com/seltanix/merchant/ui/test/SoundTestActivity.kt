/*
 * Test screen that speaks typed text aloud, with a header for back navigation and a button that
 * passes the edit field to SpeechUtill.
 */
package cn.com.seltanix.merchant.ui.test

import android.os.Bundle
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.databinding.ActivitySoundTestBinding
import cn.com.seltanix.merchant.present.test.PresentSoundTest
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.speech.SpeechUtill

class SoundTestActivity : BaseActivity<PresentSoundTest, ActivitySoundTestBinding>() {
    override fun newP(): PresentSoundTest {
        return PresentSoundTest(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {}
    fun initUi() {
        viewBinding.headBar.setMidMsg("语音测试")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // Unlike the push test, this calls SpeechUtill directly rather than the presenter. Inside
        // the lambda, this is the activity, which serves as the context, and the text is read at
        // tap time.
        viewBinding.button.setOnClickListener { SpeechUtill.speech(this, viewBinding.edit.text.toString()) }
    }
}
