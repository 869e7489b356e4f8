package cn.com.seltanix.merchant.test

import android.os.Bundle
import cn.com.seltanix.merchant.databinding.ActivityOpenClickBinding
import com.galnotia.tobacco.group.base.BaseActivity

/**
 * Opened when a push notification is tapped (JPushNewReceiver): shows the notification's title
 * and text, passed under the push service's own extra names.
 */
class OpenClickActivity : BaseActivity<PresentOpenClick, ActivityOpenClickBinding>() {
    override fun newP(): PresentOpenClick {
        return PresentOpenClick(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        val extras = intent.extras
        val title = extras?.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE") ?: ""
        val content = extras?.getString("cn.jpush.android.ALERT") ?: ""
        viewBinding.textView.text = "$title\n$content"
    }
}
