/*
 * Runs the merchant identity certification screen, where the user enters a real name and ID card
 * number and supplies photos of both sides of the ID card. Startup needs a shopQRCode extra; the
 * presenter from newP is then initialised with it and may prefill the form through upCache.
 * Choosing a side sets photoType and opens a camera/gallery dialog. takeSuccess then reads
 * photoType to upload and preview the picked file, and failed uploads return through reTry. Commit
 * checks the form locally before handing it to the presenter.
 */
package cn.com.seltanix.merchant.ui.card

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.application.App
import cn.com.seltanix.merchant.bean.Certification
import cn.com.seltanix.merchant.databinding.ActivityCertificationBinding
import cn.com.seltanix.merchant.present.card.PresentCertification
import cn.com.seltanix.merchant.view.card.ViewCertification
import com.bumptech.glide.Glide
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.IDCard
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse
import java.io.File
import java.util.Locale

class CertificationActivity : BaseTakePhotoActivity<PresentCertification, ActivityCertificationBinding>(), ViewCertification {
    /**
     * Read from the launching intent in initData and passed to the presenter on init and on
     * commit; stays empty when the extra is missing.
     */
    var shopQRCode: String = ""
    var type: String = ""
    /**
     * Each ID photo is loaded only when its URL is non-empty, and its placeholder layout is hidden
     * at the same time so the image takes its place.
     */
    override fun upCache(certificationCache: Certification) {
        if(!TextUtils.isEmpty(certificationCache.face)){
            viewBinding.faceOfIdentityCardLinear.visibility = View.GONE
            Glide.with(this).load(certificationCache.face).into(viewBinding.faceOfIdentityCardImage)
        }
        if(!TextUtils.isEmpty(certificationCache.back)){
            viewBinding.backOfIdentityCardLinear.visibility = View.GONE
            Glide.with(this).load(certificationCache.back).into(viewBinding.backOfIdentityCardImage)
        }
        viewBinding.realName.setText(certificationCache.real_name)
        viewBinding.idCard.setText(certificationCache.idCard)
    }

    override fun upImage(imageUrl: String) {
        val list: MutableList<String> = ArrayList<String>()
        list.add(imageUrl)
    }

    /**
     * Confirming starts one more upload of the same file and side through upFileSingle; cancelling
     * only closes the dialog.
     */
    override fun reTry(file: File, type: String, message: String?) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于" + message + "，导致上传失败！")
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeActivity in onDestroy, so the two calls should change together.
        App.addActivity(this)
    }


    override fun onDestroy() {
        App.removeActivity(this)
        super.onDestroy()
    }

    /**
     * The extras must be read before initUi, because initUi hands shopQRCode to the presenter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

    fun initData() {
        if (intent.extras != null && intent.extras!!.containsKey("shopQRCode")) {
            shopQRCode = intent.extras!!.getString("shopQRCode", "")
            // A present but empty extra is handled like a missing one. Finishing happens in the
            // toast callback, not here, so initUi still runs afterwards.
            if (TextUtils.isEmpty(shopQRCode)) {
                toast(
                    "非法操作", object : ToastRunnable() {
                        override fun function() {
                            finish()
                        }
                    })
            }

            if (intent.extras!!.containsKey("type")) {
                type = intent.extras!!.getString("type", "")
            }
        } else {
            toast(
                "非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
        }
    }

    fun initUi() {
        initView()
        initLinstener()
        p.init(shopQRCode)
    }

    private fun initLinstener() {
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                this@CertificationActivity.onBackPressed()
            }
        })

        viewBinding.hint.setOnClickListener {
            WebActivity.into(
                this,
                "http://files.example:8011/file/picCollect_example/example.html")
        }

        viewBinding.commit.setOnClickListener {
            if (!TextUtils.isEmpty(viewBinding.realName.text.toString())) {
                // An empty ID number and an invalid one both fall through to the same toast below.
                // The number is lowercased only for validation; the space-free text is committed
                // unchanged.
                if (!TextUtils.isEmpty(viewBinding.idCard.noSpaceText)) {
                    // The code treats an empty result from the validator as a pass, and any other
                    // returned text as invalid.
                    if ("" == IDCard.IDCardValidate(viewBinding.idCard.noSpaceText.lowercase(Locale.getDefault()))) {
                        p.commit(viewBinding.realName.text.toString(), viewBinding.idCard.noSpaceText, shopQRCode, "", type)
                        return@setOnClickListener
                    }
                }
                toast("请输入正确的身份证号")
            } else {
                toast("请输入姓名")
            }
        }

        viewBinding.faceOfIdentityCard.setOnClickListener {
            // photoType must be set before photo() so that takeSuccess knows which side the picked
            // image belongs to.
            photoType = "face"
            photo()
        }

        viewBinding.backOfIdentityCard.setOnClickListener {
            photoType = "back"
            photo()
        }
    }

    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            // Only the first image of the result is used. The upload starts at once, and the local
            // file is previewed through a temporary URI without waiting for the upload to finish.
            val file: File = File(result.images[0].originalPath)
            val uri: Uri = TUriParse.getTempUri(this, file)
            if ("face" == photoType) {
                p.upFileSingle(file, "face")
                viewBinding.faceOfIdentityCardLinear.visibility = View.GONE
                Glide.with(this).load(uri).into(viewBinding.faceOfIdentityCardImage)
            } else if ("back" == photoType) {
                p.upFileSingle(file, "back")
                viewBinding.backOfIdentityCardLinear.visibility = View.GONE
                Glide.with(this).load(uri).into(viewBinding.backOfIdentityCardImage)
            }
        }
        // Reset even when result is null, so a later callback with no new selection matches
        // neither side and changes nothing.
        photoType = ""
    }

    var photoType: String = ""


    private fun initView() {
        viewBinding.headBar.setMidMsg(resources.getString(R.string.certification))
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
    }

    override fun newP(): PresentCertification {
        return PresentCertification(this)
    }

    /**
     * Kept as a field so the item and cancel callbacks can dismiss it; each photo() call replaces
     * it with a new dialog.
     */
    var photoDialog: BottomSelectDialog<StringBean>? = null
    private fun photo() {
        val data: MutableList<StringBean> = ArrayList<StringBean>()
        data.add(
            StringBean {
                "拍照"
            })
        data.add(
            StringBean {
                "相册"
            })
        photoDialog = BottomSelectDialog<StringBean>(this, data)
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean?> {
            override fun onItemClick(position: Int, model: StringBean?) {
                photoDialog!!.dismiss()
                // Position 0 captures into a newly generated temp path once CAMERA permission is
                // granted, and position 1 opens the gallery. Other positions do nothing, and both
                // actions are skipped when takePhoto is null.
                when (position) {
                    0 -> {
                        val imgeUri: Uri = TUriParse.getTempUri(this@CertificationActivity, Utill.generateImgePath());
                        PermissionsUtil.functionWithPermission(this@CertificationActivity, Runnable { takePhoto?.onPickFromCapture(imgeUri) }, arrayOf(Manifest.permission.CAMERA));
                    }

                    1 -> takePhoto?.onPickFromGallery()
                    else -> {
                    }
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(this@CertificationActivity)
    }
}
