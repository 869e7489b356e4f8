/*
 * Lists the merchant's shops. The presenter is asked for data in onResume and again on
 * pull-to-refresh, and the list comes back through updata. A null or empty list, or any network
 * error, shows the StateView built in initUi instead of rows. Tapping a row opens ShopActivity
 * with that Shop. Load-more does nothing, so each fetch is expected to deliver the whole list.
 */
package cn.com.seltanix.merchant.ui.shop

import android.os.Bundle

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.ShopAdapter
import cn.com.seltanix.merchant.databinding.ActivityShopListBinding
import cn.com.seltanix.merchant.present.shop.PresentShopList
import cn.com.seltanix.merchant.view.shop.ViewShopList
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import cn.droidlover.xrecyclerview.XRecyclerView

import com.seltanix.common.bean.Shop
import com.seltanix.common.widget.StateView
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ShopListActivity : BaseActivity<PresentShopList, ActivityShopListBinding>(),ViewShopList {
    var adapter:ShopAdapter?=null
    /**
     * Set in initUi before it is attached to the list at errorView(errorView), so showError always
     * has a view to display.
     */
    private lateinit var errorView: StateView

    override fun initData(savedInstanceState: Bundle?) {
        initData()

        initUi()
    }

    override fun newP(): PresentShopList {
        return PresentShopList(this)
    }

    fun initData() {

    }

    fun initUi() {
        // Built here rather than at declaration because StateView needs this Activity as its
        // context.
        errorView=StateView(this)
        errorView.setMsg("暂无店铺", R.mipmap.home_no_data)
        viewBinding.headBar.leftMsg=resources.getString(R.string.back)
        viewBinding.headBar.midMsg="我的店铺"
        viewBinding.headBar.onHeadBarListener=object : OnHeadBarListener(){
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        }
        adapter= ShopAdapter(context,false)
        // The adapter is assigned on the line above, so the non-null assertions here and in updata
        // hold once initUi has run.
        adapter!!.recItemClick=object : RecyclerItemCallback<Shop, ShopAdapter.ViewHolder>(){
            override fun onItemClick(position: Int, model: Shop, tag: Int, holder: ShopAdapter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                ShopActivity.init(this@ShopListActivity,model)
            }
        }
        viewBinding.shopList.errorView(errorView)
        viewBinding.shopList.recyclerView.verticalLayoutManager(context)
        viewBinding.shopList.recyclerView.adapter=adapter
        viewBinding.shopList.recyclerView.horizontalDivider(R.color.color_eaeaea,R.dimen.space_1)
        viewBinding.shopList.recyclerView.setOnRefreshAndLoadMoreListener(object : XRecyclerView.OnRefreshAndLoadMoreListener {
            override fun onRefresh() {
                // Pull-to-refresh uses the same presenter call as onResume, so both paths end in
                // updata or showLoadingError.
                p.init()
            }

            override fun onLoadMore(page: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every return to the foreground, including the first start, since
        // onResume follows initData.
        p.init()
    }

    override fun updata(data: List<Shop>?) {
        // An empty result does not clear the adapter; the error view covers whatever rows were
        // shown last.
        if (data.isNullOrEmpty()){
            viewBinding.shopList.showError()
        }else{
            adapter!!.setData(data)
        }
    }

    override fun showLoadingError(errorType: NetError) {
        // Every NetError type is handled the same way, by showing the same empty-list view.
        viewBinding.shopList.showError()
    }
}
