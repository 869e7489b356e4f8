/*
 * Shows each Advertising item either as a zoomable image or as an embedded web page, chosen from
 * the item's img value. URLs ending in .jpg or .png go through the image loader into a
 * SubsamplingScaleImageView. Other http URLs load into the row's WebView. The loader callback and
 * the web clients switch between three views in each row: linear, shown while loading; linear2,
 * shown on failure; and the content view. setData replaces the whole list and rebinds every row.
 */
package cn.com.seltanix.merchant.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import cn.com.seltanix.merchant.R
import cn.com.seltanix.merchant.bean.Advertising
import cn.com.seltanix.merchant.databinding.ItemAdvertisingBinding
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.LoadCallback
import cn.droidlover.xdroidmvp.log.XLog
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.seltanix.base.ui.WebActivity
import com.seltanix.common.net.ApiService
import com.seltanix.common.net.NetProvide
import com.seltanix.common.utill.CommonUtill
import com.seltanix.common.widget.CustomWebView
import com.galnotia.cn.utill.dialog.CommonAlertDialog
import com.galnotia.cn.utill.dialog.OnAlertDialogListener
import com.galnotia.cn.utill.utill.TeminalDevice
import java.util.Locale

class AdvertisingAdapter(val context: Context) : RecyclerView.Adapter<AdvertisingAdapter.ViewHolder>() {
    /**
     * Backs both getItemCount and onBindViewHolder. setData refills this same list object.
     */
    var data = ArrayList<Advertising>()

    /**
     * The contents are replaced in place, and notifyDataSetChanged rebinds every visible row.
     */
    fun setData(list: List<Advertising>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Shared by every item, not kept per row. onPageStarted clears it, and
     * onPageFinished reads it to pick between the page and the error view.
     */
    var loadError = false

    /**
     * Row views are reached only through the generated binding, so no findViewById calls are made.
     */
    class ViewHolder(val viewBinding: ItemAdvertisingBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAdvertisingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Rows whose img is empty or doesn't start with "http" are not changed here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val img = holder.viewBinding.img
        val webView = holder.viewBinding.webView
        TeminalDevice.getScreenHeight()
        val linear2 = holder.viewBinding.linear2
        val linear = holder.viewBinding.linear
        // The image view's size is read once at bind time and captured by the load callback below.
        val Height = img.height
        val Width = img.width
        val advertising = data[position]
        if (!TextUtils.isEmpty(advertising.img)) {
            if (advertising.img.startsWith("http")) {
                // The suffix test is case-sensitive, so a URL ending in ".JPG" takes the WebView
                // path.
                if (advertising.img.endsWith(".jpg") || advertising.img.endsWith(".png")) {
                    img.visibility = View.VISIBLE
                    webView.visibility = View.GONE
                    img.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE)
                    // No loader options are passed. The result arrives only through the callback,
                    // which also handles a null drawable.
                    ILFactory.getLoader().loadNet(context, data[position].img, null, object : LoadCallback() {
                        override fun onLoadReady(d: Drawable?) {
                            // The loading view is hidden whether or not a drawable came back.
                            linear.visibility = View.GONE
                            if (d != null) {
                                linear2.visibility = View.GONE
                                img.visibility = View.VISIBLE
                                // The scale and centre are reset first, so a reused row does not
                                // keep the zoom and pan of an earlier image.
                                img.resetScaleAndCenter()
                                // Ratios are compared as floats. For example, a 1080 by 600 view
                                // with a 720 by 400 drawable gives 1.5 < 1.5, which is false, so
                                // SCALE_TYPE_START is used.
                                if (Width.toFloat() / d.intrinsicWidth < Height.toFloat() / d.intrinsicHeight) {
                                    img.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)
                                } else {
                                    img.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                                }
                                // The bitmap is built from the drawable using the view width
                                // captured at bind time.
                                img.setImage(ImageSource.bitmap(CommonUtill.drawableToBitmap(d, Width, 0)))
                                img.setOnClickListener {
                                    // An http contentUrl opens in WebActivity. Otherwise the image
                                    // URL is passed to CommonUtill.showImage.
                                    if (!TextUtils.isEmpty(advertising.contentUrl) && advertising.contentUrl.startsWith("http")) {
                                        WebActivity.into(context, advertising.contentUrl)
                                    } else {
                                        CommonUtill.showImage(context, data[position].img)
                                    }

                                }

                            } else {
                                // A null drawable is treated as a failure and shows the error
                                // view.
                                linear2.visibility = View.VISIBLE
                            }
                        }

                        // On a failed load, the loading view is hidden and the error view is
                        // shown.
                        override fun onLoadFailed() {
                            super.onLoadFailed()
                            linear.visibility = View.GONE
                            linear2.visibility = View.VISIBLE
                        }
                    })
                } else {
                    // This path handles http URLs that do not end in .jpg or .png.
                    img.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                    var url = advertising.img
                    // When the HTTPS service is selected, the first match of the fixed http host
                    // is rewritten to the https host. URLs without that host pass through
                    // unchanged.
                    if (NetProvide.getService() == ApiService.HttpsService) {
                        url = Regex("http://old-host.example").replaceFirst(url, "https://secure-host.example")
                    }
                    webView.loadUrl(url)


                    val webSettings = webView.settings

                    webSettings.loadWithOverviewMode = false //自适应屏幕大小
                    webSettings.saveFormData = true //保存表单数据
                    webSettings.setSupportZoom(true) //是否支持放大图片功能
                    webSettings.builtInZoomControls = true
                    webSettings.displayZoomControls = false
                    webSettings.setAppCacheEnabled(true) //是否使用缓存
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
                    webSettings.useWideViewPort = true // 适配手机屏幕、使网页包含在屏幕内
                    // 100 / 100 is integer division, so the value passed is 1.
                    webView.setInitialScale(100 / 100)
                    // JavaScript, window opening and multiple-window support are turned on
                    // together. With all three, a page's request for a new window reaches
                    // onCreateWindow below and is not ignored.
                    webSettings.javaScriptEnabled = true
                    webSettings.javaScriptCanOpenWindowsAutomatically = true
                    webSettings.blockNetworkImage = false
                    webSettings.domStorageEnabled = true
                    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 网页自适应
                    webSettings.setSupportMultipleWindows(true)
                    webSettings.textZoom = 100
                    webView.webChromeClient = object : WebChromeClient() {
                        // A new CustomWebView is handed back through the message's
                        // WebViewTransport and the message is sent. Its client then sends the
                        // first URL somewhere else instead of showing it. Returning true reports
                        // that the window was created.
                        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
                            XLog.e("创建新窗口：$isDialog;$isUserGesture;$resultMsg")
                            val view1 = CustomWebView(view?.context)
                            view1.webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                                    // URLs outside the files host open in WebActivity, with the
                                    // URL in a Bundle under "url". Files-host URLs go to an
                                    // ACTION_VIEW intent. Returning true stops the new view from
                                    // loading the URL itself.
                                    if (!url.startsWith("http://files.example/") && !url.startsWith("https://files.example/")) {
                                        val bundle = Bundle()
                                        bundle.putString("url", url)
                                        WebActivity.into(context, bundle)
                                    } else {
                                        val intent = Intent()
                                        intent.action = "android.intent.action.VIEW"
                                        val content_url = Uri.parse(url)
                                        intent.data = content_url
                                        context.startActivity(intent)
                                    }
                                    return true
                                }
                            }
                            (resultMsg?.obj as WebView.WebViewTransport).webView = view1
                            resultMsg?.sendToTarget()
                            return true
                        }

                        // The page's alert is shown in a dialog that cannot be cancelled, so the
                        // page stays blocked until the user taps sure, which confirms the result.
                        // Returning true tells WebView the app has handled the alert.
                        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                            val dialog = CommonAlertDialog(context)
                            dialog.setMsg(message)
                            dialog.setDialogListener(object : OnAlertDialogListener() {
                                override fun onSure() {
                                    super.onSure()
                                    result?.confirm()
                                    dialog.dismiss()
                                }
                            })
                            dialog.disableCancle()
                            dialog.setCancelable(false)
                            dialog.show()
                            return true

                        }

