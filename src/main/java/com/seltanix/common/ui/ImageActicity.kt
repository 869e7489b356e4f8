/*
 * Zoomable viewer for the image URL given in the "image" extra. The lifecycle initData reads the
 * URL first, and if it is missing shows a toast and finishes. Only when the URL was set does
 * initUi run: it wires the back button and loads the image through the ILFactory loader. It then
 * chooses the minimum scale type from the screen-to-image ratios and displays a bitmap built by
 * CommonUtill.drawableToBitmap.
 */
package com.seltanix.common.ui

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.seltanix.common.R
import com.seltanix.common.databinding.ActivityImageBinding
import com.seltanix.common.utill.CommonUtill
import com.galnotia.cn.utill.base.BaseActivity
import com.galnotia.cn.utill.bean.ToastRunnable
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener

class ImageActicity : BaseActivity<ImagePresent, ActivityImageBinding>() {


    /**
     * Stays uninitialised when the extra is missing, which initData(savedInstanceState) checks
     * before building the UI.
     */
    lateinit var	imageUrl:String

    override fun newP(): ImagePresent? {
        return ImagePresent(this)
    }

    fun initUi() {
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))
        viewBinding.headBar.setOnHeadBarListener(object : OnHeadBarListener() {
            override fun onLeft() {
                super.onLeft()
                onBackPressed()
            }
        })
        val p = Point()
        // Fills p with the display size in pixels; x is the width and y the height.
        windowManager.defaultDisplay.getSize(p)
        val screen_height = p.y
        val screen_width = p.x
        // Keeps panning inside the image bounds.
        viewBinding.imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE)
        ILFactory.getLoader().loadNet(this, imageUrl, null, object : LoadCallback() {
            override fun onLoadReady(drawable: Drawable?) {
                if (drawable != null) {
                    viewBinding.imageView.resetScaleAndCenter()
                    // Ratios are compared as floats. For a 1080x1920 screen and a 500x2000
                    // image, 1080/500=2.16 and 1920/2000=0.96, so the else branch runs.
                    if (screen_width.toFloat() / drawable!!.intrinsicWidth < screen_height.toFloat() / drawable.intrinsicHeight) {
                        // This branch runs when the width ratio is the smaller one, meaning the
                        // image is relatively wider than the screen.
                        viewBinding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                    } else {
                        viewBinding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                    }
                    viewBinding.imageView.setImage(
                        ImageSource.bitmap(CommonUtill.drawableToBitmap(drawable, screen_width, 0))
                    )
                }
            }
        })
    }

    fun initData() {
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("image"))
            // Since the key is present, the empty default applies only if it is mapped to null.
            imageUrl = bundle.getString("image", "")
        else {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData()
        // Without an image URL the activity is closing; skip building the UI
        if (::imageUrl.isInitialized)
            initUi()
    }
}
