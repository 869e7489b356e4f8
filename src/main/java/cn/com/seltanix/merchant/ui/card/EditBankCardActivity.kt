/*
 * Shows a form for editing a shop's bank-card binding: real name, ID number, front and back ID
 * photos, bank card, reserved phone, bank, branch, province and city pickers, and a list of extra
 * photo items from KeyQueryAdapter. initData reads a Shop from the intent, then initUi builds the
 * listeners and asks the presenter to load data. The presenter answers through the
 * ViewEditBankCard callbacks (updata, upCache, upData, upBank, setProvnce, setCity, upSubBank),
 * which fill the views. Photo capture serves three targets: photoType, keyQuery and holder record
 * which one asked, photo() opens the camera or gallery, and takeSuccess uploads the file through
 * the presenter and shows a preview. Failed uploads come back through the two reTry overloads,
 * which send the same upload again.
 */
package cn.com.seltanix.merchant.ui.card

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.adapter.KeyQueryAdapter
import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BindCardInfo
import cn.com.seltanix.merchant.bean.EditBankCard
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.databinding.ActivityEditBankCardBinding
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.present.card.PresentEditBankCard
import cn.com.seltanix.merchant.view.card.ViewEditBankCard
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback

import com.bumptech.glide.Glide
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.bean.Shop
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.IDCard
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

import java.io.File
import java.util.Locale

import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

/**
 * 绑卡
 */

class EditBankCardActivity : BaseTakePhotoActivity<PresentEditBankCard, ActivityEditBankCardBinding>(), ViewEditBankCard {


    /**
     * keyQuery and holder remember the adapter row that last asked for a photo, so takeSuccess can
     * upload against that row's key and show the preview in that row's image view.
     */
    var keyQuery: KeyQuery? = null
    var holder: KeyQueryAdapter.ViewHolder? = null
    /**
     * A new dialog is built on every photo() call, and this field points to the latest one.
     */
    var photoDialog: BottomSelectDialog<StringBean>? = null

    /**
     * Holds "adapter", "face" or "back", as set by the click handlers, and is empty when no photo
     * is pending; takeSuccess reads it and then clears it.
     */
    var photoType: String = ""
    var shop: Shop? = null
    /**
     * Created in initUi; updata, upCache and upData all use it, so they only work after initUi has
     * run.
     */
    lateinit var adapter: KeyQueryAdapter

