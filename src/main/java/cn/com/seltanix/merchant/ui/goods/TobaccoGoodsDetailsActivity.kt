/*
 * Shows one tobacco product's details to a merchant and lets them add it to the shop or change its
 * carton and pack prices. The product and shop arrive as JSON strings in the intent extras.
 * initData parses them, and initUi runs only if parsing succeeded. initUi builds six product image
 * URLs from the pack barcode, fills the text fields and wires the header bar, dialogs and add
 * button to presenter calls. The presenter reports changed prices back through upPrice. While the
 * screen is resumed, a Handler message loop moves the main image to the next of the six URLs every
 * three seconds.
 */
package cn.com.seltanix.merchant.ui.goods

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.TobaccoGoods
import cn.com.seltanix.merchant.databinding.ActivityTobaccoGoodsDetailsBinding
import cn.com.seltanix.merchant.present.goods.PresentPosGoodsDetails
import cn.com.seltanix.merchant.view.goods.ViewTobaccoGoodsDetails
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.adapter.PointRecyclerAdapter
import com.seltanix.common.bean.Shop
import com.seltanix.common.dialog.AmountDialog
import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

/**
 * Description:烟品详情
 */
class TobaccoGoodsDetailsActivity : BaseActivity<PresentPosGoodsDetails, ActivityTobaccoGoodsDetailsBinding>(),
    ViewTobaccoGoodsDetails {
    /**
     * Prefix for every product image URL; each URL is START, then packBar, then one END suffix.
     */
    private val START = "http://sc.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    /**
     * One suffix per image view, six in all; the Handler's modulo 6 rotation depends on this
     * count.
     */
    val END = arrayOf("_middle_body.png", "_middle_cig.png", "_middle_face.png", "_middle_left.png", "_middle_rear.png", "_middle_right.png")

    /**
     * Set only by initData when both extras exist; initData(savedInstanceState) checks
     * isInitialized before building the UI.
     */
    lateinit var tobaccoGoods: TobaccoGoods
    lateinit var shop: Shop
    lateinit var adapter: PointRecyclerAdapter

    /**
     * Called back after a price change: type 0 updates packPrice, shown per 条, and type 1 updates
     * boxPrice, shown per 包; any other type is ignored.
     */
    override fun upPrice(type: Int, price: String) {
        when (type) {
            0 -> {
                viewBinding.tobaccoPackPrice.text = "${price}元/条"
                tobaccoGoods.packPrice = price
            }
            1 -> {
                viewBinding.tobaccoPrice.text = "${price}元/包"
                tobaccoGoods.boxPrice = price
            }
        }
    }

    override fun newP(): PresentPosGoodsDetails {
        return PresentPosGoodsDetails(this)
    }

    override
    fun initData(savedInstanceState: Bundle?) {
        initData()
        // When the extras are missing, initData has already queued a toast that finishes the
        // activity, so the UI is left unbuilt.
        if (::tobaccoGoods.isInitialized) {
            initUi()
        }
    }

    fun initUi() {
        adapter = PointRecyclerAdapter(this)
        val list = ArrayList<String>()
        // For packBar "123", the first entry is START + "123_middle_body.png", and the list keeps
        // END's order.
        END.indices.forEach { i ->
            list.add("$START${tobaccoGoods.packBar}" + END[i])
        }
        adapter.setData(list)
        viewBinding.pointRecycler.horizontalLayoutManager(this)
        viewBinding.pointRecycler.adapter = adapter
        // Loads image 0 at once so the icon is filled before the first rotation tick three seconds
        // later.
        ILFactory.getLoader().loadNet(this, adapter.dataSource[0] as String?, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable) {
                viewBinding.icon.setImageDrawable(drawable)
            }
        })
        // Shows the image at the adapter's current selectPoint, which the Handler keeps advancing.
        viewBinding.icon.setOnClickListener {
            CommonUtill.showImage(this@TobaccoGoodsDetailsActivity, adapter.dataSource[adapter.selectPoint] as String?)
        }
        // Resets the selection to match image 0, which was just requested for the icon.
        adapter.selectPoint = 0
        viewBinding.headBar.setMidMsg("烟品详情")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        // Both shop goods codes present means the product is already a shop item, so the add
        // button is hidden and only then does the header gain its "更多" menu.
        if (!TextUtils.isEmpty(tobaccoGoods.boxTobaccoShopGoodsCode) && !TextUtils.isEmpty(tobaccoGoods.packTobaccoShopGoodsCode)) {
            viewBinding.addShopGoods.visibility = View.GONE
            viewBinding.headBar.setRightMsg("更多")
        } else {
            viewBinding.addShopGoods.visibility = View.VISIBLE
        }
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {

            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The same check is repeated here, so the menu does nothing unless both codes
                // exist.
                if (!TextUtils.isEmpty(tobaccoGoods.boxTobaccoShopGoodsCode) && !TextUtils.isEmpty(tobaccoGoods.packTobaccoShopGoodsCode)) {
                    val listStr = ArrayList<StringBean>()
                    listStr.add(StringBean { "修改条售价" })
                    listStr.add(StringBean { "修改包售价" })
                    val dialog = BottomSelectDialog(this@TobaccoGoodsDetailsActivity, listStr)
                    dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                        override fun onItemClick(position: Int, model: StringBean) {
                            dialog.dismiss()
                            // Only the two menu entries exist, so position 0 edits the carton
                            // price and position 1 edits the pack price.
                            if (position < 2) {
                                val amountDialog = AmountDialog(this@TobaccoGoodsDetailsActivity)
                                            .setTitle(
                                                    when (position) {
                                                        0 -> "修改条售价"
                                                        1 -> "修改包售价"
                                                        else -> ""
                                                    }
                                            )
                                            .setAmount(
                                                    when (position) {
                                                        0 -> tobaccoGoods.packPrice
                                                        1 -> tobaccoGoods.boxPrice
                                                        else -> ""
                                                    }
                                            )
                                amountDialog.setListener(object : AmountDialog.Listener {
                                    override fun onSure(content: String) {
                                        amountDialog.dismiss()
                                        // Input that StringParse rejects as a number is dropped;
                                        // the dialog is already dismissed and nothing changes.
                                        if (StringParse.isNumber(content)) {
                                            when (position) {
                                                0 -> {
                                                    // With no carton shop goods code, the price is kept
                                                    // only on the local model; otherwise the presenter
                                                    // sends it and later calls upPrice.
                                                    if (TextUtils.isEmpty(tobaccoGoods.packTobaccoShopGoodsCode)) {
                                                        tobaccoGoods.packPrice = content
                                                    } else {
                                                        p.changePackPrice(shop, tobaccoGoods, content)
                                                    }
                                                }
                                                1 -> {
                                                    // Same rule for the pack price: local only without a
                                                    // pack shop goods code, otherwise a presenter
                                                    // request.
                                                    if (TextUtils.isEmpty(tobaccoGoods.boxTobaccoShopGoodsCode)) {
                                                        tobaccoGoods.boxPrice = content
                                                    } else {
                                                        p.changeBoxProce(shop, tobaccoGoods, content)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    override fun onCancel() {
                                        amountDialog.dismiss()
                                    }

                                })

                                // Both valid positions show the dialog that was set up above with
                                // that position's title and current amount.
                                when (position) {
                                    0 -> amountDialog.show()
                                    1 -> amountDialog.show()
                                }
                            }
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show(this@TobaccoGoodsDetailsActivity)
                }
            }

        })
        viewBinding.tobaccoName.text = tobaccoGoods.name
        viewBinding.shortName.text = tobaccoGoods.shortName
        // Stock is run through stringToInt before display, so the label always shows an integer
        // count of packs.
        viewBinding.tobaccoStock.text = "${StringParse.stringToInt(tobaccoGoods.stock)}包"
        viewBinding.costPrice.text = "${tobaccoGoods.costPrice}元/条"
        viewBinding.tobaccoPrice.text = "${tobaccoGoods.boxPrice}元/包"
        viewBinding.tobaccoPackPrice.text = "${tobaccoGoods.packPrice}元/条"
        viewBinding.conversion.text = "1条: ${tobaccoGoods.conversion}包"
        viewBinding.brandName.text = tobaccoGoods.brandName
        viewBinding.brdownerName.text = tobaccoGoods.brdownerName
        viewBinding.productType.text = tobaccoGoods.productType
        viewBinding.boxBar.text = tobaccoGoods.boxBar
        viewBinding.packBar.text = tobaccoGoods.packBar
        viewBinding.addShopGoods.setOnClickListener {
            // The pack barcode identifies the new shop item, so it is required; empty prices are
            // sent as "0" so the presenter never gets an empty amount.
            if (TextUtils.isEmpty(tobaccoGoods.boxBar)) {
                toast("烟品包码为空不能添加成为本店商品")
            } else {
                p.shopGoodsCreate(tobaccoGoods.boxBar,
                        if (TextUtils.isEmpty(tobaccoGoods.boxPrice))
                            "0"
                        else
                            tobaccoGoods.boxPrice,
                        if (TextUtils.isEmpty(tobaccoGoods.packPrice))
                            "0"
                        else
                            tobaccoGoods.packPrice,
                        shop.shopQRCode)
            }
        }
    }

    /**
     * Drives the image carousel: each 0x1232 message shows the next image and schedules the next
     * message.
     */
    private val handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0x1232 -> {
                    // Advances and wraps the index; for example, selectPoint 5 becomes (5 + 1) % 6
                    // = 0, back to the first image.
                    adapter.selectPoint = (adapter.selectPoint + 1) % 6
                    ILFactory.getLoader().loadNet(this@TobaccoGoodsDetailsActivity,
                            adapter.dataSource[adapter.selectPoint] as String?, null,
                            object : LoadCallback() {
                                override fun onLoadReady(drawable: Drawable) {
                                    viewBinding.icon.setImageDrawable(drawable)
                                }
                            }
                    )
                    // Reposts itself, so the loop runs until onPause removes pending 0x1232
                    // messages.
                    sendEmptyMessageDelayed(0x1232, 3000)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The adapter exists only if initUi ran, so an activity with missing extras never starts
        // the rotation.
        if (::adapter.isInitialized) {
            handler.sendEmptyMessageDelayed(0x1232, 3000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the self-reposting loop so no image loads run while the screen is not in the
        // foreground.
        handler.removeMessages(0x1232)
    }

    fun initData() {
        val extras = intent.extras
        // Both keys are required; if either is missing, a toast is shown and finish runs from the
        // toast's callback instead of parsing.
        if (extras != null && extras.containsKey("tobaccoGoods") && extras.containsKey("shop")) {
            shop = Gson().fromJson(extras.getString("shop"), object : TypeToken<Shop>() {}.type)
            tobaccoGoods = Gson().fromJson(extras.getString("tobaccoGoods"), object : TypeToken<TobaccoGoods>() {}.type)
        } else {
            toast("非法操纵", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }
}
