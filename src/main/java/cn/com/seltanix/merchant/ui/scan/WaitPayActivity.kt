/*
 * Waits up to 20 seconds for a payment to settle, counting down on screen. It queries the status
 * when the user taps the panel or when the countdown ends. The intent's Bundle is reused and
 * launched into ScanOrderActivity, with payOrder replaced by the queried order when the query
 * returns one. checkPay tells a timeout from a tap by comparing its text argument with the
 * 0-second label: a timeout always moves on, while a tap moves on only for two state codes.
 */
package cn.com.seltanix.merchant.ui.scan

import android.os.Bundle
import android.os.CountDownTimer

import cn.com.seltanix.merchant.bean.PayOrder
import cn.com.seltanix.merchant.databinding.ActivityWaitPayBinding
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.present.scan.PresentWaitPay
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.net.ApiSubscriber
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.XApi
import cn.droidlover.xdroidmvp.router.Router

import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.HttpEntity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class WaitPayActivity : BaseActivity<PresentWaitPay, ActivityWaitPayBinding>() {
    /**
     * Started in initUi and cancelled in onDestroy, so its callbacks stop once the activity is
     * destroyed.
     */
    private var timeUtill: TimeUtill? = null
    private var api: Api? = null
    var shopQRCode: String = ""
    private var payOrder: PayOrder? = null
    override fun newP(): PresentWaitPay {
        return PresentWaitPay(this)
    }

    /**
     * The incoming extras, kept so they can be forwarded to ScanOrderActivity with shopQRCode
     * intact.
     */
    private var b: Bundle? = null
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        api = Api()
        b = intent.extras
        // Both keys are required here, whereas ScanOrderActivity only needs payOrder.
        if (b != null && b!!.containsKey("payOrder") &&
                b!!.containsKey("shopQRCode")
        ) {
            payOrder = b!!.getSerializable("payOrder") as PayOrder
            shopQRCode = b!!.getString("shopQRCode", "")
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {
        viewBinding.text.text = "交易进行中\r\n20秒"
        viewBinding.headBar.setLeftMsg("返回")
        viewBinding.headBar.setMidMsg("等待支付结果")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // A tap passes the current label, so a tap that lands while the label reads 0 seconds
        // takes the timeout branch.
        viewBinding.linear.setOnClickListener {
            val outTradeNo = payOrder!!.outTradeNo
            checkPay(outTradeNo, viewBinding.text.text.toString())
        }
        // 20000 ms with 1000 ms ticks, matching the 20 seconds in the initial label.
        timeUtill = TimeUtill(20000, 1000)
        timeUtill!!.start()
    }

    override fun onDestroy() {
        timeUtill?.cancel()
        super.onDestroy()
    }

    /**
     * Shows a progress dialog, then queries by trade number and shopQRCode; bindToLifecycle ties
     * the subscription to this activity.
     */
    private fun checkPay(outTradeNo: String, text:String) {
        showProgressDialog("正在查询支付结果……")
        api!!.payQuery(outTradeNo, shopQRCode)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(object : ApiSubscriber<HttpEntity<HttpEntity<PayOrder>>>() {
                    override fun onNext(t: HttpEntity<HttpEntity<PayOrder>>) {
                        closeProgressDialog()
                        // The 0-second label means the countdown has run out: always move on to the result page
                        if (text.equals("交易进行中\r\n0秒")) {
                            // The queried order replaces payOrder only when the outer data is
                            // present, its inner result succeeded and carries an order. Otherwise
                            // the bundle still holds the order from the intent.
                            if (t.data!=null&&t.data.isSuccess&&t.data.data!=null) {
                                b!!.putSerializable("payOrder", t.data.data)
                                Router.newIntent(this@WaitPayActivity).to(ScanOrderActivity::class.java)
                                        .setBundle(b).launch()
                                finish()
                                timeUtill!!.cancel()
                            }else{
                                Router.newIntent(this@WaitPayActivity).to(ScanOrderActivity::class.java)
                                        .setBundle(b).launch()
                                finish()
                            }
                        } else {
                            if (t.data!=null&&t.data.isSuccess&&t.data.data!=null){
                                // Only these two state values open the result page; for any other
                                // state a toast is shown and the countdown keeps running.
                                if ("0001"
                                                .equals(t.data.data.state)||"0002".equals(t.data.data.state)) {
                                    b!!.putSerializable("payOrder", t.data.data)
                                    Router.newIntent(this@WaitPayActivity).to(ScanOrderActivity::class.java)
                                            .setBundle(b).launch()
                                    finish()
                                    timeUtill!!.cancel()
                                } else {
                                    toast("请等待支付")
                                }
                            }else{
                                toast("查询支付结果失败")
                            }
                        }
                    }

                    override fun onFail(exception: NetError) {
                        closeProgressDialog()
                        // Reads the label rather than the text argument, so after a timeout a
                        // failed query still forwards the original bundle.
                        if (viewBinding.text.text.toString().equals("交易进行中\r\n0秒")) {
                            Router.newIntent(this@WaitPayActivity).to(ScanOrderActivity::class.java)
                                    .setBundle(b).launch()
                            finish()
                        } else {
                            if (exception.message != null) {
                                toast(exception.message!!)
                            }
                        }
                    }
                })
    }

    inner class TimeUtill(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            XLog.e("-----------------$millisUntilFinished")
            // Integer division truncates, e.g. 19500 ms left shows 19 seconds.
            viewBinding.text.text = "交易进行中\r\n" + millisUntilFinished / 1000 + "秒"
        }

        override fun onFinish() {
            val outTradeNo = payOrder!!.outTradeNo
            // The 0-second text is passed directly, so checkPay takes the timeout branch even
            // though the label is only set on the next line.
            checkPay(outTradeNo, "交易进行中\r\n0秒")
            viewBinding.text.text = "交易进行中\r\n0秒"
        }
    }
}
