/*
 * Screen where a merchant creates a new shop or edits an existing one: it fills a form, uploads
 * photos and submits it through the presenter. Intent extras decide the mode, then PresentEditShop
 * loads data and calls back into the ViewEditShop methods here (upData, setProvnce, reTry,
 * registFinish, modifyFinish) to fill or lock the form. Photo capture is shared by three targets,
 * the adapter rows, the shop image and the business licence, and photoType records which target is
 * waiting. That target is set just before photo() opens the chooser and is read in takeSuccess.
 */
package cn.com.seltanix.merchant.ui.shop

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.KeyQueryAdapter
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.EditShop
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.bean.ShopInfoDetail
import cn.com.seltanix.merchant.databinding.ActivityEditShopBinding
import cn.com.seltanix.merchant.present.shop.PresentEditShop
import cn.com.seltanix.merchant.ui.card.CertificationActivity
import cn.com.seltanix.merchant.ui.card.EditBankCardActivity
import cn.com.seltanix.merchant.view.shop.ViewEditShop
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router

import com.bumptech.glide.Glide
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.bean.Shop
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

import java.io.File

import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

class EditShopActivity : BaseTakePhotoActivity<PresentEditShop, ActivityEditShopBinding>(), ViewEditShop {
    /**
     * Holds the extra key/value rows; it is created in initView and must exist before initListener
     * and p.init run.
     */
    lateinit var adapter: KeyQueryAdapter
    /**
     * Names the image target waiting for a picture: "adapter", "shopImage", "business_license" or
     * empty when none is pending.
     */
    var photoType: String=""
    /**
     * The adapter row whose image is being taken; it is set together with viewHolder and cleared
     * once its upload starts.
     */
    var keyQuery: KeyQuery? = null
    var viewHolder: KeyQueryAdapter.ViewHolder? = null
    /**
     * Stays null in create mode, which sets the "create" title in initView and is passed to
     * p.init.
     */
    var shop: Shop? = null
    var photoDialog: BottomSelectDialog<StringBean>? = null
    var flag = false
    override fun newP(): PresentEditShop? {
        return PresentEditShop(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen with App so it can be tracked there; onDestroy removes it before
        // the superclass teardown.
        App.addActivity(this)
    }

    override fun onDestroy() {
        App.removeActivity(this)
        super.onDestroy()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Extras must be read before initUi, because initView chooses the title from shop and
        // p.init receives it.
        initData()
        initUi()
    }

    fun initData() {
        val bundle = intent.extras
        // Both keys must be present; if either is missing, shop stays null and flag stays false,
        // so the screen opens in create mode.
        if (bundle != null && bundle.containsKey("flag") && bundle.containsKey("shop")) {
            flag = "EditShopActivity" == bundle.getString("flag")
            shop = bundle.getSerializable("shop") as Shop?
        }
    }

    fun initUi() {
        // initView creates the lateinit adapter, and initListener then registers on it, so this
        // order avoids an uninitialized-property error; p.init comes last so presenter callbacks
        // find the adapter ready.
        initView()
        initListener()
        p.init(shop)
    }

    private fun initView() {
        viewBinding.recycler.verticalLayoutManager(this)
        // The list scrolls inside the outer form, so its own nested scrolling and focus are turned
        // off.
        viewBinding.recycler.isNestedScrollingEnabled = false
        viewBinding.recycler.setHasFixedSize(true)
        viewBinding.recycler.isFocusable = false
        adapter = KeyQueryAdapter(this)
        viewBinding.recycler.adapter = adapter
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        if (shop == null) {
            viewBinding.headBar.setMidMsg("创建店铺")
        } else
            viewBinding.headBar.setMidMsg("修改店铺资料")
        viewBinding.editShopHint.setOnClickListener { v -> WebActivity.into(this,"http://file.example:8011/file/pic_collect_example/example.html") }
        viewBinding.agreement.setOnClickListener { v -> WebActivity.into(this,"http://file.example:8011/file/pic_collect_example/sign_protocal.html") }
    }
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        XLog.e("------------------------------------------------")
        // Only the first picked image is used; its temp URI shows the preview right away while the
        // presenter uploads the file.
        if (result != null) {
            val mFile = File(result.images[0].originalPath)
            val uri = TUriParse.getTempUri(this, mFile)
            when {
                // Row photos need both the row model and its view holder; if either is missing, no
                // branch matches and nothing is uploaded.
                photoType == "adapter" && keyQuery != null && viewHolder != null -> {
                    p.upFileSingle(mFile,keyQuery!!, keyQuery!!.key)
                    viewHolder!!.image_linear.setVisibility(View.GONE)
                    Glide.with(this).load(uri).into(viewHolder!!.image)
                    // Clearing the pending row stops a later photo from being applied to the same
                    // row by mistake.
                    keyQuery = null
                    viewHolder = null
                }
                photoType == "shopImage" -> {
                    p.upFileSingle(mFile, "shopImage")
                    viewBinding.shopImageLinear.setVisibility(View.GONE)
                    Glide.with(this).load(uri).into(viewBinding.shopImage)
                }
                photoType == "business_license" -> {
                    p.upFileSingle(mFile, "business_license")
                    viewBinding.businessLicenseLinear.setVisibility(View.GONE)
                    Glide.with(this).load(uri).into(viewBinding.businessLicenseIgv)
                }
            }
        }
        // Reset on every result, even a null one, so a stale target is never reused by the next
        // capture.
        photoType=""
    }

