/*
 * Shows a form for creating or editing a POS good for one shop and submits it through the
 * presenter. initData reads a Shop and an optional NormalGoods from the intent extras as JSON, and
 * initUi then sets up the form according to whether a NormalGoods is present. A barcode is looked
 * up with the presenter when it is typed and its field loses focus, or when it is scanned. The
 * view callbacks at the end then either refill the form from the result or return focus to the
 * barcode field. The confirm button checks the fields in order, builds a CreatePosGoods, and calls
 * create or modify depending on whether a shop goods code is known.
 */
package cn.com.seltanix.merchant.ui.goods

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.CreatePosGoods
import cn.com.seltanix.merchant.bean.GoodsInfo
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.databinding.ActivityPosEditGoodBinding
import cn.com.seltanix.merchant.present.goods.PresentPosEditGood
import cn.com.seltanix.merchant.view.goods.ViewPosEditGood
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import cn.droidlover.xdroidmvp.log.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.seltanix.common.ui.CaptureActivity
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * 新建或编辑POS机商品
 */
class PosEditGoodActivty : BaseActivity<PresentPosEditGood, ActivityPosEditGoodBinding>(), ViewPosEditGood {
    /**
     * Parsed from the required "shop" extra; its shopQRCode goes into every lookup and into the
     * submitted good.
     */
    lateinit var shop: Shop
    /**
     * Good being edited or the last barcode lookup result; null means a new good with nothing
     * loaded yet.
     */
    var normalGoods: NormalGoods? = null

    override fun newP() = PresentPosEditGood(this)

    override fun initData(savedInstanceState: Bundle?) {
        // initData must run first, because initUi reads normalGoods to pick the title and to lock
        // the barcode field.
        initData()
        initUi()
    }

    /**
     * 初始化数据
     */
    fun initData() {
        val extras = intent.extras
        if (extras != null && extras.containsKey("shop")) {
            shop = Gson().fromJson(extras.getString("shop"), object : TypeToken<Shop>() {}.type)
        } else {
            // Without a shop extra, the activity shows a toast and finishes in the toast's
            // callback.
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }

        if (extras != null && extras.containsKey("normalGoods")) {
            // Optional; when it is absent, the form opens empty in create mode.
            normalGoods = Gson().fromJson(extras.getString("normalGoods"), object : TypeToken<NormalGoods>() {}.type)
        }
    }

