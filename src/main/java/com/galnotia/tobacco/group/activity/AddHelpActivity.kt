/*
 * Collects a help request's title, multi-line content, grid photos and an optional voice note,
 * uploads each attachment through the presenter and then commits the request. Tapping the grid's
 * trailing add cell opens a camera/gallery picker, and takeSuccess sends the chosen file to
 * p.upFileSingle with that grid index. The presenter's upImage callback then places the returned
 * URL in the grid. A voice note recorded by holding the record button is uploaded on save with
 * index -1, and upImage treats -1 as the voice result and commits. A failed upload comes back
 * through reTry, which re-sends the same file and index.
 */
package com.galnotia.tobacco.group.activity

import android.Manifest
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
import com.galnotia.tobacco.group.databinding.ActivityAddHelpBinding
import com.galnotia.tobacco.group.present.AddHelpPresent
import com.galnotia.tobacco.group.view.AddHelpView

import java.io.File
import java.util.ArrayList

import org.devio.takephoto.model.TResult
import org.devio.takephoto.uitl.TUriParse

class AddHelpActivity: BaseTakePhotoActivity<AddHelpPresent, ActivityAddHelpBinding>(), AddHelpView {

    /**
     * True only while player is playing filePath; back, destroy, record and cancel check it before
     * calling player.stop().
     */
    var isPlay = false
    lateinit var adapter: GridViewAddImgesAdpter
    var photoDialog: BottomSelectDialog<StringBean>? = null
    lateinit var player: AudioPlayerUtil
    /**
     * URL returned for the uploaded voice note; while empty, save uploads filePath first instead
     * of committing.
     */
    var mp3Path = ""
    /**
     * Local path of the latest recording, or empty when nothing is recorded or the recording was
     * discarded.
     */
    var filePath = ""
    /**
     * Grid index waiting for a picked photo; -1 means no pick is pending, and it is also the index
     * that marks the voice-note upload.
     */
    var position = -1

    override fun newP(): AddHelpPresent {
        return AddHelpPresent(this)

    }

    override fun initData(savedInstanceState: Bundle?) {

        initData()
        initUi()
    }

    fun initData() {

    }

    /**
     * Receives an uploaded URL: a non-negative position is a grid slot, and -1 is the voice note,
     * which completes the save.
     */
    override fun upImage(imageUrl: String, position: Int) {
        if (position != -1) {
            // Builds a new list from a copy of the adapter data. With two images, position 2
            // appends, position 1 replaces the second image, and a larger position leaves the list
            // unchanged before it is set again.
            val list = ArrayList<String>()
            list.addAll(adapter.dataSource)
            if (position == list.size)
                list.add(imageUrl)
            else if (position < list.size) {
                list.removeAt(position)
                list.add(position, imageUrl)
            }
            adapter.setData(list)
        } else {
            // mp3Path is stored before validation, so if the title or content is missing the next
            // save commits without uploading the recording again.
            mp3Path = imageUrl
            val title = viewBinding.helpTitle.text.toString()
            val context = viewBinding.helpContext.text.toString()
            if (TextUtils.isEmpty(title)) {
                toast("请填写求助主题")
                return
            }
            if (TextUtils.isEmpty(context)) {
                toast("请填写求助内容")
                return
            }
            p.commit(title = title, content = context, filePath = mp3Path, dataSource = adapter.dataSource)
        }
    }

