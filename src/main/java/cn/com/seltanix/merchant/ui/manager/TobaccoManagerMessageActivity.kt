/*
 * Shows the message thread of one session and lets the user post to it. The session arrives as
 * JSON in the intent extras. initData parses it first, and initUi runs only if that parse
 * happened, so every later handler may read messageShop. Outgoing text passes through the
 * sensitive-word filter before the presenter creates the message. The presenter reports back
 * through upData, stopRefresh, sendSuccess and noMoreData; page 1 replaces the list while higher
 * pages append.
 */
package cn.com.seltanix.merchant.ui.manager

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.TobaccoMessageMessageAdapter
import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.com.seltanix.merchant.bean.TobaccoLeavingMessageSession
import cn.com.seltanix.merchant.databinding.ActivityTobaccoManagerMessageBinding
import cn.com.seltanix.merchant.present.manager.TobaccoManagerMessagePresent
import cn.com.seltanix.merchant.view.manager.TobaccoManagerMessageView
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.utill.SensitiveWordFilter
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class TobaccoManagerMessageActivity : BaseActivity<TobaccoManagerMessagePresent, ActivityTobaccoManagerMessageBinding>(),
    TobaccoManagerMessageView {

    override fun newP(): TobaccoManagerMessagePresent {
        return TobaccoManagerMessagePresent(this)
    }

    /**
     * Applies the three markers in a fixed order, each to the output of the previous one, so the
     * last marker found in the remaining text decides where the title starts.
     */
    private fun getShopNameWithCity(shopName: String): String {
        var shopName = shopName
        shopName = getNameWithString(shopName, "省")
        shopName = getNameWithString(shopName, "市")
        shopName = getNameWithString(shopName, "区")
        return shopName
    }

    // Drops everything up to the last occurrence of the marker, unless too little text would remain
    private fun getNameWithString(oldString: String, append: String): String {
        if (oldString.contains(append)) {
            // Cuts only when at least two characters follow the marker. For "AA市BBB" the index is
            // 2 and the length 6, and 2 < 4, so "BBB" is returned. For "AAAA市B" the check 4 < 4
            // fails and the text is kept.
            if (oldString.lastIndexOf(append) < oldString.length - 2) {
                return oldString.substring(oldString.lastIndexOf(append) + 1)
            }
        }
        return oldString
    }

    lateinit var messageShop: TobaccoLeavingMessageSession.ListBean
    fun initData() {

        // With no extras, or no session key, a toast is shown and finish runs from its callback,
        // leaving messageShop uninitialized.
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("tobaccoLeavingMessageSession")) {

                val gson = Gson()
                messageShop = gson.fromJson(
                    bundle.getString("tobaccoLeavingMessageSession"),
                    object : TypeToken<TobaccoLeavingMessageSession.ListBean>() {

                    }.type
                )
            }else{
                toast("非法操纵", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            }

        }else{
            toast("非法操纵", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }

    }

    lateinit var adapter: TobaccoMessageMessageAdapter
    fun initUi() {
        // Sessions of type "0" show the trimmed shop name as the title; any other type shows the
        // session name.
        viewBinding!!.headBar.setMidMsg(if ("0" == messageShop.sessionType) getShopNameWithCity(
            messageShop.shopName
        ) else messageShop.sessionName)

        // Only a session with status "0" keeps the send area visible.
        if ("0" == messageShop.status) {
            viewBinding!!.sendMessage.visibility = View.VISIBLE
        } else {
            viewBinding!!.sendMessage.visibility = View.GONE
        }
        viewBinding!!.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        adapter = TobaccoMessageMessageAdapter(this,p.getManagerCode())
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        // Reversed layout puts adapter position 0 at the bottom, which is where
        // smoothScrollToPosition(0) in upData lands.
        manager.reverseLayout = true
        viewBinding!!.recycler.layoutManager = manager
        viewBinding!!.recycler.adapter = adapter

        viewBinding!!.send.setOnClickListener(View.OnClickListener {
            // Empty input does nothing. Otherwise every matched sensitive word is masked with "*"
            // in longest-match mode before the text is sent.
            if (!TextUtils.isEmpty(viewBinding!!.input.getText().toString())) {
                showProgressDialog("正在发送消息")
                XLog.e("开始替换敏感词")
                val input: String =
                    sensitiveWordFilter.replaceSensitiveWord(viewBinding!!.input.getText().toString(),
                        SensitiveWordFilter.maxMatchType,
                        "*")

                XLog.e("替换敏感词完成")
                p.createLeavingMessage(messageShop, input, "")
            }
        })


        // The list is reversed, so pulling to refresh loads the next (older) page
        viewBinding!!.refreshLayout.setOnRefreshListener({
            p.getMessages(
                messageShop,
                p.page + 1
            )
        })
        // Load-more reloads page 1, the newest messages, instead of advancing the page.
        viewBinding!!.refreshLayout.setOnLoadMoreListener({
            p.getMessages(
                messageShop,
                1
            )
        })
        p.getMessages(messageShop, 1)

        viewBinding!!.refreshLayout.setEnableRefresh(true)
    }

    val sensitiveWordFilter = SensitiveWordFilter()

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Skips the UI when the extras were missing, since initUi reads messageShop and would
        // throw on an uninitialized lateinit.
        if (this::messageShop.isInitialized) {
            initUi()
        }
    }

    override fun upData(data: ListDate<LeavingMessage, LeavingMessage>) {
        viewBinding!!.refreshLayout.finishRefresh()
        viewBinding!!.refreshLayout.finishLoadMore()
        // Page 1 replaces the data and scrolls to the newest item; any other page is appended to
        // what is already shown.
        if (data.pageNumber == 1) {
            viewBinding!!.recycler.smoothScrollToPosition(0)
            adapter.setData(data.rows)
        } else {
            adapter.addData(data.rows)
        }
        // Page count is total divided by 20, rounded up: a total of 45 gives 2 with remainder 5,
        // so 3 pages.
        var page = data.total / 20
        page = if (data.total % 20 > 0) page + 1 else page
        viewBinding!!.recycler.setPage(data.pageNumber, page)
        // When the adapter holds no rows after the update, the error state is shown with code 3.
        if (adapter.itemCount < 1) {
            showLoadingError(
                NetError(
                    "无数据返回异常",
                    3
                )
            )
        }
    }

    override fun stopRefresh() {
        // Disables pull-to-refresh, so no further older pages are requested until sendSuccess
        // turns it back on.
        viewBinding!!.refreshLayout.setEnableRefresh(false)
        viewBinding!!.refreshLayout.finishRefresh()
    }

    override fun sendSuccess() {

        viewBinding!!.input.setText("")

        // Reloads page 1 so the sent message appears, and re-enables the refresh that stopRefresh
        // or noMoreData may have turned off.
        p.getMessages(messageShop, 1)
        viewBinding!!.refreshLayout.setEnableRefresh(true)
    }

    override fun noMoreData() {
        viewBinding!!.refreshLayout.setEnableRefresh(false)
        viewBinding!!.refreshLayout.finishRefresh()
        toast("没有更多消息了")
    }

}