                        // OK confirms, while the cancel button or dismissing the dialog cancels.
                        // Either way the page's pending confirm gets an answer.
                        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                            val b = AlertDialog.Builder(context, R.style.myButtonDialogTheme)
                            b.setTitle("Confirm")
                            b.setMessage(message)
                            b.setPositiveButton(android.R.string.ok) { _, _ -> result?.confirm() }
                            b.setNegativeButton(android.R.string.cancel) { _, _ -> result?.cancel() }
                            b.setOnCancelListener { result?.cancel() }
                            b.create().show()
                            return true
                        }

                        override fun onReceivedTitle(view: WebView?, title: String?) {
                            // A title containing "error" in any case marks the load as failed.
                            // Only onPageStarted clears the flag again.
                            if (!TextUtils.isEmpty(title) && title!!.lowercase(Locale.getDefault()).contains("error")) {
                                loadError = true
                            }
                        }
                    }

                    webView.webViewClient = object : WebViewClient() {
                        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                            // Each new page starts as not failed. A URL containing the fixed
                            // marker substring is marked failed at once.
                            loadError = false
                            if (url != null && url.indexOf("xxxxx") != -1) {
                                loadError = true;
                            }
                            // The loading view is shown and the WebView is hidden and disabled
                            // until onPageFinished decides which one to reveal.
                            linear.visibility = View.VISIBLE
                            linear2.visibility = View.GONE
                            webView.visibility = View.GONE
                            webView.isEnabled = false
                            super.onPageStarted(view, url, favicon)
                        }
                        @Deprecated("Deprecated in Java")
                        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {

                            super.onReceivedError(view, errorCode, description, failingUrl)
                            // Setting the flag here makes onPageFinished show the error view
                            // instead of the page.
                            loadError = true
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            // A URL containing the same marker has its WebView destroyed before
                            // the visibility is chosen.
                            if (url != null && url.indexOf("xxxxx") != -1) {
                                view?.destroyDrawingCache()
                                view?.destroy();
                            }

                            linear.visibility = View.GONE
                            // Success shows and enables the WebView. Failure shows linear2 and
                            // keeps the WebView hidden. The loading view is hidden in both cases.
                            if (!loadError) {
                                linear.visibility = View.GONE
                                webView.visibility = View.VISIBLE
                                webView.isEnabled = true

                            } else {
                                linear2.visibility = View.VISIBLE
                                webView.visibility = View.GONE
                                linear.visibility = View.GONE
                            }
                            super.onPageFinished(view, url)
                        }
                    }
                }
            }
        }
    }

    /**
     * The count comes straight from data, so it changes only when setData or notifyDataSetChanged
     * runs.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