    /**
     * Shows the failure reason in a confirm dialog; retrying sends the same file with the same
     * position, so the result lands in the same slot or is again treated as the voice note.
     */
    override fun reTry(file: File, msg: String?, position: Int) {
        val dialog = CommonAlertDialog(this)
        dialog.setTitle("温馨提示：")
        dialog.setMsg("由于$msg，导致上传失败！")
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
     * Offers camera (index 0) or gallery (index 1); the picked image arrives later in takeSuccess.
     */
    private fun photo() {
        photoDialog = BottomSelectDialog(
                this, arrayOf(StringBean { "拍照" }, StringBean { "相册" })
        )
        photoDialog!!.setListener(object : BottomSelectDialog.Listener<StringBean> {
            override fun onItemClick(position: Int, model: StringBean) {
                photoDialog!!.dismiss()
                when (position) {
                    0 -> {
                        // The temp URI is created before the permission check so the capture has a
                        // target file once CAMERA is granted.
                        val tempUri = TUriParse.getTempUri(this@AddHelpActivity, Utill.generateImgePath())
                        PermissionsUtil.functionWithPermission(this@AddHelpActivity, Runnable { takePhoto?.onPickFromCapture(tempUri) }, arrayOf(Manifest.permission.CAMERA))

                    }
                    1 -> takePhoto?.onPickFromGallery()
                }
            }

            override fun onCancel() {
                photoDialog!!.dismiss()

            }
        })
        photoDialog!!.show(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (isPlay)
            player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isPlay)
            player.stop()
    }

    /**
     * Only the first returned image is uploaded, and only while a pick is pending; position is
     * reset afterwards so a later result without a fresh add-cell tap is not uploaded.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            var file = File(result.images[0].originalPath)
            if (position >= 0) {
                p.upFileSingle(file, position)

            }
        }
        position = -1
    }


    fun initUi() {
        adapter = GridViewAddImgesAdpter(this, 6)
        adapter.setRecItemClick(object : RecyclerItemCallback<String, GridViewAddImgesAdpter.ViewHolder>() {
            override fun onItemClick(position: Int, model: String?, tag: Int, holder: GridViewAddImgesAdpter.ViewHolder) {
                super.onItemClick(position, model, tag, holder)
                // Only the trailing add cell (index equal to the data size) starts a pick; tapping
                // an existing image does nothing here.
                if (position == adapter.dataSource.size) {
                    this@AddHelpActivity.position = position
                    photo()
                }
            }
        })
        // Three-column grid with transparent spacing.
        viewBinding.image.gridLayoutManager(this, 3)
        viewBinding.image.verticalDivider(R.color.transparent, R.dimen.space_10)
        viewBinding.image.adapter = adapter
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setMidMsg("创建求助")

        viewBinding.voiceRecorder.setShowMoveUpToCancelHint("松开手指，完成录制")
        viewBinding.voiceRecorder.setShowReleaseToCancelHint("手指上滑，取消录制")
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        // Any playback is stopped when a press starts, and the button style is swapped on press
        // and on release or cancel. Every event is then passed to voiceRecorder, whose result, as
        // the lambda's last expression, decides whether the touch is consumed.
        viewBinding.record.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (isPlay)
                    player.stop()
                viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454)
                viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_FFFFFF))
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                viewBinding.record.setBackgroundResource(R.drawable.btn_ac5454_f)
                viewBinding.record.setTextColor(Utill.getColor(resources, R.color.color_ac5454))
            }

            viewBinding.voiceRecorder.onPressToSpeakBtnTouch(v, event) { voiceFilePath, voiceTimeLength ->
                XLog.e("voiceFilePath=", voiceFilePath + "  time = " + voiceTimeLength)
                // A null or empty path clears filePath, so the record button stays visible and
                // save commits without a voice upload.
                filePath = if (TextUtils.isEmpty(voiceFilePath)) "" else voiceFilePath!!
                if (!TextUtils.isEmpty(filePath)) {
                    viewBinding.record.visibility = View.GONE
                    viewBinding.playSoundL.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.playSound.setOnClickListener {
            // Toggles playback; the completion callback resets isPlay and the label, so the next
            // tap starts playback again.
            if (isPlay) {
                isPlay = false
                viewBinding.playText.text = "点击播放"
                player.stop()
            } else {
                isPlay = true
                viewBinding.playText.text = ""
                player.start(filePath) {
                    isPlay = false
                    viewBinding.playText.text = "点击播放"
                    player.stop()
                }
            }
        }
        // Discards the recording and its uploaded URL.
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

        // Created after the listeners that use it, which is safe because they only run on user
        // input after initUi returns.
        player = AudioPlayerUtil()
        viewBinding.helpContext.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        viewBinding.helpContext.setSingleLine(false);
        viewBinding.helpContext.setHorizontallyScrolling(false);
        viewBinding.save.setOnClickListener {
            // A recorded voice note is uploaded first; upImage commits once the upload returns
            if (!TextUtils.isEmpty(filePath) && TextUtils.isEmpty(mp3Path))
                p.upFileSingle(File(filePath), -1)
            else {
                // Reached when nothing is recorded or the recording is already uploaded; this
                // repeats the validation that upImage applies after a voice upload.
                val title = viewBinding.helpTitle.text.toString()
                val context = viewBinding.helpContext.text.toString()
                if (TextUtils.isEmpty(title)) {
                    toast("请填写求助主题")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(context)) {
                    toast("请填写求助内容")
                    return@setOnClickListener
                }

                p.commit(title = title, content = context, filePath = mp3Path, dataSource = adapter.dataSource)

            }
        }

    }
}
