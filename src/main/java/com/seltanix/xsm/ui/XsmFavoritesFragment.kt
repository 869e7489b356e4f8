/*
 * Shows the user's favourite cigarettes in a refreshable list and lets them select items and add
 * the selection to the cart. initUi builds the adapter and an empty-state view. It also wires item
 * clicks, unfavourite actions and pull-to-refresh to the presenter, which answers through upData
 * and upList. The presenter re-initialises every time the fragment becomes visible. The head bar's
 * right button adds adapter.request to the cart only inside the ordering window.
 */
package com.seltanix.xsm.ui

import android.app.Activity
import android.os.Bundle
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView
import com.seltanix.common.widget.StateView
import com.seltanix.xsm.R
import com.seltanix.xsm.adapter.XsmFavAdapter
import com.seltanix.xsm.base.XsmBaseFragment
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.databinding.FragmentXsmFavoritesBinding
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.present.PresentXsmFavorites
import com.seltanix.xsm.utill.XsmUtil
import com.seltanix.xsm.view.ViewXsmFavorites
import com.galnotia.cn.utill.widget.HeadBar
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class XsmFavoritesFragment : XsmBaseFragment<PresentXsmFavorites, FragmentXsmFavoritesBinding>(), ViewXsmFavorites {
    fun initData() {}
    fun initUi() {
        errorView = StateView(this.context)
        adapter = XsmFavAdapter(this.context!!)
        viewBinding.xsmFavRecycler.recyclerView.verticalLayoutManager(this.context)
        errorView.setMsg("暂无收藏", R.mipmap.home_no_data)
        viewBinding.xsmFavRecycler.errorView(errorView)
        // The list starts on the empty-state view, which reads as no favourites.
        viewBinding.xsmFavRecycler.showError()
        //收藏商品信息
        viewBinding.xsmFavRecycler.recyclerView.adapter = adapter
        adapter.setRecItemClick(object : RecyclerItemCallback<Cigarette, XsmFavAdapter.ViewHolder>() {
            override fun onItemClick(position: Int, model: Cigarette, tag: Int, holder: XsmFavAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // Clicking an item passes its model, position and holder to the presenter's
                // getCgtLmts.
                p.getCgtLmts(model, position, holder)
            }
        })
        adapter.setListener(object : XsmFavAdapter.Listener {
            override fun updateFavorite(cgtCode: String, fav: Boolean, cigarette: Cigarette) {
                // Every toggle is sent as a cancellation; the fav flag and cgtCode arguments are
                // not used.
                p.cancelFav(cigarette.cgtCode)
            }

            override fun reqestChange() {}
        })
        viewBinding.xsmFavRecycler.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                p.refresh()
            }

            override fun onLoadMore(page: Int) {}
        })
    }

    override fun onVisible() {
        super.onVisible()
        // init runs each time the fragment becomes visible, not only once.
        p.init()
    }

    /**
     * Both lateinit fields are assigned in initUi, which must run before any callback that reads
     * them.
     */
    lateinit var adapter: XsmFavAdapter
    private lateinit var errorView: StateView

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    override fun newP(): PresentXsmFavorites {
        return PresentXsmFavorites(this)
    }

    override fun showLoadingError(errorType: NetError) {
        viewBinding.xsmFavRecycler.showError()
    }

    override fun setHeadBar(headBar: HeadBar, activity: Activity) {
        headBar.setLeftMsg("返回")
        headBar.setMidMsg("收藏夹")
        headBar.setRightMsg("加入购物车")
        headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                activity.onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                //检查订烟状态
                if (!XsmUtil.checkOrderingTime(XsmDbApi().merchant.beginDate + " " + XsmDbApi().merchant.orderBeginTime, XsmDbApi().merchant.endDate + " " + XsmDbApi().merchant.orderEndTime)) {
                    toast("不是订烟期，不能加入购物车")
                    return
                }
                //加入购物车
                p.addCart(adapter.request)
            }
        })
    }

    override fun upData(data: List<Cigarette?>?) {
        // A null list leaves the adapter unchanged, and null entries are dropped before the goods
        // are set.
        if (data != null) adapter.setGoods(data.filterNotNull())
    }

    override fun upList(cigarette: Cigarette, position: Int, holder: XsmFavAdapter.ViewHolder) {
        adapter.setSelected(holder, position)
    }
}
