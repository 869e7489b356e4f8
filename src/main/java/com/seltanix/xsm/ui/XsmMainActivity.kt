/*
 * Hosts the xsm section as one tabbed screen whose starting tab comes from the "page" extra, which
 * initData reads before initUi builds the tabs. Selecting a tab hands the shared head bar to that
 * tab's fragment and stores the tab index in page. The companion keeps the most recently
 * initialised instance and can reopen this screen on the goods tab. Back presses ask the presenter
 * about the cart first and may move to the cart tab instead of closing.
 */
package com.seltanix.xsm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.ContainerAdapter
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.databinding.ActivityXsmMainBinding
import com.seltanix.xsm.present.PresentXsmMain
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener

class XsmMainActivity : XsmBaseActivity<PresentXsmMain, ActivityXsmMainBinding>() {
    var page = 0

    companion object {
        /**
         * Goods and ShopCar are tab indexes that match where initUi adds the goods fragment (1)
         * and the cart fragment (2).
         */
        const val Goods = 1
        const val ShopCar = 2
        /**
         * Set in initUi and cleared in onDestroy, so it is null before any instance is
         * initialised.
         */
        var mainActivity: XsmMainActivity? = null

        fun showGoods(context: Activity) {
            // The anonymous TypeToken's rawType resolves to XsmMainActivity's class, and finishing
            // the caller afterwards lets the new screen replace it.
            var intent =
                Intent(context, object : TypeToken<XsmMainActivity>() {}.rawType)
            intent.putExtra("page", Goods)
            context.startActivity(intent)
            context.finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }


    override fun newP(): PresentXsmMain = PresentXsmMain(this)

    override fun onDestroy() {
        // The identity check means destroying an older instance leaves a newer one's reference in
        // place.
        if (mainActivity === this)
            mainActivity = null
        super.onDestroy()
    }


    override fun onBackPressed() {
        // If the presenter reports a cart, confirming jumps to the cart tab and fires the head
        // bar's right action, while cancelling closes the screen.
        if (p.checkCart()) {
            var dialog = CommonAlertDialog(this)
            dialog.msg = "您有未保存的购物车，是否保存？"
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()
                    viewBinding?.xsmMainContainer?.setCurrentItem(ShopCar)
                    viewBinding?.headBar?.onRight()
                }

                override fun onCancle() {
                    super.onCancle()
                    dialog.dismiss()
                    finish()
                }
            })
            dialog.show()
        } else {
            finish()
        }
    }

    fun initData() {
        if (intent != null)
            // A missing extra gives 0, the first tab.
            page = intent.getIntExtra("page", 0)
    }

    fun initUi() {
        mainActivity = this
        var activity: Activity = this;
        var strList = ArrayList<String>()
        var fList = ArrayList<XsmBaseFragment<*, *>>()
        var accmList = ArrayList<Int>()
        // The four lists are parallel, so entry i of each describes tab i, and a new tab must go
        // into all four at the same position.
        var unAccmList = ArrayList<Int>()

        viewBinding?.headBar?.setLeftMsg(resources.getString(R.string.back))

        strList.add("首页")
        fList.add(XsmHomeFragment())
        accmList.add(R.mipmap.xsm_home)
        unAccmList.add(R.mipmap.xsm_home_select)

        strList.add("卷烟超市")
        fList.add(XsmGoodsFragment())
        accmList.add(R.mipmap.xsm_goods)
        unAccmList.add(R.mipmap.xsm_goods_select)

        strList.add("购物车")
        fList.add(XsmShopCarFragment())
        accmList.add(R.mipmap.xsm_shop_car)
        unAccmList.add(R.mipmap.xsm_shop_car_select)

        strList.add("历史订单")
        fList.add(XsmOrderHistoryFragment())
        accmList.add(R.mipmap.xsm_order_history)
        unAccmList.add(R.mipmap.xsm_order_history_select)

        strList.add("收藏夹")
        fList.add(XsmFavoritesFragment())
        accmList.add(R.mipmap.xsm_favorites)
        unAccmList.add(R.mipmap.xsm_favorites_select)


        val adapter = ContainerAdapter(
            supportFragmentManager, fList, strList, accmList, unAccmList
        )
        viewBinding?.xsmMainContainer?.setAdapter(adapter, lifecycle)
        // The !! throws if the binding is gone when a tab is selected.
        viewBinding?.xsmMainContainer?.setOnTabSelectedListener { tab ->
            var fragment = adapter.getFragment(tab.index)
            if (fragment is XsmBaseFragment<*, *>)
                fragment.setHeadBar(viewBinding?.headBar!!, activity)
            page = tab.index
        }
        // For example, page 1 set by the companion's showGoods opens the goods fragment.
        viewBinding?.xsmMainContainer?.setCurrentItem(page)
        p.init()
    }

    fun showGoods() {
        // The literals 1 and 2 equal Goods and ShopCar and depend on the tab order built in
        // initUi.
        viewBinding?.xsmMainContainer?.setCurrentItem(1)
    }

    fun showShopCart() {
        viewBinding?.xsmMainContainer?.setCurrentItem(2)
    }
}
