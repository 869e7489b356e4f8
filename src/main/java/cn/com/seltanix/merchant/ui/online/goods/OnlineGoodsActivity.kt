/*
 * Activity shell that binds its layout to OnlineGoodsPresent through newP; initData is empty, so
 * nothing is loaded or wired on start.
 */
package cn.com.seltanix.merchant.ui.online.goods

import android.os.Bundle

import cn.com.seltanix.merchant.databinding.ActivityOnlineGoodsBinding
import cn.com.seltanix.merchant.present.online.goods.OnlineGoodsPresent

import com.galnotia.cn.utill.base.BaseActivity

class OnlineGoodsActivity : BaseActivity<OnlineGoodsPresent, ActivityOnlineGoodsBinding>() {
    override fun newP(): OnlineGoodsPresent {
        return OnlineGoodsPresent(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

}
