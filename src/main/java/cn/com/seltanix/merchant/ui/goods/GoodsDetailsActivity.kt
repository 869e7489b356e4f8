/*
 * Shows one goods item that arrives as JSON extras and offers a two-entry edit menu for it. The
 * Bundle-taking initData parses the extras into shop and normalGoods and runs initUi only when
 * both fields were assigned. initUi sets up the header bar, loads the image and fills the text
 * fields. The header's right button opens a bottom menu. Its first entry sends both objects to
 * PosEditGoodActivty. Its second entry either creates a shop goods item through presenter p or
 * edits stock through an amount dialog, depending on whether normalGoods has a shop goods code.
 */
package cn.com.seltanix.merchant.ui.goods

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.CreatePosGoods
import cn.com.seltanix.merchant.bean.NormalGoods
import cn.com.seltanix.merchant.databinding.ActivityGoodsDetailsBinding
import cn.com.seltanix.merchant.present.goods.PresentGoodsDetails
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.bean.Shop
import com.seltanix.common.dialog.AmountDialog
import com.seltanix.common.utill.PermissionsUtil
import com.seltanix.common.utill.StringParse
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class GoodsDetailsActivity : BaseActivity<PresentGoodsDetails, ActivityGoodsDetailsBinding>() {

    /**
     * Read by the menu actions as well as initUi: its shopQRCode goes into a newly created goods
     * item, and it is serialized again for the edit screen.
     */
    lateinit var shop: Shop
    lateinit var normalGoods: NormalGoods

    /**
     * Parsing must come before initUi, and the isInitialized checks stop initUi from touching an
     * unassigned lateinit field, which would throw UninitializedPropertyAccessException.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Without valid extras the activity is already finishing
        if (::shop.isInitialized && ::normalGoods.isInitialized) {
            initUi()
        }
    }

    fun initData() {
        val extras = intent.extras
        // Both keys are required together; if either is missing, neither field is assigned and
        // finish is left to the toast's callback.
        if (extras != null && extras.containsKey("shop") && extras.containsKey("normalGoods")) {
            // The anonymous TypeToken subclass supplies the target type to Gson at runtime.
            shop = Gson().fromJson(extras.getString("shop"), object : TypeToken<Shop>() {}.type)
            normalGoods =
                Gson().fromJson(extras.getString("normalGoods"), object : TypeToken<NormalGoods>() {}.type)
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("商品详情")
        viewBinding.headBar.setRightMsg("编辑")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }

            override fun onRight() {
                super.onRight()
                // The menu always holds exactly two entries. TextUtils.isEmpty treats a null code
                // and an empty code alike when picking the second label.
                val list = ArrayList<StringBean>()
                list.add(StringBean {
                    "修改商品信息"
                })
                list.add(if (TextUtils.isEmpty(normalGoods.normalShopGoodsCode)) {
                    StringBean {
                        "添加成为本店商品"
                    }
                } else {
                    StringBean {
                        "修改商品库存"
                    }
                })
                val dialog = BottomSelectDialog(this@GoodsDetailsActivity, list)
                dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                    override fun onItemClick(position: Int, model: StringBean?) {
                        dialog.dismiss()
                        // Positions follow the list order built above: 0 is the edit entry, and 1
                        // is the add or stock entry.
                        when (position) {
                            0 -> {
                                val bundle = Bundle()
                                // Uses the same keys and JSON form that initData reads, so the
                                // edit screen can parse the bundle the same way this screen parses
                                // its extras.
                                bundle.putString("shop", Gson().toJson(shop))
                                bundle.putString("normalGoods", Gson().toJson(normalGoods))
                                PermissionsUtil.enterScanActivity(
                                    this@GoodsDetailsActivity,
                                    PosEditGoodActivty::class.java,
                                    bundle,
                                    true
                                )
                            }
                            1 -> {
                                // Repeats the check used for the label, so the action taken always
                                // matches the text the user tapped.
                                if (TextUtils.isEmpty(normalGoods.normalShopGoodsCode)) {
                                    // Only descriptive fields are copied from normalGoods; stock
                                    // and the shop goods code are not set here, and the shop link
                                    // comes from shop.shopQRCode.
                                    val goods = CreatePosGoods()
                                    goods.barCode = normalGoods.barCode
                                    goods.imgUrl = normalGoods.imgUrl
                                    goods.name = normalGoods.name
                                    goods.price = normalGoods.price
                                    goods.shopQRCode = shop.shopQRCode
                                    goods.specification = normalGoods.specification
                                    goods.unit = normalGoods.unit
                                    goods.yieldly = normalGoods.yieldly
                                    p.shopGoodsCreate(goods)
                                } else {
                                    // Prefills the dialog with the current stock as text; a stock
                                    // of 12 appears as "12".
                                    val amountDialog = AmountDialog(this@GoodsDetailsActivity)
                                        .setTitle("修改库存")
                                        .setAmount("${normalGoods.stock}")
                                    amountDialog.setListener(object : AmountDialog.Listener {
                                        override fun onCancel() {
                                            amountDialog.dismiss()
                                        }

                                        override fun onSure(content: String) {
                                            amountDialog.dismiss()
                                            // Input that is not a whole number closes the dialog
                                            // without changing the stock and without any message.
                                            if (StringParse.isInteger(content)) {
                                                // Passes the raw string to the presenter rather than
                                                // a parsed number.
                                                p.changeStock(normalGoods, content)
                                            }
                                        }
                                    })
                                    amountDialog.show()
                                }
                            }
                        }
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show(this@GoodsDetailsActivity)
            }
        })
        // Loads the image asynchronously, and the callback replaces the icon once the image is
        // ready.
        ILFactory.getLoader().loadNet(this, normalGoods.imgUrl, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                viewBinding.icon.setImageDrawable(drawable)
            }
        })
        viewBinding.goodName.setText(normalGoods.name)
        viewBinding.goodBar.setText(normalGoods.barCode)
        // Stock and unit are joined with no separator, so a stock of 12 with unit "box" shows as
        // "12box".
        viewBinding.goodStock.setText("${normalGoods.stock}${normalGoods.unit}")
        viewBinding.goodPrice.setText(normalGoods.price)
        viewBinding.goodYieldly.setText(normalGoods.yieldly)
        viewBinding.goodUnit.setText(normalGoods.unit)
        viewBinding.goodSpecification.setText(normalGoods.specification)
    }

    /**
     * Builds the presenter bound to this activity; the menu actions call it as p for
     * shopGoodsCreate and changeStock.
     */
    override fun newP(): PresentGoodsDetails = PresentGoodsDetails(this)
}
