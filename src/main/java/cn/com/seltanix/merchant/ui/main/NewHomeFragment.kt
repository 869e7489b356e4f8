/*
 * Drives a home screen that shows the current shop in a header, walks the user through pending
 * agreements one at a time, and lays out home entries received as HomeView lists. Agreements are
 * shown in a single dialog that agreeSuccess and agreeFail advance through agreementsPoint, and
 * p!!.getXsmAuth() is called once the list is used up or was empty. upView sorts entries by
 * viewCode into a top grid, a shop-manage list and a trade-service list; the last two are cached
 * as JSON and the grid and two-page pager are built in showViewHome. Four checkable tabs and the
 * ViewPager2 callback keep each other in sync and record the open page in type. initUi must run
 * before upView, because showViewHome dereferences viewAdapter with !! and only initUi assigns it.
 */
package cn.com.seltanix.merchant.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.HomeViewAdapter
import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.bean.Agreement
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentNewHomeBinding
import cn.com.seltanix.merchant.dialog.AdvertisingDialog2
import cn.com.seltanix.merchant.dialog.AgreementDialog
import cn.com.seltanix.merchant.present.main.PresentNewHome
import cn.com.seltanix.merchant.ui.main.home.ShopManageFragment
import cn.com.seltanix.merchant.ui.main.home.TradeServiceFragment
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.main.ViewNewHome
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.google.gson.Gson
import com.seltanix.base.dialog.WebDialog
import com.seltanix.common.adapter.FragmentAdapter
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseApplication
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.cache.ACache
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill.getColor

