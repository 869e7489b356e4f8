/*
 * Hosts three tab fragments in mainContainer and keeps the dot on the message tab in sync. The
 * tabs are built 500 ms after initUi from four parallel lists, where index i of each list
 * describes the same tab, so index 1 is the message tab. A "MainActivity" broadcast whose extra
 * equals "point" sets the dot, selecting any tab clears it, and onResume recomputes it from the
 * cached "message_point" value.
 */
package cn.com.seltanix.merchant.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MainViewAdapter
import cn.com.seltanix.merchant.databinding.ActivityMainBinding
import cn.com.seltanix.merchant.present.main.PresentMain
import cn.com.seltanix.merchant.utill.Utills
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.cache.ACache

class MainActivity : BaseActivity<PresentMain, ActivityMainBinding>() {

    /**
     * Assigned only inside the delayed block, so reading it during the first 500 ms throws.
     */
    lateinit var adapter: MainViewAdapter

    /**
     * fragments, names, icons and selectedIcon must keep the same length and order, because
     * MainViewAdapter receives all four together.
     */
    val fragments = ArrayList<BaseFragment<*, *>>()
    val names = ArrayList<String>()
    val icons = ArrayList<Int>()

    val selectedIcon = ArrayList<Int>()
    override fun newP(): PresentMain = PresentMain(this)

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initUi() {
        // The tabs and the adapter exist only after this 500 ms delay.
        Handler().postDelayed({
            fragments.add(NewHomeFragment())
            names.add("首页")
            icons.add(R.mipmap.home)
            selectedIcon.add(R.mipmap.home_select)

            fragments.add(MessageFragment())
            names.add("消息")
            icons.add(R.mipmap.message)
            selectedIcon.add(R.mipmap.message_select)

            fragments.add(MineFragment())
            names.add("我的")
            icons.add(R.mipmap.mine)
            selectedIcon.add(R.mipmap.mine_select)

            adapter = MainViewAdapter(supportFragmentManager, fragments, names, icons, selectedIcon)
            viewBinding.mainContainer.setAdapter(adapter,lifecycle)
        }, 500)
        viewBinding.mainContainer.setOnTabSelectedListener { tab ->
            tab?.let {
                // Tab 1 stores "0" under "message_point". Any selected tab then has its dot
                // cleared.
                if (it.index == 1) ACache.getInstance(BaseApplication.context()).put("message_point", "0")
                it.hasMsg = false
            }
        }
        val filter = IntentFilter()
        filter.addAction("MainActivity")
        // broadcastReceiver is initialised with the instance, before initData calls initUi, so it
        // is already set here.
        registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Sets only the on-screen dot and never writes message_point, so onResume shows the dot again
     * only when the cache holds "1".
     */
    private var broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && "MainActivity" == intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    val actionName = extras.getString("MainActivity")
                    if ("point" == actionName) viewBinding.mainContainer.getTabByIndex(1).hasMsg =
                        true
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering is wrapped so that an exception is printed and ignored and super.onDestroy
        // still runs.
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val tabByIndex = viewBinding.mainContainer.getTabByIndex(1)
        // Only the exact string "1" shows the dot; "0", a missing value or anything else clears
        // it. Nothing happens when there is no tab at index 1.
        if (tabByIndex != null) if ("1" == ACache.getInstance(BaseApplication.context()).get("message_point")) tabByIndex.hasMsg =
            true
        else tabByIndex.hasMsg = false
    }

    override fun onBackPressed() {
        // Back presses go to Utills.exitBy2Click instead of the default handling.
        Utills.exitBy2Click(this)
    }

    fun initData() {

    }
}
