/*
 * Shows one product's details, passed in as JSON under the "cigarette" extra, with a picture that
 * rotates through six image views. `initData` parses the extra. `initUi` runs only when parsing
 * set `cigarette`. It binds the text fields, loads the first image and fills the dot adapter. The
 * handler then advances the dot and the picture every 3 seconds, using message code 0x1231.
 * `onResume` starts this cycle and `onPause` stops it.
 */
package com.seltanix.xsm.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seltanix.common.adapter.PointRecyclerAdapter
import com.seltanix.common.utill.CommonUtill
import com.seltanix.xsm.R
import com.seltanix.xsm.base.XsmBaseActivity
import com.seltanix.xsm.bean.Cigarette
import com.seltanix.xsm.databinding.ActivityXsmGoodsDetailBinding
import com.seltanix.xsm.net.XsmDbApi
import com.seltanix.xsm.present.PresentXsmGoodsDetail
import com.seltanix.xsm.view.ViewXsmGoodsDetail
import com.galnotia.cn.utill.bean.ToastRunnable

class XsmGoodsDetailActivity : XsmBaseActivity<PresentXsmGoodsDetail, ActivityXsmGoodsDetailBinding>(), ViewXsmGoodsDetail {

    /**
     * Image base path; the init block replaces the host when `XsmDbApi().url` is non-empty.
     */
    private var START: String = "http://sc.xinshangmeng.com/xsm6/resource/ec/cgtpic/"
    /**
     * Image suffixes; a picture's URL is START + cgtCode + one suffix, and the dot index selects
     * which one.
     */
    val END: Array<String?> = arrayOf("_middle_body.png", "_middle_cig.png", "_middle_face.png", "_middle_left.png", "_middle_rear.png", "_middle_right.png")
    lateinit var cigarette: Cigarette
    private lateinit var pointAdapter: PointRecyclerAdapter

    /**
     * Runs after START and END are initialised, so the override is not undone.
     */
    init {
        val xsmDb = XsmDbApi()
        if (!TextUtils.isEmpty(xsmDb.url)) {
            START = "http://" + xsmDb.url + "/xsm6/resource/ec/cgtpic/"
        }
    }

    // Cycles through the product images every 3 seconds
    val handle: Handler = object : Handler() {
        // Each 0x1231 message moves to the next image and schedules the next message, so one chain
        // keeps going until `onPause` removes it.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0x1231) {
                var point = pointAdapter.selectPoint
                // The result wraps with `% END.size`, e.g. selectPoint 5 becomes point 6 and then
                // selectPoint 0.
                pointAdapter.selectPoint = ++point % END.size
                // `point` is not wrapped, so the index takes `% END.size` again; with point 6 this
                // loads END[0], matching the dot.
                ILFactory.getLoader().loadNet(
                    this@XsmGoodsDetailActivity, START + cigarette.cgtCode + END[point % END.size], null,
                    object : LoadCallback() {
                        override fun onLoadReady(drawable: Drawable) {
                            viewBinding.image.setImageDrawable(drawable)
                        }
                    })
                sendEmptyMessageDelayed(0x1231, 3000)
            }
        }
    }

    /**
     * If the extra is missing or invalid, `initData` returns without setting `cigarette` and the
     * UI is not built.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        if (!::cigarette.isInitialized) return
        initUi()
    }


    override fun newP(): PresentXsmGoodsDetail {
        return PresentXsmGoodsDetail(this)
    }

    /**
     * The `url` list holds the same six URLs the handler cycles through, in END order. This keeps
     * the dot index valid for both the list and END.
     */
    fun initUi() {
        p.init()
        viewBinding.headBar.setMidMsg("烟品详情")
        viewBinding.headBar.setLeftMsg(resources.getString(R.string.back))

        viewBinding.pointRecycler.horizontalLayoutManager(this)
        pointAdapter = PointRecyclerAdapter(this)
        viewBinding.pointRecycler.adapter = pointAdapter

        val url = ArrayList<String?>()
        for (i in 0 until 6) {
            url.add(START + cigarette.cgtCode + END[i])
        }

        ILFactory.getLoader().loadNet(this, START + cigarette.cgtCode + END[0], null,
            object : LoadCallback() {
                override fun onLoadReady(drawable: Drawable) {
                    viewBinding.image.setImageDrawable(drawable)
                }
            })
        pointAdapter.setData(url)
        // Starts at dot 0, matching END[0], which was loaded just above.
        pointAdapter.selectPoint = 0
        viewBinding.image.setOnClickListener {
            // Opens the full-size image for whichever dot the cycle currently shows.
            CommonUtill.showImage(this, url[pointAdapter.selectPoint])
        }


        viewBinding.cgtCode.text = cigarette.cgtCode
        viewBinding.cgtName.text = cigarette.cgtName
        viewBinding.cgtTypeName.text = cigarette.cgtTypeName
        viewBinding.mfrIdName.text = cigarette.mfrIdName
        viewBinding.cgtBrandName.text = cigarette.cgtBrandName
        viewBinding.cgtCartonCode.text = cigarette.cgtCartonCode
        viewBinding.cgtPacketCode.text = cigarette.cgtPacketCode
        viewBinding.shortCode.text = cigarette.shortCode
        viewBinding.umSaleName.text = cigarette.umSaleName
        viewBinding.gasNicotine.text = cigarette.gasNicotine
        viewBinding.tarVal.text = cigarette.tarVal
        viewBinding.coCont.text = cigarette.coCont
        viewBinding.rtlPrice.text = cigarette.rtlPrice
        viewBinding.price.text = cigarette.price
    }

    override fun onResume() {
        super.onResume()
        // Starts the cycle only once `cigarette` is set, which is also when `initUi` has created
        // `pointAdapter`.
        if (::cigarette.isInitialized) handle.sendEmptyMessageDelayed(0x1231, 3000)
    }

    override fun onPause() {
        super.onPause()
        // Without this, each resume would add another 3-second chain on top of the old one.
        handle.removeMessages(0x1231)
    }

    /**
     * When the extras or the key are missing, it shows a toast and finishes in the toast callback.
     * `cigarette` then stays uninitialised, and the callers check for that.
     */
    fun initData() {
        val bundle = intent.extras
        if (bundle == null || !bundle.containsKey("cigarette")) {
            toast("非法操作", object : ToastRunnable() {
                override fun function() {
                    finish()
                }
            })
            return
        }

        cigarette = Gson().fromJson(
            bundle.getString("cigarette"),
            object : TypeToken<Cigarette>() {

            }.type
        )
    }
}
