/*
 * Hosts three tab pages (orders, goods and store) in a tabbed view through MainViewAdapter, and
 * keeps the head bar title in step with the selected tab. The four lists are filled in parallel,
 * so index i of each list describes the same tab. Tab setup runs in a block posted with a 500 ms
 * delay. The back button and the first title are set at once, before that block runs.
 */
package cn.com.seltanix.merchant.ui.online

import android.os.Bundle
import android.os.Handler

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MainViewAdapter
import cn.com.seltanix.merchant.databinding.ActivityOnlineStoreManagementMainBinding
import cn.com.seltanix.merchant.present.online.PresentOnlineStoreManagementMain

import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class OnlineStoreManagementMainActivity : BaseActivity<PresentOnlineStoreManagementMain, ActivityOnlineStoreManagementMainBinding>() {
    /**
     * fragments, names, icons and selectedIcon are parallel lists, so an entry added to one list
     * without the other three would shift every later tab.
     */
    val fragments: ArrayList<BaseFragment<*, *>> = ArrayList()
    val names: ArrayList<String> = ArrayList()
    /**
     * Assigned only inside the delayed block, so reading adapter within the first 500 ms throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: MainViewAdapter
    val icons: ArrayList<Int> = ArrayList()
    val selectedIcon: ArrayList<Int> = ArrayList()
    override fun initData(savedInstanceState: Bundle?) {
        // The block runs 500 ms later on the looper of the thread that created this Handler, after
        // initData has returned.
        Handler().postDelayed({
            fragments.add(OnlineOrderFragment())
            names.add("订单")
            icons.add(R.mipmap.online_order)
            selectedIcon.add(R.mipmap.online_order_select)
            fragments.add(OnlineGoodsFragment())
            names.add("商品")
            icons.add(R.mipmap.online_goods)
            selectedIcon.add(R.mipmap.online_goods_select)
            fragments.add(OnlineStoreFragment())
            names.add("店铺")
            icons.add(R.mipmap.online_store)
            selectedIcon.add(R.mipmap.online_store_select)
            adapter = MainViewAdapter(supportFragmentManager, fragments, names, icons, selectedIcon)
            viewBinding.onlineStoreMain
                .setAdapter(adapter, lifecycle)
            viewBinding.onlineStoreMain
                .setOnTabSelectedListener { tab ->
                    if (null != tab) {
                        // Tab index picks the title: 0 is order management, 1 goods management, 2
                        // store management; any other index falls back to the order title.
                        when (tab.index) {
                            0 -> viewBinding.headBar.setMidMsg("订单管理")
                            1 -> viewBinding.headBar.setMidMsg("商品管理")
                            2 -> viewBinding.headBar.setMidMsg("店铺管理")
                            else -> viewBinding.headBar.setMidMsg("订单管理")
                        }
                    }
                }
        }, 500)
        viewBinding.headBar.setLeftMsg(getString(R.string.back))
        // Same title as tab index 0, so the header reads correctly before the tabs exist.
        viewBinding.headBar.setMidMsg("订单管理")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
    }

    override fun newP(): PresentOnlineStoreManagementMain {
        return PresentOnlineStoreManagementMain(this)
    }
}
