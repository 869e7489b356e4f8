/*
 * Activity shell that binds its layout to OnlineOrderPresent through newP; initData is empty, so
 * nothing is loaded or wired on start.
 */
package cn.com.seltanix.merchant.ui.online.order

import android.os.Bundle

import cn.com.seltanix.merchant.databinding.ActivityOnlineOrderBinding
import cn.com.seltanix.merchant.present.online.order.OnlineOrderPresent

import com.galnotia.cn.utill.base.BaseActivity

class OnlineOrderActivity : BaseActivity<OnlineOrderPresent, ActivityOnlineOrderBinding>() {
    override fun newP(): OnlineOrderPresent {
        return OnlineOrderPresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

}