    private fun initListener() {
        // A row tap stores its model and holder first, so takeSuccess knows where the picture
        // belongs.
        adapter.setListener(object : KeyQueryAdapter.Listener {
            override fun photo(keyQuery1: KeyQuery, viewHolder1: KeyQueryAdapter.ViewHolder) {
                keyQuery = keyQuery1
                viewHolder = viewHolder1
                photoType = "adapter"
                photo()
            }
        })
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        viewBinding.province.setOnClickListener { v -> p.showProvnce() }
        viewBinding.district.setOnClickListener { v -> p.showDistrict() }
        viewBinding.city.setOnClickListener { v -> p.showCity() }
        viewBinding.shopImageRelative.setOnClickListener { v ->
            photoType = "shopImage"
            photo()
        }
        viewBinding.businessLicense.setOnClickListener { v ->
            photoType = "business_license"
            photo()
        }
        // Checks run in order: name, alias, phone, licence number, then the agreement box, and
        // only the first failure is toasted. Detailed address and channel code may be empty.
        viewBinding.sure.setOnClickListener({ v ->
            if (!TextUtils.isEmpty(viewBinding.shopName.text.toString()))
                if (!TextUtils.isEmpty(viewBinding.shopAliases.text.toString()))
                    if (!TextUtils.isEmpty(viewBinding.shopCell.text.toString()))
                        if (!TextUtils.isEmpty(viewBinding.businessLicenseId.text.toString()))
                            if (viewBinding.agree.isChecked) {
                                p.commit(viewBinding.shopName.text.toString(),
                                        viewBinding.shopAliases.text.toString(),
                                        viewBinding.detailedAddress.text.toString(),
                                        viewBinding.businessLicenseId.text.toString(),
                                        viewBinding.channelCode.text.toString(),
                                        viewBinding.shopCell.text.toString(), adapter.dataSource)
                            } else
                                toast("请阅读并同意协议")
                        else
                            toast("请输入营业执照号")
                    else
                        toast("请输入店铺联系电话")
                else
                    toast("请输入店铺别名")
            else
                toast("请输入店铺名")
        })
        // Save passes the same fields and rows as commit but skips all validation, so partial data
        // can be stored.
        viewBinding.save.setOnClickListener {
            v ->  p.save(viewBinding.shopName.text.toString(),
            viewBinding.shopAliases.text.toString(),
            viewBinding.detailedAddress.text.toString(),
            viewBinding.businessLicenseId.text.toString(),
            viewBinding.channelCode.text.toString(),
            viewBinding.shopCell.text.toString(), adapter.dataSource)
        }
    }