class NewHomeFragment :
    BaseFragment<PresentNewHome, FragmentNewHomeBinding>(), ViewNewHome {

    /**
     * Holds "shop_manage" or "trade_management" as set by onPageSelected; showViewHome reads it to
     * reopen the same page after rebuilding the pager adapter.
     */
    private var type = "shop_manage"
    /**
     * Index into shops of the selected shop, set from the bottom selection dialog and clamped in
     * upShops, e.g. point 2 with a new list of 2 shops is reset to 0.
     */
    var point = 0
    /**
     * Last list from upShops; stays null until then, and while null a header click does nothing.
     */
    var shops: List<Shop>? = null

    /**
     * Shows the advertising dialog only when the list has at least one entry; an empty list shows
     * nothing.
     */
    override fun upAdvertising(l: ArrayList<Advertising>) {
        if (!l.isEmpty()) {
            val dialog = AdvertisingDialog2(context, l)
            dialog.show()
        }
    }

    /**
     * Header shows the alias, falling back to the name when the alias is null or empty, then the
     * chosen shop is passed to p!!.init.
     */
    override fun upShop(shop: Shop) {
        viewBinding.headBarNewHome.text =
            if (TextUtils.isEmpty(shop.alias)) shop.name else shop.alias
        p!!.init(shop)
    }

    /**
     * Index of the agreement on screen; reset to 0 for each new batch in upAgreements and advanced
     * by agreeSuccess or by declining a retry in agreeFail.
     */
    var agreementsPoint = 0

    /**
     * Opens one dialog on the first agreement and later swaps its content instead of stacking
     * dialogs; p!!.shop!! throws if no shop is set at this point.
     */
    override fun upAgreements(agreements: ArrayList<Agreement>, point: Int) {
        if (agreements.size > 0) {
            agreementsPoint = 0
            val agreement = agreements[0]
            val dialog = AgreementDialog(context, agreement, p!!.shop!!)
            // Outside touches cannot close the dialog, so the user must accept or cancel, and
            // cancel exits the whole app.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setListener(object : AgreementDialog.Listener {
                override fun onCancle() {
                    BaseApplication.AppExit()
                }

                override fun onSure(agreement: Agreement) {
                    p!!.agree(agreement, dialog, agreements)
                }
            })
            // The counter label appears only for more than one agreement; with three agreements
            // the first shows "0/3".
            if (agreements.size > 1) {
                dialog.setNum("$agreementsPoint/" + agreements.size)
            }
            dialog.show()
        } else {
            // No agreements skips straight to the same call made after the last agreement is
            // accepted.
            p!!.getXsmAuth()
        }
    }

    /**
     * Moves to the next agreement, e.g. with three agreements the third acceptance makes
     * agreementsPoint 3, which is >= 3, so getXsmAuth runs and the dialog closes; after the first
     * acceptance it loads agreements[1] and shows "1/3".
     */
    override fun agreeSuccess(dialog: AgreementDialog, agreements: ArrayList<Agreement>) {
        agreementsPoint++
        if (agreementsPoint >= agreements.size) {
            p!!.getXsmAuth()
            dialog!!.dismiss()
        } else {
            dialog.nextAgreement(agreements[agreementsPoint])
            dialog.setNum("$agreementsPoint/" + agreements.size)
        }
    }

    /**
     * Asks whether to retry the failed upload; "yes" repeats the agree call with the same
     * agreement, dialog and list, while "no" treats the agreement as handled and moves on.
     */
    override fun agreeFail(
        error: NetError,
        agreement: Agreement,
        dialog: AgreementDialog,
        agreements: ArrayList<Agreement>
    ) {
        val dialog1 = CommonAlertDialog(context)
        dialog1.setMsg("同意协议结果上传失败，是否重试")
        dialog1.setCancleMsg("否")
        dialog1.setSureMsg("是")
        dialog1.setDialogListener(object : OnAlertDialogListener() {
            override fun onCancle() {
                super.onCancle()
                dialog1.dismiss()
                // Same advance as agreeSuccess, including the counter label.
                agreementsPoint++
                if (agreementsPoint >= agreements.size) {
                    p!!.getXsmAuth()
                    dialog.dismiss()
                } else {
                    dialog.nextAgreement(agreements[agreementsPoint])
                    dialog.setNum("$agreementsPoint/" + agreements.size)
                }
            }

            override fun onSure() {
                super.onSure()
                dialog1.dismiss()
                p!!.agree(agreement, dialog, agreements)
            }
        })
        dialog1.show()
    }

    /**
     * Puts the error message into the toast and replaces the header text, leaving shops and point
     * unchanged.
     */
    override fun noShop(error: NetError) {
        toast("未查询到您的店铺信息:" + error.message)
        viewBinding.headBarNewHome.text = "未查询到店铺"
    }

    /**
     * Stores the list, clamps point, then shows the shop at that index and passes it to p!!.init.
     */
    override fun upShops(data: List<Shop>) {
        shops = data
        if (!data.isEmpty()) {
            if (point >= data.size) {
                point = 0
            }
            viewBinding.headBarNewHome.text =
                if (TextUtils.isEmpty(data[point].alias)) data[point].name else data[point].alias
            // The down arrow is shown only for more than one shop, matching the header click
            // handler, which opens the selector only in that case.
            if (data.size > 1) {
                viewBinding.arrowDown.setVisibility(View.VISIBLE)
            } else {
                viewBinding.arrowDown.setVisibility(View.GONE)
            }
            p!!.init(data[point])
        } else {
            // An empty list removes the cached "shop" entry; the header keeps its previous text
            // and p!!.init is not called.
            ACache.getInstance(BaseApplication.context()).remove("shop")
            toast("未查询到您的店铺信息")
        }
    }

    /**
     * Null data is ignored, so the previous layout stays. Each entry goes to exactly one of three
     * lists by viewCode, and mapView is filled after routing, so checks made during the loop see
     * only earlier entries.
     */
    override fun upView(data: List<HomeView>?) {
        if (data != null) {
            val listTop: ArrayList<HomeView> = ArrayList()
            val listShopManage: ArrayList<HomeView> = ArrayList()
            val listTradeService: ArrayList<HomeView> = ArrayList()
            val mapView = HashMap<String?, HomeView>()
            for (view in data) {
                when (view.viewCode) {
                    "logistics" ->
                        listTradeService.add(view)
                    "collection" ->
                        listTop.add(view)
                    "transit_cases" ->
                        listTradeService.add(view)
                    "cloudhorn" ->
                        listShopManage.add(view)
                    "statement" ->
                        listTop.add(view)
                    "interactive" ->
                        listTradeService.add(view)
                    "tobacco_group" ->
                        listTradeService.add(view)
                    "online_store" ->
                        listShopManage.add(view)
                    "tobaccoInfo" ->
                        listShopManage.add(view)
                    "member_pre_order" ->
                        listTop.add(view)
                    "turnover" ->
                        listTop.add(view)
                    "shop" ->
                        listShopManage.add(view)
                    "test" ->
                        listShopManage.add(view)
                    "member_management" ->
                        listShopManage.add(view)
                    "adminCode" -> {
                        if (mapView.containsKey("activityCode") && mapView.containsKey(
                                "adminCode"
                            )
                        ) {
                            listTop.remove(mapView["activityCode"])
                        }
                        listTop.add(view)
                    }
                    "activityCode" ->
                        if (!mapView.containsKey("adminCode")) {
                            listTop.add(view)
                        }
                    "tobacco_borrowed" ->
                        listShopManage.add(view)
                    "xsm" ->
                        listShopManage.add(view)
                    else -> {
                        // Unknown codes are placed by their area; top entries need an http link
                        if ("top".equals(view.areaCode) && !TextUtils.isEmpty(view.jumpUrl)) {
                            val url = view.jumpUrl
                            // A top entry whose link does not start with "http" reaches the area
                            // checks below with area "top", so it lands in the shop-manage list.
                            if (url.startsWith("http")) {
                                listTop.add(view)
                            } else {
                                if ("trade_service".equals(view.areaCode)) {
                                    listTradeService.add(view)
                                } else {
                                    listShopManage.add(view)
                                }
                            }
                        } else {
                            // Any area other than "trade_service", including a null area, puts the
                            // entry in the shop-manage list.
                            if ("trade_service".equals(view.areaCode)) {
                                listTradeService.add(view)
                            } else {
                                listShopManage.add(view)
                            }
                        }
                    }
                }
                // A later entry with the same viewCode replaces the map value, but both entries
                // stay in their lists.
                mapView[view.viewCode] = view
            }
            // adminCode wins over activityCode in either order: for [activityCode, adminCode]
            // activityCode is added and then removed here, and for [adminCode, activityCode] it is
            // never added.
            if (mapView.containsKey("activityCode")
                && mapView.containsKey("adminCode")
            ) {
                listTop.remove(mapView["activityCode"])
            }
            // When Lennon.isTest() is true, two local entries with fixed codes are appended to the
            // shop-manage list after the server entries.
            if (Lennon.isTest()) {
                val testSound = HomeView()
                testSound.viewCode = "sound_test"
                testSound.viewName = "语音测试"
                listShopManage.add(testSound)
                val testPush = HomeView()
                testPush.viewCode = "push_test"
                testPush.viewName = "推送测试"
                listShopManage.add(testPush)
            }
            showViewHome(listTop, listShopManage, listTradeService)
        }
    }

    /**
     * Shows the top grid, sets the visibility of the tab row from the shop-manage list, caches
     * both page lists and rebuilds the two-page pager.
     */
    private fun showViewHome(
        list: ArrayList<HomeView>,
        listShopManage: ArrayList<HomeView>,
        listTradeService: ArrayList<HomeView>
    ) {
        if (list.isEmpty()) {
            viewBinding.homeMainNewHome.visibility = View.GONE
        } else {
            // The layout manager receives the number of top entries, e.g. 4 for four entries,
            // before the adapter gets the data.
            viewBinding.homeMainNewHome.verticalStaggeredLayoutManager(list.size)
            viewBinding.homeMainNewHome.setAdapter(viewAdapter)
            viewBinding.homeMainNewHome.visibility = View.VISIBLE
            // viewAdapter is assigned only in initUi, so calling this first throws here.
            viewAdapter!!.setData(list)
        }
        if (listShopManage.isEmpty()) {
            viewBinding.homeTableLine.visibility = View.GONE
            viewBinding.homeTable.visibility = View.GONE
        } else {
            viewBinding.homeTableLine.visibility = View.VISIBLE
            viewBinding.homeTable.visibility = View.VISIBLE
        }
        // Both lists are written even when empty, as "[]", replacing any value cached from a
        // previous call.
        ACache.getInstance(BaseApplication.context()).put(
            "ShopManageViewHome",
            Gson().toJson(listShopManage)
        )
        ACache.getInstance(BaseApplication.context()).put(
            "TradeServiceViewHome",
            Gson().toJson(listTradeService)
        )

        viewBinding.homeTable.visibility = View.VISIBLE
        viewBinding.homeTableLine.visibility = View.VISIBLE
        viewBinding.homeViewPager.visibility = View.GONE
        viewBinding.homeViewPager.visibility = View.VISIBLE
        // A new adapter is built on every call with fixed order: page 0 shop manage, page 1 trade
        // service, the same indices used by the tab listeners and onPageSelected.
        val adapter = FragmentAdapter(
            childFragmentManager,
            lifecycle
        )
        adapter.addData(ShopManageFragment())
        adapter.addData(TradeServiceFragment())
        viewBinding.homeViewPager.adapter = adapter
        // Because onPageSelected records type, a rebuild after the user moved to the trade page
        // reopens page 1.
        if ("trade_management".equals(type)) {
            viewBinding.homeViewPager.currentItem = 1
        } else {
            viewBinding.homeViewPager.currentItem = 0
        }
    }

    /**
     * Shows a web dialog only for a non-empty string; data!! cannot throw here because
     * TextUtils.isEmpty is true for null.
     */
    override fun upInform(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            val dialog =
                WebDialog(
                    context,
                    data!!
                )
            dialog.show()
        }
    }

    /**
     * Null until initUi creates it; showViewHome depends on that.
     */
    private var viewAdapter: HomeViewAdapter? = null

    override fun newP(): PresentNewHome {
        return PresentNewHome(this)
    }

    /**
     * Load errors reported through this callback are ignored.
     */
    override fun showLoadingError(errorType: NetError) {
    }

    fun initData() {}
    /**
     * The header shows the app name until a shop arrives. A header click opens the selector only
     * with more than one shop, and a pick stores its index in point before calling upShop.
     */
    fun initUi() {
        viewBinding.headBarNewHome.text = resources.getString(R.string.app_name)
        viewBinding.headBarNewHome.setOnClickListener { v ->
            if (shops != null) {
                if (shops!!.size > 1) {
                    val dialog = BottomSelectDialog(context, shops)
                    dialog.setListener(object : BottomSelectDialog.Listener<Shop> {
                        override fun onItemClick(position: Int, model: Shop?) {
                            dialog.dismiss()
                            if (model != null) {
                                point = position
                                upShop(model)
                            }
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show(activity)
                }
            }
        }
        // Advertising is requested once per setup, with a null argument.
        p!!.getAdvertising(null)
        viewAdapter = HomeViewAdapter(context)
        // A tap on a top-grid entry hands the model and this fragment to Utills.enterHomeView;
        // null models are ignored.
        viewAdapter!!.setRecItemClick(object : RecyclerItemCallback<HomeView, HomeViewAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: HomeViewAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    Utills.enterHomeView(this@NewHomeFragment, model)
                }
            }
        })
        viewBinding.homeMainNewHome.verticalLayoutManager(context)
        // Swiping is disabled, so the page changes only through the tabs or code.
        viewBinding.homeViewPager.isUserInputEnabled = false
        initListener()
    }

    /**
     * Each page has a label and an underline, and the four listeners keep them paired: checking
     * one checks its partner, unchecks the other pair, colours the selected label red and the
     * other grey, and moves the pager. Setting isChecked here fires the other listeners, and the
     * chain stops because a CompoundButton notifies only when its state actually changes.
     */
    private fun initListener() {
        viewBinding.shopManageLine.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewBinding.tradeManagement.isChecked = false
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.tradeManagementLine.isChecked = false
                viewBinding.shopManageLine.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 0
            } else {
                viewBinding.tradeManagement.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.shopManageLine.isChecked = false
                viewBinding.tradeManagementLine.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 1
            }
        }
        // Same rules as the underline listener above, for the shop label.
        viewBinding.shopManage.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewBinding.tradeManagement.isChecked = false
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.tradeManagementLine.isChecked = false
                viewBinding.shopManageLine.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 0
            } else {
                viewBinding.tradeManagement.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.shopManageLine.isChecked = false
                viewBinding.tradeManagementLine.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 1
            }
        }
        // Mirror of the shop listeners: checking selects page 1, unchecking falls back to page 0.
        viewBinding.tradeManagementLine.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewBinding.shopManage.isChecked = false
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.shopManageLine.isChecked = false
                viewBinding.tradeManagementLine.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 1
            } else {
                viewBinding.shopManage.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.tradeManagementLine.isChecked = false
                viewBinding.shopManageLine.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 0
            }
        }
        viewBinding.tradeManagement.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewBinding.shopManage.isChecked = false
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.shopManageLine.isChecked = false
                viewBinding.tradeManagementLine.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 1
            } else {
                viewBinding.shopManage.isChecked = true
                viewBinding.tradeManagement.setTextColor(
                    getColor(
                        resources,
                        R.color.color_333333
                    )
                )
                viewBinding.tradeManagementLine.isChecked = false
                viewBinding.shopManageLine.isChecked = true
                viewBinding.shopManage.setTextColor(
                    getColor(
                        resources,
                        R.color.color_fd0202
                    )
                )
                viewBinding.homeViewPager.currentItem = 0
            }
        }
        // Keeps the tabs in line with the page when it changes in code and records type; any
        // position other than 0 or 1 gets page-0 styling without changing type.
        viewBinding.homeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        viewBinding.tradeManagement.isChecked = false
                        viewBinding.tradeManagement.setTextColor(
                            getColor(
                                resources,
                                R.color.color_333333
                            )
                        )
                        viewBinding.tradeManagementLine.isChecked = false
                        viewBinding.shopManageLine.isChecked = true
                        viewBinding.shopManage.isChecked = true
                        viewBinding.shopManage.setTextColor(
                            getColor(
                                resources,
                                R.color.color_fd0202
                            )
                        )
                        type = "shop_manage"
                    }
                    1 -> {
                        viewBinding.shopManage.isChecked = false
                        viewBinding.shopManage.setTextColor(
                            getColor(
                                resources,
                                R.color.color_333333
                            )
                        )
                        viewBinding.shopManageLine.isChecked = false
                        viewBinding.tradeManagementLine.isChecked = true
                        viewBinding.tradeManagement.isChecked = true
                        viewBinding.tradeManagement.setTextColor(
                            getColor(
                                resources,
                                R.color.color_fd0202
                            )
                        )
                        type = "trade_management"
                    }
                    else -> {
                        viewBinding.tradeManagement.isChecked = false
                        viewBinding.tradeManagement.setTextColor(
                            getColor(
                                resources,
                                R.color.color_333333
                            )
                        )
                        viewBinding.tradeManagementLine.isChecked = false
                        viewBinding.shopManageLine.isChecked = true
                        viewBinding.shopManage.isChecked = true
                        viewBinding.shopManage.setTextColor(
                            getColor(
                                resources,
                                R.color.color_fd0202
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Runs the empty initData and then initUi, so the adapter and listeners exist before later
     * callbacks use them.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    /**
     * Calls p!!.init() with no arguments each time the fragment becomes visible.
     */
    override fun onVisible() {
        super.onVisible()
        p!!.init()
    }
}
