/*
 * Collects a violation report (a report type, a shop name, an address, the report text, uploaded
 * images and an optional voice recording) and submits it through the presenter's commit. Images
 * take this path: tapping the add cell stores a slot index in position and opens a camera/gallery
 * picker, takeSuccess uploads the picked file with that index, and upImage puts the returned URL
 * into the adapter. Voice takes this path: the record button passes touches to voiceRecorder,
 * which fills filePath. Save uploads that file with index -1, and upImage then stores the returned
 * URL in mp3Path, checks the fields and commits. isPlay tracks playback so that the player is
 * stopped on back, on destroy, when a new recording starts and on cancel.
 */
package com.galnotia.tobacco.group.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AudioPlayerUtil
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GridViewAddImgesAdpter
import com.galnotia.tobacco.group.databinding.ActivityViolationReportBinding
import com.galnotia.tobacco.group.present.ViolationReportPresent
import com.galnotia.tobacco.group.view.ViolationReportView
import java.io.File
import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

/**
 *  违規舉報
 */
class ViolationReportActivity :
    BaseTakePhotoActivity<ViolationReportPresent, ActivityViolationReportBinding>(),
    ViolationReportView {

    /**
     * Its dataSource holds the uploaded image URLs, and both commit paths send that list as the
     * report's images.
     */
    lateinit var adapter: GridViewAddImgesAdpter
    /**
     * Set only by the play toggle and cleared by the playback completion callback, the toggle and
     * the cancel button; stop() is called only while it is true.
     */
    var isPlay = false

    //照片选择弹框
    var photoDialog: BottomSelectDialog<StringBean>? = null
    /**
     * Assigned near the end of initUi, so any use before initUi runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: AudioPlayerUtil
    /**
     * Server URL of the uploaded recording; empty means the current recording has not been
     * uploaded yet, which the save handler uses to decide whether to upload first.
     */
    private var mp3Path = ""
    /**
     * Local path of the latest recording; empty when none exists or after cancel.
     */
    var filePath = ""

    /**
     * Set to "law" or "convention" by the type dialog; while empty, every commit attempt stops
     * with a toast.
     */
    var type = ""

    override fun newP(): ViolationReportPresent {
        return ViolationReportPresent(this)
    }

    /**
     * Upload result handler: -1 marks the voice upload, any other value is an image slot. With 2
     * images, position 2 appends a third URL and position 1 replaces the second; a larger index
     * changes nothing, though the copied list is still set.
     */
    override fun upImage(imageUrl: String, position: Int) {
        if (position != -1) {
            var list = ArrayList<String>()
            list.addAll(adapter.dataSource)
            if (position == list.size) {
                list.add(imageUrl)
            } else if (position < list.size) {
                list.removeAt(position)
                list.add(position, imageUrl)
            }
            adapter.setData(list)
        } else {
            // Storing the URL before validation means that after a failed check the next save
            // skips the re-upload and goes straight to validation.
            mp3Path = imageUrl
            val help_title = viewBinding.helpTitle.text.toString()
            val help_context = viewBinding.helpContext.text.toString()
            val help_address = viewBinding.helpAddress.text.toString()

            // Checks run in the order type, title, address, content, and the first empty one shows
            // a toast and stops; the save handler repeats this order, so the two must change
            // together.
            if (TextUtils.isEmpty(type)) {
                toast("请选择举报类型")
                return
            }

            if (TextUtils.isEmpty(help_title)) {
                toast("请填写举报店铺名称")
                return
            }

            if (TextUtils.isEmpty(help_address)) {
                toast("请填写举报店铺地址")
                return
            }

            if (TextUtils.isEmpty(help_context)) {
                toast("请填写举报内容")
                return
            }
            p.commit(
                help_title,
                help_context,
                help_address,
                type,
                mp3Path,
                adapter.dataSource
            )
        }
    }

    /**
     * Called when an upload fails; retry passes the same file and position back to upFileSingle,
     * so a voice retry with -1 still ends in the commit branch of upImage.
     */
    override fun reTry(file: File, msg: String?, position: Int) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于${msg}，导致上传失败！")
        dialog.setSureMsg("再次重试")
        dialog.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file, position)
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
     * A new dialog is built on every call; index 0 takes a photo with the camera and index 1 picks
     * from the gallery.
     */
    private fun photo() {
        photoDialog = BottomSelectDialog(
            this,
            arrayOf(
                StringBean { "拍照" },
                StringBean { "相册" }
            )
        )
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(position: Int, model: StringBean?) {
                photoDialog!!.dismiss()
                when (position) {
                    0 -> {
                        // The temp URI is created first, and the capture call is handed to
                        // PermissionsUtil along with the CAMERA permission.
                        val uri: Uri = TUriParse.getTempUri(this@ViolationReportActivity, Utill.generateImgePath())
                        PermissionsUtil.functionWithPermission(
                            this@ViolationReportActivity,
                            Runnable {
                                takePhoto?.onPickFromCapture(uri)
                            },
                            arrayOf(Manifest.permission.CAMERA)
                        )
                    }

                    // No permission request is made here for the gallery.
                    1 -> takePhoto?.onPickFromGallery()
                    else -> {}
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(this)
    }

    /**
     * Playback is stopped here and in onDestroy only when isPlay is set.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isPlay) {
            player.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isPlay) {
            player.stop()
        }
    }

    /**
     * Image slot waiting for a picker result; -1 means no slot is pending.
     */
    var position = -1

    /**
     * Only the first returned image is used, and it is uploaded only when a slot was chosen;
     * resetting to -1 keeps a later result from being uploaded without a new tap on the add cell.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            val file = File(result.images[0].originalPath)
            if (position >= 0) {
                p.upFileSingle(file, position)
            }
            position = -1
        }
    }

    fun initUi() {
        adapter = GridViewAddImgesAdpter(this@ViolationReportActivity, 6)
        adapter.setRecItemClick(object : RecyclerItemCallback<String, GridViewAddImgesAdpter.ViewHolder>() {
            override fun onItemClick(
                position: Int,
                model: String?,
                tag: Int,
                holder: GridViewAddImgesAdpter.ViewHolder?
            ) {
                super.onItemClick(position, model, tag, holder)
                //这里需要判断是不是最后一个加号如果是则不走放大图片的方法
                if (position == adapter.dataSource.size) {
                    this@ViolationReportActivity.position = position
                    photo()
                }
            }
        })

        viewBinding.violationType.setOnClickListener {
            val dialog = BottomSelectDialog(
                this,
                arrayOf(
                    StringBean { "违法举报" },
                    StringBean { "违约举报" }
                )
            )
            // Index 0 maps to "law"; index 1 and any other index map to "convention".
            dialog.setListener(object : BottomSelectDialog.Listener<StringBean> {
                override fun onItemClick(position: Int, model: StringBean?) {
                    dialog.dismiss()
                    when (position) {
                        0 -> {
                            viewBinding.violationType.text = "违法举报"
                            type = "law"
                        }

                        1 -> {
                            viewBinding.violationType.text = "违约举报"
                            type = "convention"
                        }

                        else -> {
                            viewBinding.violationType.text = "违约举报"
                            type = "convention"
                        }
                    }
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.show(this)
        }

        // Three-column grid for the image cells.
        viewBinding.image.gridLayoutManager(this, 3)
        viewBinding.image.verticalDivider(R.color.transparent, R.dimen.space_10)
        viewBinding.image.setAdapter(adapter)
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("违规举报")
        viewBinding.voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制")
        viewBinding.voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })

        // A press stops any playback and switches the button style, and release or cancel restores
        // it; whether the touch is consumed is decided by the value voiceRecorder returns.
        viewBinding.record.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (isPlay) {
                        player.stop()
                    }
                    viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454)
                    viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_FFFFFF))
                } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454_f)
                    viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_ac5454))
                }
                return viewBinding.voiceRecorder.onPressToSpeakBtnTouch(v, event) { voiceFilePath, voiceTimeLength ->
                    XLog.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength)
                    // A null or empty path leaves filePath empty and keeps the record button; a
                    // real path swaps in the playback layout.
                    filePath = if (TextUtils.isEmpty(voiceFilePath)) {
                        ""
                    } else {
                        voiceFilePath!!
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        viewBinding.record.visibility = View.GONE
                        viewBinding.playSoundL.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Toggles playback of the local recording; the completion callback resets isPlay and the
        // label so the next tap starts playing again.
        viewBinding.playSound.setOnClickListener {
            if (isPlay) {
                isPlay = false
                viewBinding.playText.text = "点击播放"
                player.stop()
            } else {
                isPlay = true
                viewBinding.playText.text = ""
                player.start(filePath) {
                    //播放完成后的回调函数
                    isPlay = false
                    viewBinding.playText.text = "点击播放"
                    player.stop()
                }
            }
        }

        // Clearing both paths makes the next save commit without audio instead of sending a
        // discarded recording's URL.
        viewBinding.recordCancel.setOnClickListener {
            if (isPlay) {
                isPlay = false
                viewBinding.playText.text = "点击播放"
                player.stop()
            }
            filePath = ""
            mp3Path = ""
            viewBinding.record.visibility = View.VISIBLE
            viewBinding.playSoundL.visibility = View.GONE
        }

        player = AudioPlayerUtil()
        // Allows multi-line report text that wraps instead of scrolling sideways.
        viewBinding.helpContext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        viewBinding.helpContext.setSingleLine(false)
        viewBinding.helpContext.setHorizontallyScrolling(false)
        viewBinding.save.setOnClickListener {
            // A recording that is not yet uploaded goes up first with index -1, and upImage
            // finishes validation and commit; otherwise the fields are checked here and committed,
            // with mp3Path empty when there is no recording.
            if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(mp3Path)) {
                p.upFileSingle(File(filePath), -1)
            } else {
                val help_title = viewBinding.helpTitle.text.toString()
                val help_context = viewBinding.helpContext.text.toString()
                val help_address = viewBinding.helpAddress.text.toString()

                if (TextUtils.isEmpty(type)) {
                    toast("请选择举报类型")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(help_title)) {
                    toast("请填写举报店铺名称")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(help_address)) {
                    toast("请填写举报店铺地址")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(help_context)) {
                    toast("请填写举报内容")
                    return@setOnClickListener
                }
                p.commit(
                    help_title,
                    help_context,
                    help_address,
                    type,
                    mp3Path,
                    adapter.dataSource
                )
            }

        }
    }

    fun initData() {

    }

    /**
     * The empty no-argument initData runs first, then initUi sets up the views, listeners and
     * player.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        initUi()
    }

}
