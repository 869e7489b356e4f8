/*
 * Shows one merchant message session as a chat-style list and lets the user send new messages to
 * it. The session arrives as JSON in the launching intent; initData parses it into messageShop,
 * and only after that does initUi wire the header, the reversed recycler, the send button and the
 * refresh callbacks, then fetch page 1. The presenter p does the requests and reports back through
 * upData, sendSuccess, noMoreData and stopRefresh. Those callbacks update the adapter and switch
 * pull-to-refresh on or off. Refresh asks for p.page + 1, while load-more, sending and the first
 * load all fetch page 1.
 */
package cn.com.seltanix.merchant.ui.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.MessageShopDetailsAdapter
import cn.com.seltanix.merchant.bean.LeavingMessage
import cn.com.seltanix.merchant.bean.MerchantLeavingMessageSession
import cn.com.seltanix.merchant.databinding.ActvivtyMessageShopDetailsBinding
import cn.com.seltanix.merchant.present.message.PresentMessageShopDetails
import cn.com.seltanix.merchant.view.message.ViewMessageShopDetails
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.NetError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.ListDate
import com.seltanix.common.utill.SensitiveWordFilter
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class MessageShopDetailsActivity : BaseActivity<PresentMessageShopDetails, ActvivtyMessageShopDetailsBinding>(),
    ViewMessageShopDetails {
    /**
     * Masks sensitive words in outgoing text before it is handed to the presenter.
     */
    val sensitiveWordFilter = SensitiveWordFilter()
    /**
     * Set only by initData from the intent extra; reading it earlier throws, which is why
     * initData(Bundle) checks isInitialized before building the UI.
     */
    lateinit var messageShop: MerchantLeavingMessageSession.ListBean
    lateinit var adapter: MessageShopDetailsAdapter

    override fun newP(): PresentMessageShopDetails = PresentMessageShopDetails(this)

    fun initUi() {

        // A session of type "0" is titled with the manager name; any other type uses the session
        // name.
        viewBinding.headBar.setMidMsg(if ("0" == messageShop.sessionType) messageShop.managerName else messageShop.sessionName);
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back));
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft();
                onBackPressed();
            }

        });

        // Built after the presenter exists, since its QR code argument comes from p.
        adapter = MessageShopDetailsAdapter(this, p.getShopQRCode())
        val manager = LinearLayoutManager(context);
        manager.orientation = LinearLayoutManager.VERTICAL
        // With reverseLayout, adapter position 0 sits at the bottom edge, so the list reads upward
        // like a chat.
        manager.reverseLayout = true;
        viewBinding.recycler.layoutManager = manager;
        viewBinding.recycler.adapter = adapter;

        viewBinding.send.setOnClickListener {

            // Blank input does nothing: no dialog is shown and no request is made.
            if (!TextUtils.isEmpty(viewBinding.input.text.toString())) {
                showProgressDialog("正在发送消息");
                XLog.e("开始替换敏感词");
                // Matches use maximum-length matching and are replaced with "*"; the filtered
                // text, not the raw input, is what gets sent.
                var content = sensitiveWordFilter.replaceSensitiveWord(
                    viewBinding.input.text.toString(),
                    SensitiveWordFilter.maxMatchType,
                    "*"
                );
                XLog.e("替换敏感词完成");
                p.createLeavingMessage(messageShop, content, "");
            }


        }

        // The list is laid out reversed, so pulling down loads the next (older) page
        viewBinding.refreshLayout.setOnRefreshListener {
            p.getMessages(messageShop, p.page + 1);
        }

        // The input bar is hidden when the session status is "1" or its type is "1"; every other
        // combination can send.
        if ("1" == messageShop.status || "1" == messageShop.sessionType) {
            viewBinding.sendMessage.visibility = View.GONE;
        } else {
            viewBinding.sendMessage.visibility = View.VISIBLE;
        }

        // Load-more fetches page 1 again rather than advancing a page.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            p.getMessages(messageShop, 1);
        }
        viewBinding.refreshLayout.setEnableRefresh(true);
        showProgressDialog("正在查询历史消息");
        p.getMessages(messageShop, 1);

    }

    /**
     * initUi runs only when parsing set messageShop; with no extra, the toast callback finishes
     * the activity instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData();
        if (::messageShop.isInitialized) {
            initUi();
        }
    }

    fun initData() {
        val extras = intent.extras;
        if (extras != null && extras.containsKey("merchantLeavingMessageSession")) {
            val json = extras.getString("merchantLeavingMessageSession");
            messageShop = Gson().fromJson(
                json,
                object : TypeToken<MerchantLeavingMessageSession.ListBean?>() {}.type
            );
        } else {
            toast("非法操纵", object : ToastRunnable() {
                override fun function() {
                    finish();
                }
            });
        }
    }


    /**
     * Both refresh indicators are stopped first, whichever gesture started the request.
     */
    override fun upData(data: ListDate<LeavingMessage, LeavingMessage>) {
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // Page 1 replaces the whole list and scrolls to position 0, the bottom edge in the
        // reversed layout; any later page is appended.
        if (data.pageNumber == 1) {
            viewBinding.recycler.smoothScrollToPosition(0);
            adapter.setData(data.rows);
        } else {
            adapter.addData(data.rows);
        }
        // The page count assumes 20 rows per page and rounds up: total 45 gives 2 full pages plus
        // a remainder of 5, so 3; total 40 gives exactly 2; total 0 gives 0.
        val page = data.total / 20;
        val total = if ((data.total % 20) > 0) (page + 1) else page;
        viewBinding.recycler.setPage(data.pageNumber, total);
        // An adapter left empty after any page is reported as a load error.
        if (adapter.itemCount < 1) {
            showLoadingError(NetError("无数据返回异常", 3))
        }
    }

    /**
     * After a send, the input is cleared and page 1 is reloaded so the new message shows. Refresh
     * is switched back on in case noMoreData or stopRefresh turned it off.
     */
    override fun sendSuccess() {
        viewBinding.input.setText("");
        p.getMessages(messageShop, 1);
        viewBinding.refreshLayout.setEnableRefresh(true);
    }

    /**
     * With refresh disabled, no further older-page requests are made until initUi or sendSuccess
     * enables it again.
     */
    override fun noMoreData() {
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.finishRefresh();
        toast("没有更多消息了");
    }

    /**
     * Same effect as noMoreData, but with no toast.
     */
    override fun stopRefresh() {
        viewBinding.refreshLayout.setEnableRefresh(false);
        viewBinding.refreshLayout.finishRefresh();
    }
}
