/*
 * Fragment for the store tab, tied to PresentOnlineStore through newP; initData and
 * showLoadingError are empty, so it only shows its layout and ignores load errors.
 */
package cn.com.seltanix.merchant.ui.online

import android.os.Bundle

import cn.com.seltanix.merchant.databinding.FragmentOnlineStoreBinding
import cn.com.seltanix.merchant.present.online.PresentOnlineStore
import cn.droidlover.xdroidmvp.net.NetError

import com.galnotia.cn.utill.base.BaseFragment

class OnlineStoreFragment : BaseFragment<PresentOnlineStore, FragmentOnlineStoreBinding>() {
    override fun newP(): PresentOnlineStore {
        return PresentOnlineStore(this)
    }

    override fun showLoadingError(errorType: NetError) {
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

}
