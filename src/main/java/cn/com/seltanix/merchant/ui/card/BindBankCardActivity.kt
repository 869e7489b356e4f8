/*
 * Activity for binding a bank card. It takes a Certification passed as JSON in the intent extras,
 * then collects the card number, phone number and a presenter-supplied list of extra fields, some
 * of which need photos. Once the certification parses, initUi builds the list, wires the listeners
 * and calls p.init. The presenter answers through upData, which asks for a cache that comes back
 * in upCache. Bank, province, city and sub-bank choices come back through separate callbacks, and
 * each one resets the labels that depend on it. Photo capture is a two-step handoff: the adapter's
 * photo callback stores the row, and takeSuccess uploads the image for that row and then clears
 * it.
 */
package cn.com.seltanix.merchant.ui.card

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.adapter.KeyQueryAdapter
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Bank
import cn.com.seltanix.merchant.bean.BindCard
import cn.com.seltanix.merchant.bean.Certification
import cn.com.seltanix.merchant.bean.KeyQuery
import cn.com.seltanix.merchant.databinding.ActivityBindBankCardBinding
import cn.com.seltanix.merchant.net.Api
import cn.com.seltanix.merchant.present.card.PresentBindBankCard
import cn.com.seltanix.merchant.view.card.ViewBindBankCard
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.helper.UserHelper
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.conf.Lennon
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import java.io.File
import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

