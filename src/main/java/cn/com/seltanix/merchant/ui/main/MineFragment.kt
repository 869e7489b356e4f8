/*
 * Runs the profile tab. Fixed rows open the shop, security, settings and privacy agreement
 * screens, and a recycler lists the menu entries that PresentMine delivers through upData each
 * time the tab becomes visible. The current user is read from UserHelper once, when the fragment
 * is created. initData asks for a fresh login when that user is absent, and the shop row uses the
 * user's role to pick its screen. initView has to run before initLinstener, because initView
 * creates the adapter that the item-click callback is attached to.
 */
package cn.com.seltanix.merchant.ui.main

import android.os.Bundle
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MineViewAdapter
import cn.com.seltanix.merchant.bean.HomeView
import cn.com.seltanix.merchant.databinding.FragmentMineBinding
import cn.com.seltanix.merchant.present.main.PresentMine
import cn.com.seltanix.merchant.ui.code.CodeActivity
import cn.com.seltanix.merchant.ui.setting.SecurityActivity
import cn.com.seltanix.merchant.ui.setting.SettingActivity
import cn.com.seltanix.merchant.ui.shop.ShopDeitalActivity
import cn.com.seltanix.merchant.ui.shop.ShopListActivity
import cn.com.seltanix.merchant.utill.Utills
import cn.com.seltanix.merchant.view.main.ViewMine
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.seltanix.base.ui.WebActivity
import com.seltanix.common.bean.User
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.net.NetProvide
import com.galnotia.cn.utill.base.BaseFragment
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon

class MineFragment : BaseFragment<PresentMine, FragmentMineBinding>(), ViewMine {
    lateinit var adpter: MineViewAdapter
    /**
     * This is read only at construction, so a login made later does not update this field.
     */
    var user: User?=UserHelper.getInstance().user
    override fun upData(data: List<HomeView>?) {
        // Null or empty data leaves both the adapter and the recycler's visibility unchanged. The
        // recycler is shown only once some entries arrive.
        if(null!=data&&data.isNotEmpty()){
            var list=ArrayList<HomeView>()
            // this account does not get the school entry
            if("13000000000"==Utills.readAccount()){
                // Copies every entry except those whose viewCode is "HM_school".
                for(homeView in data){
                    if(!("HM_school"==homeView.viewCode)){
                        list.add(homeView)
                    }
                }
                adpter.setData(list)
            }else{
                adpter.setData(data)
            }
            viewBinding.mineRecycler.visibility=View.VISIBLE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }


    fun initUi() {
        initView()
        initLinstener()
    }

    override fun onVisible() {
        super.onVisible()
        p.init()
    }

    private fun initLinstener() {
        viewBinding.mineShop.setOnClickListener {
            // The "employee" role opens the shop detail screen directly; every other role gets the
            // shop list.
            if ("employee" == user!!.role) {
                Router.newIntent(requireActivity())
                    .to(ShopDeitalActivity::class.java).launch()
            } else {
                Router.newIntent(requireActivity())
                    .to(ShopListActivity::class.java).launch()
            }
        }
        viewBinding.mineSecurity.setOnClickListener {
            Router.newIntent(requireActivity())
                .to(SecurityActivity::class.java).launch()
        }
        viewBinding.mineSetting.setOnClickListener {
            Router.newIntent(requireActivity())
                .to(SettingActivity::class.java).launch()
        }
        viewBinding.authCode.setOnClickListener { CodeActivity.init(context, "帮忙收货", 3) }
        viewBinding.mineAgreement.setOnClickListener {
            // The agreement URL is the network service's base url followed by a fixed relative
            // page path.
            WebActivity.into(
                requireActivity(),
                NetProvide.getService().service.url + "page/hm_PrivacyAgreement.html"
            )
        }
        viewBinding.authCode.visibility = View.GONE
        viewBinding.loginAccount.text="当前登录账号："+Utills.readAccount()
        adpter.setRecItemClick(object:RecyclerItemCallback<HomeView,MineViewAdapter.ViewHolder>(){
            override fun onItemClick(
                position: Int,
                model: HomeView?,
                tag: Int,
                holder: MineViewAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                // A null model is ignored. Any other entry is routed by Utills.enterHomeView,
                // which is called with this fragment.
                if (model != null) {
                    Utills.enterHomeView(this@MineFragment,model)
                }
            }
        })
    }



    private fun initView() {
        viewBinding.mineHead.setMidMsg(resources.getString(R.string.mine))
        viewBinding.mineRecycler.verticalLayoutManager(context)
        adpter = MineViewAdapter(context)
        viewBinding.mineRecycler.adapter=adpter
    }

    fun initData() {
        // With no logged-in user, a toast is shown and its callback starts the login request
        // through Lennon.requserLogin().
        if (user == null) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    Lennon.requserLogin()
                }
            })
        }
    }

    override fun newP(): PresentMine {
        return PresentMine(this)
    }

    override fun showLoadingError(errorType: NetError) {

    }


}
