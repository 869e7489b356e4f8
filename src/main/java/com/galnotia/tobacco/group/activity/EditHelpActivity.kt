/*
 * Edits an existing help request that arrives as JSON under the intent extra "help", pre-filling
 * its title, content, image attachments and one mp3 voice attachment. Images are picked by camera
 * or gallery through the take-photo base class. takeSuccess uploads the picked file through the
 * presenter with its grid slot, and upImage later puts the returned URL into that slot. A voice
 * recording leaves a local filePath; saving uploads it with position -1 when mp3Path is still
 * empty, and upImage treats -1 as the voice result and then commits. Upload failures come back
 * through reTry, which can resend the same file and position.
 */
package com.galnotia.tobacco.group.activity

import android.Manifest.permission
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xrecyclerview.RecyclerItemCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.base.BaseTakePhotoActivity
import com.seltanix.common.utill.PermissionsUtil
import com.galnotia.cn.utill.bean.StringBean
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.dialog.BottomSelectDialog
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.AudioPlayerUtil
import com.galnotia.cn.utill.utill.Utill
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener
import com.galnotia.tobacco.group.R
import com.galnotia.tobacco.group.adapter.GridViewAddImgesAdpter
import com.galnotia.tobacco.group.bean.Help
import com.galnotia.tobacco.group.databinding.ActivityAddHelpBinding
import com.galnotia.tobacco.group.present.EditHelpPresent
import com.galnotia.tobacco.group.view.EditHelpView
import java.io.File
import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

class EditHelpActivity : BaseTakePhotoActivity<EditHelpPresent, ActivityAddHelpBinding>(), EditHelpView {
    /**
     * Created in initUi; its dataSource holds the image URLs, and the tile at index
     * dataSource.size is the add tile.
     */
    lateinit var adapter: GridViewAddImgesAdpter
    /**
     * Assigned only when the extra holds a non-empty string, so initData checks isInitialized
     * before building the UI.
     */
    lateinit var help: Help
    override fun newP(): EditHelpPresent {
        return EditHelpPresent(this)
    }

    var photoDialog: BottomSelectDialog<StringBean>? = null

    /**
     * When help could not be read, initData has already queued a toast that finishes the activity.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Without a valid help the activity is finishing; the UI cannot be filled
        if (this::help.isInitialized) {
            initUi()
        }
    }

    /**
     * Created near the end of initUi, and the listeners that use it only run after initUi returns.
     */
    lateinit var player: AudioPlayerUtil
    /**
     * True from a play click until the completion callback, a second play click or a cancel resets
     * it.
     */
    var isPlay: Boolean = false


