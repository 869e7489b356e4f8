/*
 * Lets the merchant enter an amount and an optional remark, shows the current shop's name and its
 * payment QR code, and then opens ScanActivity to scan the payer's code. The presenter is started
 * last in initUi and delivers shop data through upView. upView fills the shop name, stores the
 * shop code and renders the QR bitmap asynchronously. The confirm button checks that the amount is
 * above zero and that shop data has arrived, then passes amount, shopQRCode and any remark to the
 * scanner in a Bundle.
 */
package cn.com.seltanix.merchant.ui.scan

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.com.seltanix.merchant.adapter.ImageTextAdapter2
import cn.com.seltanix.merchant.bean.ImageText
import cn.com.seltanix.merchant.bean.PayQRCode
import cn.com.seltanix.merchant.databinding.ActivityChoseScanTypeBinding
import cn.com.seltanix.merchant.present.scan.PresentChoseScan
import cn.com.seltanix.merchant.view.scan.ViewChoseScan
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.utill.QRCodeTool
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.utill.AmtUtils
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import io.reactivex.subscribers.ResourceSubscriber

class ChoseScanTypeActivity : BaseActivity<PresentChoseScan, ActivityChoseScanTypeBinding>(), ViewChoseScan {

    var shopQRCode: String = ""

    override fun upView(payQRCode: PayQRCode) {
        // The overlay named view has an empty click listener, so while it is visible it absorbs
        // taps; hiding it here unlocks the screen once shop data exists.
        viewBinding.view.visibility = View.GONE
        // A non-empty alias wins over the shop's registered name.
        viewBinding.shopName.text = if (TextUtils.isEmpty(payQRCode.alias)) payQRCode.name else payQRCode.alias
        // This stays empty until upView runs; until then sure refuses to start a payment.
        shopQRCode = payQRCode.shopQRCode
        // The 800 by 800 bitmap is built through Rx, and bindToLifecycle ties the subscription to
        // this activity so a late result is not applied after teardown.
        QRCodeTool().getQrCode(payQRCode.payQRCodeUrl, 800, 800)
                .compose(QRCodeTool.getScheduler())
                .compose(QRCodeTool.getApiTransformer())
                .compose(bindToLifecycle())
                .subscribe(object : ResourceSubscriber<Bitmap>() {
                    override fun onNext(t: Bitmap) {
                        viewBinding.shopPayImg.setImageBitmap(t)
                    }

                    override fun onComplete() {

                    }

                    // A failed image does not block payment, because shopQRCode was already stored
                    // above.
                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                        toast("生成二维码失败")
                    }

                })

    }

    override fun newP(): PresentChoseScan = PresentChoseScan(this)

    override fun initData(savedInstanceState: Bundle?) {
        // With no arguments this resolves to the local overload below, not to this override, so it
        // does not recurse.
        initData()
        initUi()
    }

    fun initData() {

    }

    fun initUi() {
        initView()
        initListener()

        // Runs after all listeners are attached, so any shop data the presenter pushes lands on
        // wired views.
        p.init()
    }

    private fun initListener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        viewBinding.sure.setOnClickListener {
            if (!TextUtils.isEmpty(viewBinding.editMoney.text.toString())) {
                val bundle = Bundle()
                // The converted string is parsed as Int below, and a result of zero or less is
                // refused before the shop check.
                val s = AmtUtils.yuanToFen(viewBinding.editMoney.text.toString())
                if (s.toInt() <= 0) {
                    toast("输入的金额必须大于零")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(shopQRCode)) {
                    toast("店铺信息加载中，请稍后")
                    return@setOnClickListener
                }
                bundle.putString("amount", s)
                bundle.putString("shopQRCode", shopQRCode)
                // The remark key is only added when non-empty, and ScanActivity then keeps its
                // default.
                if (!TextUtils.isEmpty(viewBinding.remark.text.toString()))
                    bundle.putString("remark", viewBinding.remark.text.toString())
                PermissionsUtil.enterScanActivity(this, ScanActivity::class.java, bundle, true)
            } else {
                toast("请输入金额")
            }
        }

        viewBinding.editMoney.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // keep at most two digits after the decimal point
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val temp = s.toString()
                if (temp.contains(".")) {
                    val posDot = temp.indexOf(".")
                    // Example "12.3456": the dot is at 2, so i is 5, which is under length 7, and
                    // the text becomes "12.34". Setting that text fires this callback again, but
                    // now i equals the length, so it stops.
                    val i = posDot + 3
                    if (i < temp.length) {
                        val s1 = temp.substring(0, i)
                        viewBinding.editMoney.setText(s1)
                        viewBinding.editMoney.setSelection(s1.length)
                    }
                }
            }
        })
        viewBinding.editMoney.clearFocus()
        viewBinding.remark.clearFocus()
        // Tapping the shop name lets the presenter offer another shop, which can replace the shown
        // data.
        viewBinding.shopName.setOnClickListener {
            p.showShopSelect()
        }

        viewBinding.recycler.horizontalLayoutManager(this)
        val adapter = ImageTextAdapter2(false, this)
        viewBinding.recycler.adapter = adapter
        adapter.setData(getPayWayData())

        viewBinding.view.setOnClickListener {

        }
    }

    /**
     * Builds a fixed list of three payment-method entries in display order, each with a remote
     * icon and a label.
     */
    private fun getPayWayData(): MutableList<ImageText> {
        val data = ArrayList<ImageText>()
        val wx = ImageText()
        wx.icon = "http://files.example:8011/file/icon/circle_wx_selected.png"
        wx.name = "微信"
        data.add(wx)
        val alipay = ImageText()
        alipay.icon = "http://files.example:8011/file/icon/circle_alipay_selected.png"
        alipay.name = "支付宝"
        data.add(alipay)
        val unionpay = ImageText()
        unionpay.icon = "http://files.example:8011/file/icon/circle_unionpay_selected.png"
        unionpay.name = "银联"
        data.add(unionpay)
        return data
    }

    private fun initView() {
        viewBinding.headBar.setMidMsg("扫码收款")
        viewBinding.headBar.setLeftMsg("返回")
    }
}