    /**
     * 初始化控件
     */
    fun initUi() {
        // The name starts locked, and showGoodsInfo unlocks it only when the loaded good has an
        // empty name; otherwise the name comes only from normalGoods.
        viewBinding.goodName.isEnabled = false
        viewBinding.goodName.isFocusableInTouchMode = false
        viewBinding.goodName.isClickable = false
        viewBinding.goodName.isFocusable = false


        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg(if (normalGoods != null) "编辑商品" else "新建商品")
        // Request code 200 is matched in onActivityResult to read the scanned code.
        viewBinding.scanCode.setOnClickListener { PermissionsUtil.enterScanActivityForResult(this, CaptureActivity::class.java, null, 200) }
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        if (normalGoods != null) {
            viewBinding.goodCode.isEnabled = false
            viewBinding.goodCode.isFocusableInTouchMode = false
            viewBinding.goodCode.keyListener = null
            viewBinding.goodCode.isClickable = false
            viewBinding.goodCode.isFocusable = false
            // Replaces the scan listener with one that does nothing, so the barcode of an existing
            // good cannot be changed by scanning either.
            viewBinding.scanCode.setOnClickListener {

            }
            showGoodsInfo()
        }

        if (normalGoods != null && !TextUtils.isEmpty(normalGoods!!.normalShopGoodsCode)) {
            // The barcode hint and its line are hidden only when the edited good already has a
            // shop goods code.
            viewBinding.goodCodeHint.visibility = View.GONE
            viewBinding.goodCodeLine.visibility = View.GONE
        }

        viewBinding.sure.setOnClickListener {
            val goods = CreatePosGoods()
            // Checks run in the order name, price, barcode, unit; the first empty one shows a
            // toast and returns, so nothing is sent.
            if (TextUtils.isEmpty(viewBinding.goodName.text.toString().trim())) {
                toast("请输入商品名称")
                return@setOnClickListener
            } else {
                goods.name = viewBinding.goodName.text.toString().trim()
            }
            if (TextUtils.isEmpty(viewBinding.goodPrice.text.toString().trim())) {
                toast("请输入商品价格")
                return@setOnClickListener
            } else {
                val price = viewBinding.goodPrice.text.toString().trim()
                // The price must be positive after StringParse.yuanToFen and stringToInt, but
                // goods.price stores the trimmed text, not that number.
                val pri = StringParse.stringToInt(StringParse.yuanToFen(price))
                if (pri <= 0) {
                    toast("商品价格必须大于0")
                    return@setOnClickListener
                }
                goods.price = price
            }
            if (TextUtils.isEmpty(viewBinding.goodCode.text.toString().trim())) {
                toast("请输入或扫描商品条码")
                return@setOnClickListener
            } else {
                goods.barCode = viewBinding.goodCode.text.toString().trim()
            }

            if (TextUtils.isEmpty(viewBinding.goodUnit.text.toString().trim())) {
                toast("请输入商品单位")
                return@setOnClickListener
            } else {
                goods.unit = viewBinding.goodUnit.text.toString().trim()
            }

            // Yieldly and specification are optional and may be sent empty.
            goods.yieldly = viewBinding.goodYieldly.text.toString().trim()
            goods.specification = viewBinding.goodSpecification.text.toString().trim()
            goods.shopQRCode = shop.shopQRCode

            // With a shop goods code, the good is modified under that code; otherwise it is
            // created. goodsInfo() sets no such code, so a good found by barcode lookup still goes
            // through creation.
            if (normalGoods == null || TextUtils.isEmpty(normalGoods!!.normalShopGoodsCode)) {
                p.shopGoodsCreate(goods)
            } else {
                goods.shopGoodsCode = normalGoods!!.normalShopGoodsCode
                p.modifyShopGoodsInfo(goods)
            }
        }

        // Losing focus with a non-empty barcode starts the lookup; an empty field sends nothing.
        viewBinding.goodCode.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val barCode = viewBinding.goodCode.text.toString()
                if (!TextUtils.isEmpty(barCode)) {
                    val shopQRCode = shop.shopQRCode
                    p.getPosGoodsInfo(barCode, shopQRCode)
                }
            }
        }

        viewBinding.goodPrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val string = s.toString()
                // 价格最多保留两位小数
                if (string.contains(".")) {
                    // Keeps at most two digits after the first dot. For "12.345" the dot is at 2,
                    // so the cut is at 5 and the field becomes "12.34". setText fires this
                    // listener again, but the length then equals the cut and nothing changes;
                    // setSelection moves the cursor to the end.
                    val length = string.indexOf(".") + 3
                    if (length < string.length) {
                        val sub = string.substring(0, length)
                        viewBinding.goodPrice.setText(sub)
                        viewBinding.goodPrice.setSelection(sub.length)
                    }
                }
            }
        })
    }

    /**
     * 显示商品信息
     */
    private fun showGoodsInfo() {
        // Both callers set normalGoods before calling this, so the non-null assertion holds.
        val goods = normalGoods!!
        viewBinding.goodName.setText(goods.name)
        viewBinding.goodPrice.setText(goods.price)
        viewBinding.goodCode.setText(goods.barCode)
        val factory = ILFactory.getLoader()
        // The image arrives later in the callback and is set into goodImage after the text fields
        // are already filled.
        factory.loadNet(this, goods.imgUrl, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                viewBinding.goodImage.setImageDrawable(drawable)
            }
        })

        viewBinding.goodUnit.setText(goods.unit)
        viewBinding.goodSpecification.setText(goods.specification)
        viewBinding.goodYieldly.setText(goods.yieldly)

        // A good with a name keeps the name locked; one without lets the user type it.
        if (!TextUtils.isEmpty(goods.name)) {
            viewBinding.goodName.isEnabled = false
            viewBinding.goodName.isFocusableInTouchMode = false
            viewBinding.goodName.isClickable = false
            viewBinding.goodName.isFocusable = false

        } else {
            viewBinding.goodName.isEnabled = true
            viewBinding.goodName.isFocusableInTouchMode = true
            viewBinding.goodName.isClickable = true
            viewBinding.goodName.isFocusable = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return for request 200 is handled, and the scanned code is read from
        // the "result" extra.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            val result = data?.getStringExtra("result") ?: "";
            if (result != null) {
                XLog.e("result:   $result")
                viewBinding.goodCode.setText(result)
                // The field never had focus to lose: a scanned code is looked up at once, as a typed one on leaving it.
                if (result.isNotEmpty()) p.getPosGoodsInfo(result, shop.shopQRCode)
            } else {
                toast("扫码识别错误")
            }
        }
    }


    override fun goodsInfo(goodsInfo: GoodsInfo) {
        // Copies the lookup result into a fresh NormalGoods and shows it. Yieldly is set empty, so
        // showGoodsInfo clears whatever was typed there, and stock is parsed from text with
        // StringParse.stringToInt.
        val good1 = NormalGoods()
        good1.barCode = goodsInfo.barCode
        good1.imgUrl = goodsInfo.imgUrl
        good1.name = goodsInfo.name
        good1.price = goodsInfo.price
        good1.specification = goodsInfo.specification
        good1.stock = StringParse.stringToInt(goodsInfo.stock)
        good1.unit = goodsInfo.unit
        good1.yieldly = ""
        this.normalGoods = good1
        showGoodsInfo()
    }

    override fun getPosGoodsInfoFail() {
        // Puts focus back on the barcode field so it can be corrected; leaving the field again
        // repeats the lookup.
        viewBinding.goodCode.requestFocus()
    }


    override fun isTobaccoGoods() {
        // After the toast, focus returns to the barcode field as on a failed lookup, and the form
        // is not refilled.
        toast("该商品条码对应的是烟品，不能添加或修改信息。", object : ToastRunnable() {
            override fun function() {
                viewBinding.goodCode.requestFocus()
            }
        })
    }

}