    /**
     * Fills the form from the server's binding data. Each ID image loads asynchronously, and its
     * placeholder layout is hidden only when a drawable arrives, so a failed load leaves the
     * placeholder showing.
     */
    override fun updata(data: BindCardInfo) {

        adapter.upDate(data.extras)
        viewBinding.realName.setText(data.realName)
        viewBinding.idCard.setText(data.idCardNo)
        ILFactory.getLoader().loadNet(this, data.idCardFrontImg, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                drawable?.let {
                    viewBinding.faceOfIdentityCardImage.setImageDrawable(drawable)
                    viewBinding.faceOfIdentityCardLinear.visibility = View.GONE
                }
            }
        })
        ILFactory.getLoader().loadNet(this, data.idCardBackImg, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                drawable?.let {
                    viewBinding.backOfIdentityCardImage.setImageDrawable(drawable)
                    viewBinding.backOfIdentityCardLinear.visibility = View.GONE
                }
            }
        })
        viewBinding.bankCard.setText(data.bankCardNo)
        viewBinding.cell.setText(data.bankReservedPhone)
        // When editAble() returns true, the form is locked: adapter rows stop accepting changes,
        // the submit button is hidden, every text field and picker stops responding, and a notice
        // appears that cannot be cancelled and whose only button closes it.
        if (data.editAble()) {
            adapter.canChange = false
            viewBinding.sure.setClickable(false)
            viewBinding.sure.setVisibility(View.GONE)
            viewBinding.realName.setEnabled(false)
            viewBinding.idCard.setEnabled(false)
            viewBinding.bankCard.setEnabled(false)
            viewBinding.cell.setEnabled(false)

            viewBinding.faceOfIdentityCard.setClickable(false)
            viewBinding.backOfIdentityCard.setClickable(false)
            viewBinding.bank.setClickable(false)
            viewBinding.subBank.setClickable(false)
            viewBinding.province.setClickable(false)
            viewBinding.city.setClickable(false)
            viewBinding.agree.setClickable(false)
            val dialog =CommonAlertDialog(this)
            dialog.setMsg("当前不能修改绑卡信息")
            dialog.disableCancle()
            dialog.setDialogListener(object :OnAlertDialogListener(){
                override fun onSure() {
                    super.onSure()
                    dialog.dismiss()

                }
            })
            dialog.show()
        }

    }

    /**
     * Wires every control. It runs after initData, so shop is already known when the presenter is
     * started at the end.
     */
    fun initUi() {
        adapter = KeyQueryAdapter(this)
        adapter.setListener(object : KeyQueryAdapter.Listener {
            override fun photo(keyQuery: KeyQuery, viewHolder: KeyQueryAdapter.ViewHolder) {

                // The adapter passes the tapped row; storing it with photoType "adapter" sends the
                // later photo result back to that same row.
                this@EditBankCardActivity.keyQuery = keyQuery
                this@EditBankCardActivity.holder = viewHolder
                this@EditBankCardActivity.photoType = "adapter"
                photo()
            }

        })
        viewBinding.recycler.verticalLayoutManager(this)
        viewBinding.recycler.adapter = adapter

        val activity = this@EditBankCardActivity
        viewBinding.faceOfIdentityCard.setOnClickListener { _ ->
            activity.photoType = "face"
            photo()
        }
        viewBinding.backOfIdentityCard.setOnClickListener { _ ->
            activity.photoType = "back"
            photo()
        }
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("修改绑卡信息")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        // The bank, province, city and branch pickers are handled by the presenter, which replies
        // through upBank, setProvnce, setCity and upSubBank.
        viewBinding.bank.setOnClickListener { _ -> activity.p.showBank() }
        viewBinding.hint.setOnClickListener { _ ->
            WebActivity.into(
                activity,
                "http://files.example:8011/file/picCollect_example/example.html"
            )
        }
        viewBinding.province.setOnClickListener { _ -> activity.p.showProvnce() }
        viewBinding.city.setOnClickListener { _ -> activity.p.showCity() }
        viewBinding.agreement.setOnClickListener { _ ->
            WebActivity.into(
                activity,
                Api.getBaseUrl() + "/store/protocol/index.html?memberId=" + UserHelper.getInstance().user!!.memberId
            )
        }
        viewBinding.subBank.setOnClickListener { _ -> activity.p.showSubBank() }
        viewBinding.agreement.setOnClickListener { _ ->
            WebActivity.into(
                activity,
                Api.getBaseUrl() + "/store/protocol/index.html?memberId=" + UserHelper.getInstance().user!!.memberId
            )
        }


        // The checks run in order, and only the first one that fails shows a toast. For example, a
        // 9-digit card number passes the empty check but fails the minimum length of 10, so
        // nothing is sent.
        viewBinding.sure.setOnClickListener { _ ->


            if (TextUtils.isEmpty(viewBinding.realName.text.toString())) {
                activity.toast("请输入真实姓名")
            } else if (TextUtils.isEmpty(viewBinding.idCard.noSpaceText)) {
                activity.toast("请输入正确的身份证号")
            } else if ("" != IDCard.IDCardValidate(viewBinding.idCard.noSpaceText.lowercase(Locale.ROOT))) {
                activity.toast("请输入正确格式的身份证号")
            } else if (TextUtils.isEmpty(viewBinding.bankCard.noSpaceText)) {
                activity.toast("请输入银行卡号")
            } else if (viewBinding.bankCard.noSpaceText.length < 10) {
                activity.toast("请输入正确的银行卡号")
            } else if (TextUtils.isEmpty(viewBinding.cell.noSpaceText)) {
                activity.toast("请输入手机号")
            } else if (!Utill.isMobileNO(viewBinding.cell.noSpaceText)) {
                activity.toast("请输入正确的手机号")
            } else if (!viewBinding.agree.isChecked) {
                activity.toast("请阅读并同意协议")
            } else {
                // shop is read with !!, so submitting relies on initData having found a shop in
                // the intent.
                activity.p.bindCard(
                    viewBinding.realName.text.toString(),
                    activity.shop!!.shopQRCode,
                    viewBinding.idCard.noSpaceText.toString(),
                    viewBinding.bankCard.noSpaceText,
                    viewBinding.cell.noSpaceText,
                    "", adapter.dataSource
                )
            }
        }
        // Save sends the same field values as submit but runs none of the checks, and it passes
        // the whole Shop instead of its QR code.
        viewBinding.save.setOnClickListener { _ -> activity.p.save(activity.shop!!, viewBinding.realName.text.toString(), viewBinding.idCard.noSpaceText.toString(), viewBinding.bankCard.noSpaceText, viewBinding.cell.noSpaceText, "", adapter.dataSource) }
        // If no shop arrived, the presenter is never started and no data is requested.
        activity.shop?.let { activity.p.init(it) }



    }

    override fun newP(): PresentEditBankCard {
        return PresentEditBankCard(this)
    }


    override fun upSubBank(subBank: Bank) {
        this.viewBinding.subBank.setText(subBank.bankName)
    }


    /**
     * Choosing a bank resets the branch label to its prompt, so an earlier branch choice no longer
     * shows.
     */
    override fun upBank(b: Bank) {
        this.viewBinding.bank.setText(b.bankName)
        this.viewBinding.subBank.setText("请选择银行卡开户支行")
    }

    /**
     * Choosing a city resets the branch label in the same way.
     */
    override fun setCity(name: String) {

        viewBinding.city.setText(name)
        viewBinding.subBank.setText("请选择银行卡开户支行")
    }

    /**
     * Choosing a province resets both city and branch, so the reset runs down from province to
     * city to branch.
     */
    override fun setProvnce(name: String) {
        viewBinding.province.setText(name)
        viewBinding.city.setText("城市")
        viewBinding.subBank.setText("请选择银行卡开户支行")
    }

    override fun upData(data: List<KeyQuery>) {
        adapter.setData(data)
    }

    /**
     * Retry prompt for a failed upload from an adapter row: the confirm button sends the same file
     * again with the same row and key, and cancel only closes the dialog.
     */
    override fun reTry(file: File, keyQuery: KeyQuery, s: String, message: String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于$message，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file, keyQuery, s)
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
     * Retry prompt for a failed ID-photo upload, where type is the "face" or "back" value that
     * takeSuccess passed.
     */
    override fun reTry(file: File, type: String, message: String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于$message，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file, type)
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
     * Only the first returned image is used. A temporary URI for the same file is handed to Glide,
     * so the preview appears at once whatever the upload's outcome. The adapter branch needs both
     * keyQuery and holder set. If photoType matches none of the three values, nothing is uploaded.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        result?.let {
            val file = File(result.images[0].originalPath)
            val uri = TUriParse.getTempUri(this@EditBankCardActivity, file)
            if ("adapter".equals(this.photoType) && this.keyQuery != null && this.holder != null) {
                p.upFileSingle(file, this.keyQuery!!, this.keyQuery!!.key)
                holder!!.image_linear.visibility = View.GONE

                Glide.with(this@EditBankCardActivity).load(uri).into(this.holder!!.image)

            } else if ("face".equals(this.photoType)) {
                p.upFileSingle(file, "face")
                viewBinding.faceOfIdentityCardLinear.visibility = View.GONE

                Glide.with(this@EditBankCardActivity).load(uri).into(viewBinding.faceOfIdentityCardImage)
            } else if ("back".equals(this.photoType)) {
                p.upFileSingle(file, "back")
                viewBinding.backOfIdentityCardLinear.visibility = View.GONE
                Glide.with(this@EditBankCardActivity).load(uri).into(viewBinding.backOfIdentityCardImage)
            }

        }
        // Cleared even when result is null, so a later result that comes without a new tap is
        // ignored.
        this.photoType = ""
    }

    /**
     * Fills the form from an EditBankCard the presenter supplies as a cache. Unlike updata, it
     * never locks the form and leaves the picker labels unchanged.
     */
    override fun upCache(editBankCardCache: EditBankCard) {
        adapter.upDate(editBankCardCache.extras)
        viewBinding.realName.setText(editBankCardCache.real_name)
        viewBinding.idCard.setText(editBankCardCache.idCard)
        ILFactory.getLoader().loadNet(this, editBankCardCache.face, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                drawable?.let {
                    viewBinding.faceOfIdentityCardImage.setImageDrawable(drawable)
                    viewBinding.faceOfIdentityCardLinear.visibility = View.GONE
                }
            }
        })
        ILFactory.getLoader().loadNet(this, editBankCardCache.back, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                drawable?.let {
                    viewBinding.backOfIdentityCardImage.setImageDrawable(drawable)
                    viewBinding.backOfIdentityCardLinear.visibility = View.GONE
                }
            }
        })
        viewBinding.bankCard.setText(editBankCardCache.bankCard)
        viewBinding.cell.setText(editBankCardCache.cell)
    }

    /**
     * initData must run first because initUi reads shop.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {

        val extras = intent.extras
        // Without a "shop" extra, the activity shows a toast and finishes from the toast's
        // callback. initUi still runs before that, with shop left null.
        if (extras != null && extras.containsKey("shop")) {
            this.shop =
                extras.getSerializable("shop") as Shop?
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }

    }

    /**
     * Builds a two-item bottom sheet. Position 0 asks for CAMERA permission and then captures into
     * a newly generated image path; position 1 picks from the gallery. Either result arrives in
     * takeSuccess, which uses the photoType set before this call.
     */
    private fun photo() {
        this.photoDialog = BottomSelectDialog(
            this,
            arrayOf(StringBean { return@StringBean "拍照" }, StringBean { return@StringBean "相册" })
        )
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(position: Int, model: StringBean?) {
                photoDialog!!.dismiss()
                when (position) {
                    0 -> {

                        // The target URI is created before the permission request, so the capture
                        // writes to this new path once permission is granted.
                        val uri = TUriParse.getTempUri(this@EditBankCardActivity, Utill.generateImgePath())


                        PermissionsUtil.functionWithPermission(
                            this@EditBankCardActivity, Runnable {
                                if (takePhoto != null) takePhoto!!.onPickFromCapture(uri)
                            }, arrayOf(Manifest.permission.CAMERA)
                        )
                    }
                    1 -> if (takePhoto != null) takePhoto!!.onPickFromGallery()
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(this)
    }
}