    /**
     * A missing extra and an empty string take the same path: a toast whose runnable calls
     * finish(), leaving help uninitialized.
     */
    fun initData() {
        val extras = this.intent.extras
        if (extras != null && extras.containsKey("help")) {
            var h = extras!!.getString("help", "")
            if (TextUtils.isEmpty(h)) {
                toast("非法操作", object : ToastRunnable() {
                    override fun function() {
                        finish()
                    }
                })
            } else
                help = Gson().fromJson(h, object : TypeToken<Help>() {}.type)
        } else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    fun initUi() {
        adapter = GridViewAddImgesAdpter(this, 6)
        adapter.setRecItemClick(object : RecyclerItemCallback<String, GridViewAddImgesAdpter.ViewHolder>() {
            override fun onItemClick(position: Int, model: String?, tag: Int, holder: GridViewAddImgesAdpter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // Only the add tile opens the picker. For example, with two images, position 2
                // opens it and positions 0 and 1 do nothing here.
                if (position == adapter.dataSource.size) {
                    // Remembered so that takeSuccess knows which slot the picked image belongs to.
                    this@EditHelpActivity.position = position
                    photo()
                }
            }
        })
        viewBinding.image.gridLayoutManager(this, 3)
        viewBinding.image.verticalDivider(R.color.transparent, R.dimen.space_10)
        viewBinding.image.adapter = adapter

        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("编辑求助")
        viewBinding.voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制")
        viewBinding.voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // Every touch event is passed on to the recorder after the button style is switched
        // between pressed and released.
        viewBinding.record.setOnTouchListener { view, motionEvent ->
            if (motionEvent!!.action == MotionEvent.ACTION_DOWN) {
                // Any running playback is stopped before a new recording starts.
                if (isPlay) {
                    player!!.stop()
                }
                viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454)
                viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_FFFFFF))
            } else if (motionEvent!!.action == MotionEvent.ACTION_UP || motionEvent!!.action == MotionEvent.ACTION_CANCEL) {
                viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454_f)
                viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_ac5454))
            }
            viewBinding.voiceRecorder.onPressToSpeakBtnTouch(view, motionEvent) { voiceFilePath, voiceTimeLength ->
                XLog.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength)
                // An empty path means no recording was produced, so the record button stays
                // visible.
                filePath = if (TextUtils.isEmpty(voiceFilePath)) "" else voiceFilePath!!
                if (!TextUtils.isEmpty(filePath)) {
                    viewBinding.record.visibility = View.GONE
                    viewBinding.playSoundL.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.playSound.setOnClickListener {
            if (isPlay) {
                isPlay = false
                viewBinding.playText.text = "点击播放"
                player.stop()
            } else {
                isPlay = true
                viewBinding.playText.text = ""
                // The completion callback resets the flag and the label so the next click plays
                // again.
                player.start(filePath) {
                    isPlay = false
                    viewBinding.playText.text = "点击播放"
                    player.stop()
                }
            }
        }
        // Both the local and the uploaded path are cleared, so the next save commits with no
        // audio.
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
        viewBinding.helpContext.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        viewBinding.helpContext.setSingleLine(false)
        viewBinding.helpContext.setHorizontallyScrolling(false)
        viewBinding.save.setOnClickListener {
            // A recording that has not been uploaded is sent first with position -1, and upImage
            // finishes the commit. A voice attachment loaded from help sets both paths, so it goes
            // straight to commit.
            if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(mp3Path)) {
                p.upFileSingle(File(filePath), -1)
            } else {
                var title = viewBinding.helpTitle.text.toString()
                var context = viewBinding.helpContext.text.toString()
                if (TextUtils.isEmpty(title)) {
                    toast("请填写求助主题")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(context)) {
                    toast("请填写求助内容")
                    return@setOnClickListener
                }
                // Commits under the existing help.code with the current image URLs.
                p.commit(help.code, title, context, mp3Path, adapter.dataSource)
            }
        }
        viewBinding.helpTitle.setText(help.title)
        viewBinding.helpContext.setText(help.content)
        val imagePath = ArrayList<String>()
        // Only "mp3" and "img" appends are used, and other types are ignored. If there are several
        // mp3 appends, the last one wins.
        for (app in help.appends) {
            if ("mp3".equals(app.type)) {
                filePath = app.appendUrl
                mp3Path = app.appendUrl
                viewBinding.record.visibility = View.GONE
                viewBinding.playSoundL.visibility = View.VISIBLE
            } else if ("img".equals(app.type)) {
                imagePath.add(app.appendUrl)
            }
        }
        adapter.setData(imagePath)
    }

    var mp3Path = ""
    var filePath: String = ""

    /**
     * Position -1 marks the voice upload; any other value is a grid slot.
     */
    override fun upImage(imageUrl: String, position: Int) {
        if (position != -1) {
            val data = ArrayList<String>()
            data.addAll(adapter.dataSource)
            // A position equal to the size appends the URL and a smaller one replaces that slot,
            // while a larger one changes nothing. For example, with size 3, position 3 appends and
            // position 1 replaces index 1.
            if (position == data.size) {
                data.add(imageUrl)
            } else if (position < data.size) {
                data.removeAt(position)
                data.add(position, imageUrl)
            }

            // The change is built on a copy of dataSource and then handed to the adapter as a
            // whole.
            adapter.setData(data)
        } else {
            // The uploaded URL is kept, so if validation stops here, a later save skips the
            // upload.
            mp3Path = imageUrl
            var title = viewBinding.helpTitle.text.toString()
            var context = viewBinding.helpContext.text.toString()
            if (TextUtils.isEmpty(title)) {
                toast("请填写求助主题")
                return
            }
            if (TextUtils.isEmpty(context)) {
                toast("请填写求助内容")
                return
            }
            p.commit(help.code, title, context, mp3Path, adapter.dataSource)
        }
    }

    /**
     * The retry resends the same file with the same position, so a voice retry with -1 again ends
     * in the commit branch.
     */
    override fun reTry(file: File, message: String?, position: Int) {
        var aletDialog = CommonAlertDialog(this!!)
        aletDialog!!.setTitle("温馨提示：")
        aletDialog!!.setMsg("由于" + message + "，导致上传失败！")
        aletDialog!!.setSureMsg("再次重试")
        aletDialog!!.setDialogListener(object : OnAlertDialogListener() {
            override fun onSure() {
                super.onSure()
                p.upFileSingle(file, position)
                aletDialog!!.dismiss()
            }

            override fun onCancle() {
                super.onCancle()
                aletDialog!!.dismiss()
            }
        })
        aletDialog!!.show()
    }

    /**
     * -1 means no add tile is waiting for an image.
     */
    var position = -1
    private fun photo() {
        photoDialog = BottomSelectDialog<StringBean>(this, arrayOf(StringBean { "拍照" },
                StringBean { "相册" }))
        val self = this
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(position: Int, model: StringBean) {
                photoDialog!!.dismiss()
                // Index 0 opens the camera only after the CAMERA permission is granted, writing to
                // a temp URI for a newly generated path. Index 1 opens the gallery.
                when (position) {

                    0 -> {
                        //拍照并指定位置
                        val file = Utill.generateImgePath()
                        val temUri = TUriParse.getTempUri(self, file)
                        PermissionsUtil.functionWithPermission(self!!, Runnable {
                            //拍照
                            getTakePhoto()?.onPickFromCapture(temUri)
                        }, arrayOf(permission.CAMERA))
                    }
                    1 -> {
                        //从相册中选择
                        getTakePhoto()?.onPickFromGallery()
                    }
                }

            }

            override fun onCancel() {
                photoDialog!!.dismiss()
            }
        })
        photoDialog!!.show(self)
    }

    /**
     * Playback is stopped after the back handling, which is also reached through the head bar's
     * left button.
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
     * Only the first returned image is used, and it is uploaded only when an add tile set
     * position.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            var file = File(result.images.get(0).originalPath)
            if (position >= 0) {
                p.upFileSingle(file, position)
            }
        }
        // Reset on every result, so a later result with no new add-tile click is not uploaded.
        position = -1
    }
}