class BindBankCardActivity : BaseTakePhotoActivity<PresentBindBankCard, ActivityBindBankCardBinding>(),
    ViewBindBankCard {


    /**
     * Assigned only when the intent carries a non-empty "Certification" string. Reading it before
     * then throws, which is why initData(Bundle?) checks isInitialized before building the UI.
     */
    lateinit var certification: Certification
    lateinit var adapter: KeyQueryAdapter
    /**
     * Rebuilt on each photo() call; only the latest instance is kept.
     */
    var photoDialog: BottomSelectDialog<StringBean>? = null
    /**
     * Row awaiting a photo result, set by the adapter's photo callback and consumed and nulled by
     * takeSuccess.
     */
    var keyQuery: KeyQuery? = null
    var viewHolder: KeyQueryAdapter.ViewHolder? = null

    /**
     * Restores the card number, phone number and extra field values previously stored for this
     * shop. It runs after upData has filled the adapter, so the adapter already holds its rows
     * when upDate is called.
     */
    override fun upCache(bindCardCache: BindCard) {
        viewBinding!!.bankCard.setText(bindCardCache.bankCard)
        viewBinding!!.cell.setText(bindCardCache.cell)
        adapter.upDate(bindCardCache.extras)

    }

    /**
     * Field rows must be in place before the cache for certification.shopQRCode is requested; this
     * ordering is what makes upCache apply to a populated adapter.
     */
    override fun upData(data: List<KeyQuery>) {
        adapter.setData(data)
        p.getCache(certification.shopQRCode)
    }

    /**
     * Shows a dialog with the failure message; the retry button repeats p.upFileSingle with the
     * same file, row and key.
     */
    override fun reTry(file: File, keyQuery: KeyQuery, s: String, message: String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于" + message + "，导致上传失败！")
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

    override fun upSubBank(subBank: Bank) {
        viewBinding!!.subBank.setText(subBank.bankName)
    }

    /**
     * A new bank invalidates any sub-bank already chosen, so the sub-bank label returns to its
     * prompt text.
     */
    override fun upBank(bank: Bank) {
        viewBinding!!.bank.setText(bank.bankName)
        viewBinding!!.subBank.setText("请选择银行卡开户支行")
    }

    override fun newP(): PresentBindBankCard {
        return PresentBindBankCard(this)
    }

    override fun setCity(name: String) {
        viewBinding!!.city.setText(name)
        viewBinding!!.subBank.setText("请选择银行卡开户支行")
    }

    /**
     * Changing province clears the city and the sub-bank, since both depend on it; setCity clears
     * only the sub-bank.
     */
    override fun setProvnce(name: String) {
        viewBinding!!.province.setText(name)
        viewBinding!!.city.setText("城市")
        viewBinding!!.subBank.setText("请选择银行卡开户支行")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity with App; onDestroy removes it again.
        App.addActivity(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // If the extras were missing or empty, initData has already queued a toast that finishes
        // the activity, and the UI is never built.
        if (this::certification.isInitialized) {
            initUi()
        }
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("Certification")) {
                val str = bundle.getString("Certification", "")
                if (TextUtils.isEmpty(str)) {
                    toast("非法操作", object : ToastRunnable() {
                        override fun function() {
                            finish()
                        }
                    })
                } else {
                    certification = Gson().fromJson(str, object : TypeToken<Certification>() {}.type)
                }

            } else {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            }

        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }


        // Runs whatever the outcome of the parsing above; the agreement link later dereferences
        // the user with !!.
        if (UserHelper.getInstance().user == null) {
            Lennon.requserLogin()
        }
    }

    /**
     * initView must run first because it creates the adapter that initListener's handlers and the
     * presenter callbacks use.
     */
    fun initUi() {
        initView()
        initListener()
        p.init(certification.type)
    }

    private fun initListener() {

        viewBinding!!.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        viewBinding!!.bank.setOnClickListener {
            p.showBank()
        }

        viewBinding!!.province.setOnClickListener {
            p.showProvnce()
        }

        viewBinding!!.city.setOnClickListener {
            p.showCity()
        }

        viewBinding!!.agreement.setOnClickListener {
            WebActivity.into(
                this, Api.getBaseUrl() + "/store/protocol/index.html?memberId=" + UserHelper.getInstance().user!!.memberId
            )
        }
        viewBinding!!.subBank.setOnClickListener {
            p.showSubBank()
        }

        viewBinding!!.hint.setOnClickListener {
            WebActivity.into(this, "http://files.example:8011/file/pic_collect_example/example.html")
        }
        viewBinding!!.agreement.setOnClickListener {
            WebActivity.into(
                this, Api.getBaseUrl() + "/store/protocol/index.html?memberId=" + UserHelper.getInstance().user!!.memberId
            )
        }
        // Checks run in order and stop at the first failure. For example, "6222 0210" becomes 8
        // characters after spaces are removed, so it passes the empty check but fails the
        // 10-character minimum.
        viewBinding!!.sure.setOnClickListener {
            when {
                TextUtils.isEmpty(viewBinding!!.bankCard.getNoSpaceText()) -> {
                    toast("请输入银行卡号")
                }
                viewBinding!!.bankCard.getNoSpaceText().length < 10 -> {
                    toast("请输入正确的银行卡号")
                }
                TextUtils.isEmpty(viewBinding!!.cell.getNoSpaceText()) -> {
                    toast("请输入手机号")
                }
                !Utill.isMobileNO(viewBinding!!.cell.getNoSpaceText()) -> {
                    toast("请输入正确的手机号")
                }
                !viewBinding!!.agree.isChecked -> {
                    toast("请阅读并同意协议")
                }
                else -> {
                    // Identity data comes from the parsed certification, the card and phone come
                    // from the inputs, and the extra fields come from the adapter's current data.
                    p.bindCard(
                        certification.real_name,
                        certification.shopQRCode,
                        certification.idCard,
                        certification.face,
                        certification.back,
                        viewBinding!!.bankCard.getNoSpaceText(),
                        viewBinding!!.cell.getNoSpaceText(),
                        certification.supplementInfo,
                        adapter.getDataSource()
                    )
                }
            }
        }
        // Save skips the validation chain and sends only the shop code, card, phone and field
        // data.
        viewBinding!!.save.setOnClickListener {
            p.save(
                certification.shopQRCode,
                viewBinding!!.bankCard.getNoSpaceText(),
                viewBinding!!.cell.getNoSpaceText(),
                adapter.getDataSource()
            )
        }
    }

    fun initView() {
        viewBinding!!.headBar.setMidMsg("添加银行卡")
        viewBinding!!.headBar.setLeftMsg("返回")

        viewBinding!!.recycler.verticalLayoutManager(this)
        // Created here and assigned to the lateinit field; the presenter callbacks upData and
        // upCache rely on it existing.
        adapter = KeyQueryAdapter(this)

        adapter.setListener(object : KeyQueryAdapter.Listener {
            override fun photo(item: KeyQuery, viewHolder: KeyQueryAdapter.ViewHolder) {
                keyQuery = item
                this@BindBankCardActivity.viewHolder = viewHolder
                photo()
            }

        })

        viewBinding!!.recycler.adapter = adapter

    }

    /**
     * Only the first returned image is used. Its key and row come from the fields set by the
     * adapter callback, and the key doubles as the upload parameter s.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            if (keyQuery != null && viewHolder != null) {

                val files: File = File(result.images[0].originalPath)
                val uri = TUriParse.getTempUri(this, files)
                p.upFileSingle(files, keyQuery!!, keyQuery!!.key)
                // Hides the row's placeholder and shows the picked image locally while the upload
                // runs.
                viewHolder!!.image_linear.visibility = View.GONE
                Glide.with(this).load(uri).into(viewHolder!!.image)
            }
        }
        // Cleared on every result, including null or missing rows, so a later result is never
        // applied to a stale row.
        keyQuery = null
        viewHolder = null

    }

    private fun photo() {
        val list = ArrayList<StringBean>()

        list.add(StringBean({
            "拍照"
        }))
        list.add(StringBean({
            "相册"
        }))

        photoDialog = BottomSelectDialog(this, list)
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean?> {
            override fun onItemClick(position: Int, item: StringBean?) {
                photoDialog!!.dismiss()
                // Position 0 matches the first list entry and opens the camera; position 1 opens
                // the gallery.
                when (position) {
                    0 -> {
                        // The temporary output URI is built before the permission request; the
                        // capture itself runs inside the Runnable passed with CAMERA.
                        val imageUri = TUriParse.getTempUri(
                            this@BindBankCardActivity, Utill.generateImgePath()
                        )
                        PermissionsUtil.functionWithPermission(this@BindBankCardActivity, Runnable {
                            takePhoto?.onPickFromCapture(imageUri)
                        }, arrayOf(Manifest.permission.CAMERA))
                    }

                    1 -> {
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

    override fun onDestroy() {
        App.removeActivity(this)
        super.onDestroy()
    }
}