    private fun photo(): Unit {
        // A new two-item chooser is built on each call: index 0 is the camera and index 1 the
        // gallery, matching the positions handled below.
        photoDialog = BottomSelectDialog<StringBean>(this, Array(2) { i ->
            if (i == 0)
                StringBean { "拍照" }
            else
                StringBean { "相册" }
        })
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(position: Int, model: StringBean) {
                photoDialog!!.dismiss()
                when {
                    position == 0 -> {
                        // The camera writes to a fresh image path, and the capture runs only
                        // through the CAMERA permission wrapper.
                        val uri = TUriParse.getTempUri(this@EditShopActivity, Utill.generateImgePath())
                        PermissionsUtil.functionWithPermission(this@EditShopActivity, Runnable { takePhoto?.onPickFromCapture(uri) }, Array(1) { Manifest.permission.CAMERA })
                    }
                    position == 1 -> {
                        takePhoto?.onPickFromGallery()
                    }
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(this)
    }

    override fun setProvnce(name: String) {
        // A new province makes any earlier city and district invalid, so both go back to their
        // placeholders.
        viewBinding.province.text = name
        viewBinding.city.text = "城市"
        viewBinding.district.text = "区县"
    }

    override fun setCity(name: String) {
        viewBinding.city.text = name
        // Only the district depends on the city, so the province is left as it is.
        viewBinding.district.text = "区县"
    }

    override fun setDistrict(name: String) {
        viewBinding.district.text = name
    }

    override fun upData(data: ShopInfoDetail) {
        // The extras rows are set first, then each text field is filled from the detail.
        adapter.upDate(data.extras)
        viewBinding.shopCell.setText(data.contactCell)
        viewBinding.shopName.setText(data.name)
        viewBinding.shopAliases.setText(data.alias)
        data.address?.let {
            val addressSplit = it.split("-")
            val textAddress: String
            // the first three parts are province, city and district; the rest is the detailed address
            if (addressSplit.size > 4) {
                var address = ""
                for (i in 3..addressSplit.size - 1) {
                    address += addressSplit[i] + "-"
                }
                textAddress = address.substring(0, address.length - 1)
            } else textAddress = addressSplit[addressSplit.size - 1]
            viewBinding.detailedAddress.setText(textAddress)
        }
        viewBinding.channelCode.setText(data.channelCode)
        viewBinding.businessLicenseId.setText(data.certificate)
        ILFactory.getLoader().loadNet(context, data.headerImgUrl, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                // The shop image placeholder is hidden only when a drawable actually loaded; the
                // licence callback below applies its result without this check.
                if (null != drawable) {
                    viewBinding.shopImage.setImageDrawable(drawable)
                    viewBinding.shopImageLinear.visibility = View.GONE
                }
            }
        })
        ILFactory.getLoader().loadNet(context, data.certificateImgUrl, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                viewBinding.businessLicenseIgv.setImageDrawable(drawable)
                viewBinding.businessLicenseLinear.visibility = View.GONE
            }
        })
        // When editAble() returns true, every input, picker and image slot is disabled, the submit
        // button is hidden, and a dialog without a cancel option explains this.
        if (data.editAble()) {
            adapter.canChange = false
            viewBinding.sure.setClickable(false)
            viewBinding.sure.setVisibility(View.GONE)
            viewBinding.shopCell.setEnabled(false)
            viewBinding.shopName.setEnabled(false)
            viewBinding.shopAliases.setEnabled(false)
            viewBinding.detailedAddress.setEnabled(false)
            viewBinding.channelCode.setEnabled(false)
            viewBinding.businessLicenseId.setEnabled(false)
            viewBinding.businessLicense.setClickable(false)
            viewBinding.shopImageRelative.setClickable(false)
            viewBinding.province.setClickable(false)
            viewBinding.city.setClickable(false)
            viewBinding.district.setClickable(false)
            val dialog = CommonAlertDialog(this)
            dialog.setMsg("当前不能修改店铺资料")
            dialog.disableCancle()
            dialog.setDialogListener(object : OnAlertDialogListener() {
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    override fun upData(data: List<KeyQuery>) {
        adapter.setData(data)
    }

    /**
     * Upload failure for an adapter row; confirming re-sends the same file, row and key through
     * the matching upFileSingle overload.
     */
    override fun reTry(file: File,keyQuery: KeyQuery,key: String, message:String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于${message}，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file,keyQuery,key)
                dialog.dismiss()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Upload failure for the shop image or licence, keyed by the fixed target name; it retries
     * with the two-argument upload.
     */
    override fun reTry(file: File, key: String, message:String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于${message}，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file,key)
                dialog.dismiss()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Called after a shop is created; the dialog can't be dismissed with back, and both choices
     * close this screen. Binding goes to certification with the shop QR code.
     */
    override fun registFinish(shopQRCode: String) {
        val dialog = CommonAlertDialog(this)
        dialog.setMsg("创建店铺成功,请等待审核,是否立即绑卡？")
        dialog.setSureMsg("立即绑卡")
        dialog.setCancleMsg("以后再说")
        dialog.setCancelable(false)
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                dialog.dismiss()
                Bundle().putString("shopQRCode", shopQRCode)
                Router.newIntent(this@EditShopActivity).to(CertificationActivity::class.java).putString("shopQRCode", shopQRCode).launch()
                finish()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    override fun modifyFinish(shop: Shop?) {
        val dialog = CommonAlertDialog(this)
        dialog.setMsg("修改店铺资料成功,是否修改绑卡信息？")
        // shop!! fails fast on null, and the smart cast lets the listener below use shop without
        // further checks. An isBinding of "0" leads to certification, and any other value to
        // editing the existing card.
        if ("0" == shop!!.isBinding) {
            dialog.setSureMsg("立即绑卡")
        } else {
            dialog.setSureMsg("修改绑卡信息")
        }
        dialog.setCancleMsg("以后再说")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                dialog.dismiss()
                if ("0" == shop.isBinding) {
                    Router.newIntent(this@EditShopActivity).to(CertificationActivity::class.java).putString("shopQRCode", shop.shopQRCode).launch()
                } else {
                    val bundle = Bundle()
                    bundle.putString("shopQRCode", shop.shopQRCode)
                    bundle.putSerializable("shop", shop)
                    // The flag value tells the bank card screen it was opened for editing, in the
                    // same way this screen reads its own "flag" extra.
                    bundle.putString("flag", "EditBankCardActivity")
                    Router.newIntent(this@EditShopActivity).to(EditBankCardActivity::class.java).setBundle(bundle).launch()
                }
                finish()
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Offers a saved draft: accepting merges the cache into the server detail and uses that merged
     * detail for both the form and the area lookup. Declining loads only the area from the server
     * detail.
     */
    override fun upData(editShopCache:EditShop?, shopInfoDetail: ShopInfoDetail) {
        val dialog = CommonAlertDialog(this)
        dialog.setMsg("发现您有未提交的数据，是否加载？")
        dialog.setSureMsg("是")
        dialog.setCancleMsg("否")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                dialog.dismiss()
                upData(ShopInfoDetail.creatByEditShop(editShopCache,shopInfoDetail))
                p.getArea(ShopInfoDetail.creatByEditShop(editShopCache,shopInfoDetail))
            }

            override fun onCancle() {
                super.onCancle()
                dialog.dismiss()
                p.getArea(shopInfoDetail)
            }
        })
        dialog.show()
    }
}
