/*
 * Activity shell that binds ActivityOnlineStoreAfficheBinding to OnlineStoreAffichePresent through
 * newP; initData is empty, so nothing is loaded or wired on start.
 */
package cn.com.seltanix.merchant.ui.online.store

import android.os.Bundle

import cn.com.seltanix.merchant.databinding.ActivityOnlineStoreAfficheBinding
import cn.com.seltanix.merchant.present.online.store.OnlineStoreAffichePresent

import com.galnotia.cn.utill.base.BaseActivity

class OnlineStoreAfficheActivity : BaseActivity<OnlineStoreAffichePresent, ActivityOnlineStoreAfficheBinding>() {
    override fun newP(): OnlineStoreAffichePresent {
        return OnlineStoreAffichePresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

}
