/*
 * Shows a shop's message categories in a three-column grid and opens TradeMessageListActivity for
 * a tapped category. The shop arrives as JSON in the "shop" extra. The base class calls
 * initData(savedInstanceState), which parses the shop first and then builds the header, the grid
 * and the click handling. upData later receives the category list from the presenter.
 */
package cn.com.seltanix.merchant.trade.management.ui

import android.os.Bundle

import cn.com.seltanix.merchant.trade.management.R
import cn.com.seltanix.merchant.trade.management.adapter.BaseViewAdapter
import cn.com.seltanix.merchant.trade.management.bean.MessageType
import cn.com.seltanix.merchant.trade.management.databinding.ActivityTradeMessageBinding
import cn.com.seltanix.merchant.trade.management.present.PresentTradeMessage
import cn.com.seltanix.merchant.trade.management.view.ViewTradeMessage
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xrecyclerview.RecyclerItemCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TradeMessageActivity : BaseActivity<PresentTradeMessage, ActivityTradeMessageBinding>(),
    ViewTradeMessage {

    lateinit var adapter: BaseViewAdapter
    lateinit var shop: Shop
    /**
     * Replaces the whole adapter contents with the category list delivered by the presenter.
     */
    override fun upData(data: List<MessageType>) {
        adapter.setData(data)
    }

    override fun newP(): PresentTradeMessage = PresentTradeMessage(this)

    fun initUi() {
        viewBinding.headBar.setMidMsg("行业消息")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        p.getMessageType()
        adapter = BaseViewAdapter(this)
        viewBinding.recycler.gridLayoutManager(this, 3)
        adapter.setRecItemClick(object : RecyclerItemCallback<MessageType, BaseViewAdapter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: MessageType?,
                tag: Int,
                holder: BaseViewAdapter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                if (model != null) {
                    // The shop is serialized again with Gson so the list screen can parse the same
                    // "shop" extra. The category code becomes "type" and its name becomes the
                    // screen "title".
                    Router.newIntent(this@TradeMessageActivity)
                        .to(TradeMessageListActivity::class.java)
                        .putString("type", model.code)
                        .putString("shop", Gson().toJson(shop))
                        .putString("title", model.name)
                        .launch()
                }
            }
        })
        viewBinding.recycler.setAdapter(adapter)
    }


    override fun initData(savedInstanceState: Bundle?) {
        // Parsing must run before initUi, because the click handler reads shop when it builds the
        // next intent.
        initData()
        initUi()
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("shop")) {
            // TypeToken gives Gson the target type. When this branch is skipped, shop stays
            // unassigned.
            shop = Gson().fromJson(bundle.getString("shop"), object : TypeToken<Shop>() {}.type)
        } else {
            // Without a shop extra, an error toast is shown whose callback finishes the activity.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }
}
