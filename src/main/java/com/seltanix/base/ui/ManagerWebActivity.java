/*
 * Hosts a WebView page whose URL and header visibility come from intent extras, and connects that
 * page to native features: photo capture for file inputs, QR and key-event barcode scanning,
 * location, secondary-password checks, cookies and mini-program launch. Control enters through the
 * into() overloads, then initData(Bundle) reads the extras and initUi() binds the views,
 * configures the WebView through initWebView() and loads the URL. The page calls native code
 * through the activity itself (exposed as "backClickListener") and through the hmgjBridge object,
 * and native code answers by loading "javascript:" URLs that call page functions such as
 * scanQRCodeResult or collectGoodsResult. The pending file-chooser callbacks and the handBarCode
 * and mIsExit flags are shared between the WebView callbacks, the photo result callbacks and the
 * bridge methods.
 */
package com.seltanix.base.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanix.base.present.ManagerWebPresent;
import com.seltanix.common.R;
import com.seltanix.common.application.Application;
import com.seltanix.common.base.BaseTakePhotoActivity;
import com.seltanix.common.bean.Screening;
import com.seltanix.common.dao.CollectGoods;
import com.seltanix.common.databinding.ActivityWebBinding;
import com.seltanix.common.db.CollectGoodsHelper;
import com.seltanix.common.dialog.CheckDialog;
import com.seltanix.common.dialog.DialogOneButton;
import com.seltanix.common.dialog.ScreeningDialog;
import com.seltanix.common.net.ApiService;
import com.seltanix.common.net.NetProvide;
import com.seltanix.common.ui.CaptureActivity;
import com.seltanix.common.ui.WBH5FaceVerifySDK;
import com.seltanix.common.utill.BarCodeKeyEventHelper;
import com.seltanix.common.utill.PayUtill;
import com.seltanix.common.utill.PermissionsUtil;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.bean.StringBean;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.cn.utill.dialog.BottomSelectDialog;
import com.galnotia.cn.utill.utill.Utill;
import com.galnotia.cn.utill.utill.time.DateUtil;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Cookie;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.uitl.TUriParse;

/**
 * The BaseTakePhotoActivity base supplies getTakePhoto() and calls back into takeSuccess, takeFail
 * and takeCancel when a capture or gallery pick ends, which is how photos reach the page.
 */
public class ManagerWebActivity extends BaseTakePhotoActivity<ManagerWebPresent, ActivityWebBinding> {
    /**
     * Status value that CheckDialog reports to clickStatus; on it the dialog closes and the
     * password prompt reopens with request code 210, giving the user another attempt through
     * onActivityResult.
     */
    public static final int CheckError = 290;
    /**
     * Created and registered in initWebView and only used by hmgjBridge.wxEntry, so it is null
     * until initWebView has run.
     */
    private IWXAPI api;
    public HeadBar headBar;
    public FrameLayout layout;
    public LocationClient mLocationClient;
    public ProgressBar mProgressBar;
    private CustomWebView mWebView;
    public BottomSelectDialog<ChosePhoto> photoDialog;
    /**
     * Multi-file callback saved by onShowFileChooser; takeSuccess, takeFail, takeCancel and the
     * photo sheet's onCancel each answer it once and then set it to null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    public String url;
    /**
     * Single-file callback saved by the openFileChooser overloads; every result handler checks
     * uploadMessageAboveL first, so this one is answered only when the other is null.
     */
    private ValueCallback<Uri> uploadMessage = null;
    /**
     * Read from the "isHideHead" extra, flipped by hmgjBridge.hideHead, and passed on to
     * WebActivity for links opened from popup windows.
     */
    public boolean isHideHead = false;
    /**
     * Starts false and is set to true only by hmgjBridge.handBarCode; nothing in this class sets
     * it back, so once a page enables scanning, key events keep going to the barcode helper for
     * the rest of this activity.
     */
    private boolean handBarCode = false;
    /**
     * Receives key events only from dispatchKeyEvent while handBarCode is true, and reports each
     * finished code to the page.
     */
    private final BarCodeKeyEventHelper barCodeKeyEventHelper = new BarCodeKeyEventHelper(new BarCodeKeyEventHelper.OnBarCodeListener() {
        @Override
        public void onBarCodeDone(String code) {
            // An empty code is dropped, so the page is never called with an empty string from this
            // path.
            if (!TextUtils.isEmpty(code)) {
                // pass the scanned text as an escaped JS string literal
                ManagerWebActivity.this.mWebView.loadUrl("javascript:scanQRCodeResult(" + new Gson().toJson(code) + ")");
            }
        }
    });
    /**
     * Handles the back key only while the WebView has history; both the down and the up event
     * return true so neither reaches the activity, but only the up event calls webBack, so one
     * press moves back exactly one page.
     */
    private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_BACK && ManagerWebActivity.this.mWebView.canGoBack()) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    ManagerWebActivity.this.webBack();
                }
                return true;
            }
            return false;
        }
    };
    /**
     * True for two seconds after the first exit press; exitBy2Click sets it and a Timer clears it.
     */
    private boolean mIsExit = false;

    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * Shows a new CheckDialog and returns it so onActivityResult can hand it to the presenter's
     * checkSecondaryPass along with the entered password.
     */
    public CheckDialog showCheckDialog() {
        final CheckDialog checkDialog = new CheckDialog(this);
        checkDialog.setListener(new CheckDialog.Listener() {
            @Override
            public void clickStatus(int clickStatus) {
                if (clickStatus == CheckError) {
                    checkDialog.dismiss();
                    PayUtill.EnterPass(BaseApplication.Companion.getCuttureActivity(), "请输入二级密码", 210);
                }
            }

            @Override
            public void dismiss() {
            }
        }).show();
        return checkDialog;
    }

    /**
     * Writes the token cookie and a "v=1" cookie for the host of the current URL, and only then
     * calls the page's levelPassword() so the page sees both cookies when it reacts.
     */
    public void addCookie(String token) {
        setCookie(getDomain(this.url), "secondary_password_token=" + token);
        setCookie(getDomain(this.url), "v=" + 1);
        this.mWebView.loadUrl("javascript:levelPassword()");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // With scanning off or a null event the event goes to super; with scanning on, the event
        // is consumed only when the helper returns true, and otherwise it still reaches super.
        return (keyEvent == null || !this.handBarCode || !this.barCodeKeyEventHelper.dispatchKeyEvent(keyEvent, null)) ? super.dispatchKeyEvent(keyEvent) : true;
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // A photo that arrives with no pending chooser callback is ignored.
        if (this.uploadMessage == null && this.uploadMessageAboveL == null) {
            return;
        }
        // Only the first returned image is used.
        TImage tImage = tResult.getImages().get(0);
        // The original file path is turned into a temp Uri that is handed back to the page's file
        // input.
        Uri tempUri = TUriParse.getTempUri(this, new File(tImage.getOriginalPath()));
        // The multi-file callback wins; returning here keeps uploadMessage untouched for a later
        // chooser request.
        if (this.uploadMessageAboveL != null) {
            this.uploadMessageAboveL.onReceiveValue(new Uri[]{tempUri});
            this.uploadMessageAboveL = null;
            return;
        }
        this.uploadMessage.onReceiveValue(tempUri);
        this.uploadMessage = null;
    }

    @Override
    public void takeFail(TResult tResult, String msg) {
        // Answering with null tells the WebView the chooser ended without a file, which it needs
        // before it will open another chooser.
        if (this.uploadMessageAboveL != null) {
            this.uploadMessageAboveL.onReceiveValue(null);
            this.uploadMessageAboveL = null;
            return;
        }
        this.uploadMessage.onReceiveValue(null);
        this.uploadMessage = null;
    }

    @Override
    public void takeCancel() {
        // Same order as takeFail: the multi-file callback first, otherwise the single-file one.
        if (this.uploadMessageAboveL != null) {
            this.uploadMessageAboveL.onReceiveValue(null);
            this.uploadMessageAboveL = null;
            return;
        }
        this.uploadMessage.onReceiveValue(null);
        this.uploadMessage = null;
    }

    /**
     * Convenience launcher that puts only the "url" extra, so the header bar stays visible.
     */
    public static void into(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        into(context, bundle);
    }

    /**
     * Puts both extras that initData() reads: "url" and "isHideHead".
     */
    public static void into(Context context, String url, boolean isHideHead) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHideHead", isHideHead);
        into(context, bundle);
    }

    /**
     * All overloads end here; the Bundle becomes the intent extras read by initData().
     */
    public static void into(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ManagerWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the extras into url and isHideHead; keys that are missing leave the fields unchanged.
     */
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("url")) {
                this.url = extras.getString("url", "");
                if (NetProvide.getService().equals(ApiService.HttpsService)) {
                    this.url = this.url.replaceFirst("http://old-portal.example", "https://portal.example");
                }
            }
            if (extras.containsKey("isHideHead")) {
                this.isHideHead = extras.getBoolean("isHideHead", false);
            }
        }
    }

    /**
     * Steps back in page history if possible, otherwise starts the two-press exit.
     */
    @Override
    public void onBackPressed() {
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        } else {
            exitBy2Click();
        }
    }

    /**
     * Must run after initData(), because initWebView syncs cookies for this.url and the final
     * loadUrl uses it.
     */
    public void initUi() {
        // A failure here leaves mLocationClient null; startLocaion later tries to create it again.
        try {
            LocationClient.setAgreePrivacy(true);
            this.mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.layout = (FrameLayout) findViewById(R.id.normal_webView);
        this.mProgressBar = (ProgressBar) findViewById(R.id.web_normal_progressBar);
        this.mWebView = (CustomWebView) findViewById(R.id.web_webView);
        this.headBar = (HeadBar) findViewById(R.id.head_bar);
        // The WebView is configured, and its cookies are synced, before loadUrl at the end of this
        // method so the first request already carries them.
        initWebView(this.mWebView);
        this.headBar.setLeftMsg("返回");
        // The header's left button behaves like onBackPressed: history back first, then the
        // two-press exit.
        this.headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                if (ManagerWebActivity.this.mWebView.canGoBack()) {
                    ManagerWebActivity.this.mWebView.goBack();
                } else {
                    ManagerWebActivity.this.exitBy2Click();
                }
            }
        });
        // Sets the header's starting state; hmgjBridge.hideHead can flip it later.
        if (this.isHideHead) {
            this.headBar.setVisibility(View.GONE);
        } else {
            this.headBar.setVisibility(View.VISIBLE);
        }
        this.mWebView.loadUrl(this.url);
    }

    /**
     * Applies the settings, clients, JavaScript bridges, key listener and cookies that the rest of
     * the class relies on.
     */
    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        // With LOAD_NO_CACHE every load is fetched from the network even though the app cache is
        // turned on.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        // The page cannot read local files through file URLs; photos reach it only through the
        // chooser callbacks.
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setInitialScale(1);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows, this makes window.open reach onCreateWindow
        // instead of loading in the same view.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        // A fixed text zoom of 100 keeps page text size independent of the system font scale.
        settings.setTextZoom(100);
        // Runs after the base settings, so any setting the face-verify SDK changes overrides the
        // values above.
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                XLog.e(url);
                // The loaded page's title becomes the header's middle text.
                ManagerWebActivity.this.headBar.setMidMsg(view.getTitle());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Every origin is granted geolocation without the choice being retained, so no
                // prompt is shown to the user.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // Older WebViews call these openFileChooser overloads instead of onShowFileChooser;
            // the face-verify SDK gets first chance to take a video request.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, ManagerWebActivity.this)) {
                    return;
                }
                if ("image/image".equals(acceptType)) {
                    ManagerWebActivity.this.uploadMessage = valueCallback;
                    ManagerWebActivity.this.takephoto2();
                }
                if ("image/*".equals(acceptType)) {
                    ManagerWebActivity.this.uploadMessage = valueCallback;
                    ManagerWebActivity.this.takephoto();
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, ManagerWebActivity.this)) {
                    return;
                }
                if ("image/image".equals(acceptType)) {
                    ManagerWebActivity.this.uploadMessage = valueCallback;
                    ManagerWebActivity.this.takephoto2();
                }
                if ("image/*".equals(acceptType)) {
                    ManagerWebActivity.this.uploadMessage = valueCallback;
                    ManagerWebActivity.this.takephoto();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(view, valueCallback, ManagerWebActivity.this, fileChooserParams)) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    if ("image/image".equals(fileChooserParams.getAcceptTypes()[0])) {
                        ManagerWebActivity.this.uploadMessageAboveL = valueCallback;
                        ManagerWebActivity.this.takephoto2();
                        // The sheet path returns at once, while the camera path falls through to
                        // the final return true; in both cases the callback is answered later by
                        // the photo handlers.
                        return true;
                    } else if ("image/*".equals(fileChooserParams.getAcceptTypes()[0])) {
                        ManagerWebActivity.this.uploadMessageAboveL = valueCallback;
                        ManagerWebActivity.this.takephoto();
                    } else {
                        valueCallback.onReceiveValue(null);
                    }
                }
                // Returning true tells the WebView that this code owns the callback and will
                // answer it.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at 100; any lower value shows it with that progress.
                if (newProgress == 100) {
                    ManagerWebActivity.this.mProgressBar.setVisibility(View.GONE);
                } else {
                    ManagerWebActivity.this.mProgressBar.setVisibility(View.VISIBLE);
                    ManagerWebActivity.this.mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                XLog.e("创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg);
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("http://files.example/") || url.startsWith("https://files.example/")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            ManagerWebActivity.this.context.startActivity(intent);
                        } else {
                            WebActivity.into(ManagerWebActivity.this.context, url, isHideHead);
                        }
                        // Returning true stops the throwaway view from loading the URL itself.
                        return true;
                    }
                });
                // Handing the new view through the transport message and sending it is what lets
                // the WebView finish the window.open call.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                XLog.e("---------alert");
                DialogOneButton dialog = new DialogOneButton(ManagerWebActivity.this);
                dialog.setContext(message);
                dialog.setOnclick(new DialogOneButton.OneButtonDialogOnclick() {
                    @Override
                    public void onClickSure(View view) {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(ManagerWebActivity.this, R.style.myButtonDialogTheme);
                b.setTitle("Confirm");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                b.create().show();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                XLog.e("关闭当前窗口");
                webBack();
            }
        });
        // Only @JavascriptInterface methods are reachable from the page; through this name that is
        // back(), which finishes the activity.
        webView.addJavascriptInterface(this, "backClickListener");
        // Exposes the hmgjBridge methods to page scripts under the name "hmgjBridge".
        webView.addJavascriptInterface(new hmgjBridge(), "hmgjBridge");
        webView.setOnKeyListener(this.mOnKeyListener);
        // The API object must be registered before wxEntry can send a launch request with it.
        this.api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
        this.api.registerApp("YOUR_WECHAT_APP_ID");
        // Session cookies are cleared and the app's stored cookies copied for the host of the
        // start URL.
        synCookies(this, getDomain(this.url));
    }

    /**
     * Offers two options in a bottom sheet; the click handler matches them by label text, so a
     * label change has to be made both here and in onItemClick.
     */
    private void takephoto2() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ChosePhoto().setName("拍照"));
        arrayList.add(new ChosePhoto().setName("相册"));
        this.photoDialog = new BottomSelectDialog<>(this, arrayList);
        this.photoDialog.setListener(new BottomSelectDialog.Listener<ChosePhoto>() {
            @Override
            public void onItemClick(int position, ChosePhoto choosePhoto) {
                ManagerWebActivity.this.photoDialog.dismiss();
                // The camera option requests the CAMERA permission before capturing into a new
                // temp Uri; the gallery option needs no permission here.
                if ("拍照".equals(choosePhoto.getItemString())) {
                    ManagerWebActivity.this.photoDialog.dismiss();
                    final Uri imageUri = TUriParse.getTempUri(ManagerWebActivity.this, Utill.INSTANCE.generateImgePath());
                    final TakePhoto takePhoto = ManagerWebActivity.this.getTakePhoto();
                    if (takePhoto != null) {
                        PermissionsUtil.INSTANCE.functionWithPermission(ManagerWebActivity.this, new Runnable() {
                            @Override
                            public void run() {
                                takePhoto.onPickFromCapture(imageUri);
                            }
                        }, new String[]{Manifest.permission.CAMERA});
                    }
                } else if ("相册".equals(choosePhoto.getItemString())) {
                    ManagerWebActivity.this.photoDialog.dismiss();
                    TakePhoto takePhoto = ManagerWebActivity.this.getTakePhoto();
                    if (takePhoto != null) {
                        takePhoto.onPickFromGallery();
                    }
                }
            }

            @Override
            public void onCancel() {
                ManagerWebActivity.this.photoDialog.dismiss();
                if (ManagerWebActivity.this.uploadMessageAboveL != null) {
                    ManagerWebActivity.this.uploadMessageAboveL.onReceiveValue(null);
                    ManagerWebActivity.this.uploadMessageAboveL = null;
                    return;
                }
                ManagerWebActivity.this.uploadMessage.onReceiveValue(null);
                ManagerWebActivity.this.uploadMessage = null;
            }
        });
        this.photoDialog.show(this);
    }

    private void takephoto() {
        photo();
    }

    /**
     * Capture is started only after PermissionsUtil has the CAMERA permission; the result comes
     * back through takeSuccess, takeFail or takeCancel.
     */
    private void photo() {
        new File(Utill.INSTANCE.generateImgePath());
        final Uri imageUri = TUriParse.getTempUri(this, Utill.INSTANCE.generateImgePath());
        final TakePhoto takePhoto = getTakePhoto();
        if (takePhoto != null) {
            //直接从摄像头开始拍照
            PermissionsUtil.INSTANCE.functionWithPermission(this, new Runnable() {
                @Override
                public void run() {
                    takePhoto.onPickFromCapture(imageUri);
                }
            }, new String[]{Manifest.permission.CAMERA});
        }

    }

    private String getDomain(String vUrl) {
        String refURL = vUrl.replace("http://", "").replace("https://", "");
        if (refURL.contains("/")) {
            int slash = refURL.indexOf('/');
            refURL = refURL.substring(0, slash);
        }
        return refURL;
    }

    /**
     * Steps back without checking canGoBack; the key listener checks first, but onCloseWindow
     * calls this directly.
     */
    public void webBack() {
        this.mWebView.goBack();
    }

    @Override
    public void initData(Bundle bundle) {
        initData();
        initUi();
    }

    @Override
    public ManagerWebPresent newP() {
        return new ManagerWebPresent(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Assistant location is turned off on every pause and nothing here turns it back on at
        // resume; the page has to ask again through enableAssistantLocation.
        if (this.mLocationClient != null) {
            this.mLocationClient.disableAssistantLocation();
        }
    }

    /**
     * The page is always told the outcome through enableAssistantLocation(true/false); when the
     * client is missing it is created and the method calls itself once, which then takes the first
     * branch.
     */
    public void startLocaion() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (this.mLocationClient != null) {
            // With the GPS provider off the page gets false and the client is not restarted.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                toast("未打开位置开关，可能导致定位失败或定位不准");
                this.mWebView.loadUrl("javascript:enableAssistantLocation(false)");
                return;
            }
            // Restarting and then binding to the WebView links the location client to this page
            // before the page is told true.
            this.mLocationClient.restart();
            this.mLocationClient.enableAssistantLocation(this.mWebView);
            this.mWebView.loadUrl("javascript:enableAssistantLocation(true)");
            return;
        }
        try {
            LocationClient.setAgreePrivacy(true);
            this.mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If creation threw, the page is told false and there is no recursive call.
        if (this.mLocationClient == null) {
            this.mWebView.loadUrl("javascript:enableAssistantLocation(false)");
            toast("初始化定位工具失败");
            return;
        }
        startLocaion();
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        if (this.mLocationClient != null) {
            this.mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 501 comes from the fallback in hmgjBridge.enableAssistantLocation; an empty result
        // array counts as denied.
        if (requestCode == 501) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                toast("未获取到定位授权，可能导致定位不准确");
                this.mWebView.loadUrl("javascript:enableAssistantLocation(false)");
                return;
            }
            startLocaion();
        }
    }

    /**
     * Called by page script as backClickListener.back() and closes this activity.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 210 is the secondary-password entry opened by showCheckDialog or
        // checkSecondaryPass; result code 1 carries the password in the "pass" extra.
        if (requestCode == 210 && resultCode == 1) {
            String pass = data.getStringExtra("pass");
            if (!TextUtils.isEmpty(pass)) {
                // A fresh CheckDialog is shown and passed with the password, so the presenter can
                // report its outcome through that dialog.
                getP().checkSecondaryPass(pass, showCheckDialog());
            }
            // This early return keeps code 210 results away from the face-verify SDK below.
            return;
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String result = "";
            if (!(data == null || data.getStringExtra("result") == null)) {
                result = data.getStringExtra("result");
            }
            XLog.e("result:   " + result);
            // pass the scanned text as an escaped JS string literal
            this.mWebView.loadUrl("javascript:scanQRCodeResult(" + new Gson().toJson(result) + ")");
        }
        // Gets every result that did not return earlier, including scan results, and checks for
        // its own request codes.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    /**
     * Static so it needs no activity instance; it clears session cookies and then writes each
     * stored cookie for the given host.
     */
    public static void synCookies(Context context, String url) {
        // The sync manager has to exist before cookies are used on API levels below 21.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT < 21) {
            instance.removeSessionCookie();
        } else {
            instance.removeSessionCookies(null);
        }
        List<Cookie> cookies = Application.Companion.getCookie();
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            // Only name=value is written, so each cookie's own domain, path and expiry are not
            // carried into the WebView.
            instance.setCookie(url, cookie.name() + "=" + cookie.value());
        }
        // Makes the cookies durable before the first page load uses them.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            instance.flush();
        }
    }

    /**
     * The first call sets mIsExit and schedules a reset after 2000 ms; a second call within that
     * window clears the app's cookies and exits the whole app, not just this screen.
     */
    public void exitBy2Click() {
        if (!this.mIsExit) {
            this.mIsExit = true;
            // The reset runs on the Timer's own thread, not the UI thread.
            new Timer().schedule(new TimerTask() {
                @Override 
                public void run() {
                    ManagerWebActivity.this.mIsExit = false;
                }
            }, 2000);
            toast("再按一次退出应用", false);
            return;
        }
        Application.Companion.clearCookies();
        BaseApplication.Companion.AppExit();
    }

    /**
     * Sets one cookie for the given host and persists it at once, using flush() on API levels
     * above 21 and the sync manager otherwise.
     */
    private void setCookie(String domain, String cookie) {
        CookieManager instance = CookieManager.getInstance();
        CookieSyncManager manager = CookieSyncManager.createInstance(this);
        instance.setAcceptCookie(true);
        instance.setCookie(domain, cookie);
        if (Build.VERSION.SDK_INT > 21) {
            instance.flush();
        } else {
            manager.sync();
        }
    }

    /**
     * Methods called from page script run on a WebView background thread, so any method that
     * touches views or calls loadUrl posts that work with runOnUiThread.
     */
    public class hmgjBridge {

        /**
         * The database lookup runs on the bridge thread; the page then receives the record as a
         * JSON object, or an empty string when no record matches the barcode.
         */
        @JavascriptInterface
        public void getCollectGoods(String barCode) {
            final CollectGoods collectGoods = new CollectGoodsHelper().getCollectGoods(barCode);
            ManagerWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collectGoods != null) {
                        ManagerWebActivity.this.mWebView.loadUrl("javascript:collectGoodsResult(" + new Gson().toJson(collectGoods) + ")");
                        return;
                    }
                    ManagerWebActivity.this.mWebView.loadUrl("javascript:collectGoodsResult('')");
                }
            });
        }

        @JavascriptInterface
        public void handBarCode() {
            ManagerWebActivity.this.handBarCode = true;
        }

        @JavascriptInterface
        public void hideHead() {
            ManagerWebActivity.this.runOnUiThread(new Runnable() {
                @Override 
                public void run() {
                    if (ManagerWebActivity.this.isHideHead) {
                        ManagerWebActivity.this.isHideHead = false;
                        ManagerWebActivity.this.headBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    ManagerWebActivity.this.isHideHead = true;
                    ManagerWebActivity.this.headBar.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void enableAssistantLocation() {
            ManagerWebActivity.this.runOnUiThread(new Runnable() {
                @Override 
                public void run() {
                    new RxPermissions(ManagerWebActivity.this).request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() { 
                        @Override
                        public void accept(Boolean bool) throws Exception {
                            if (bool) {
                                ManagerWebActivity.this.startLocaion();
                            } else {
                                ActivityCompat.requestPermissions(ManagerWebActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 501);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void getDeviceId() {
            ManagerWebActivity.this.runOnUiThread(new Runnable() {
                @Override 
                public void run() {
                    String deviceId = SharedPref.getInstance(BaseApplication.Companion.context()).getString("deviceId", "");
                    ManagerWebActivity.this.mWebView.loadUrl("javascript:getDeviceIdResult('" + deviceId + "')");
                }
            });
        }

        @JavascriptInterface
        public void dial(String phone, String name) {
            Utill.INSTANCE.showTel(ManagerWebActivity.this, phone, name);
        }

        @JavascriptInterface
        public void closeView() {
            ManagerWebActivity.this.finish();
        }

        @JavascriptInterface
        public void checkSecondaryPass() {
            PayUtill.EnterPass(ManagerWebActivity.this, "请输入二级密码", 210);
        }

        @JavascriptInterface
        public void headRight(final String json) {
            if (!(TextUtils.isEmpty(json) || "undefined".equals(json))) {
                ManagerWebActivity.this.runOnUiThread(new Runnable() {
                    @Override 
                    public void run() {
                        final List list = new Gson().fromJson(json, new TypeToken<List<Screening>>() { 
                        }.getType());
                        if (list != null && !list.isEmpty()) {
                            // Adds the right button and replaces the header listener, so the left
                            // button now routes through onBackPressed.
                            ManagerWebActivity.this.headBar.setRightMsg("更多");
                            ManagerWebActivity.this.headBar.setOnHeadBarListener(new OnHeadBarListener() {
                                @Override
                                public void onLeft() {
                                    super.onLeft();
                                    ManagerWebActivity.this.onBackPressed();
                                }

                                @Override
                                public void onRight() {
                                    super.onRight();
                                    final ScreeningDialog screeningDialog = new ScreeningDialog(ManagerWebActivity.this, list, DateUtil.getDateFromNow(6, 0));
                                    screeningDialog.setLinstener(new ScreeningDialog.Linstener() {
                                        // The chosen filters are sent to the page's rightResult as
                                        // JSON text.
                                        @Override
                                        public void onSure(Map<String, String> map) {
                                            screeningDialog.dismiss();
                                            String json = new Gson().toJson(map);
                                            ManagerWebActivity.this.mWebView.loadUrl("javascript:rightResult('" + json + "')");
                                        }

                                        @Override
                                        public void onCancle() {
                                            // Cancelling only closes the dialog; the page is not
                                            // called.
                                            screeningDialog.dismiss();
                                        }
                                    });
                                    screeningDialog.show(ManagerWebActivity.this);
                                }
                            });
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void scanQRCode() {
            PermissionsUtil.INSTANCE.enterScanActivityForResult(ManagerWebActivity.this, CaptureActivity.class, null, 200);
        }

        @JavascriptInterface
        public void reLogin() {
            ACache.getInstance(BaseApplication.Companion.context()).remove("pass");
            ManagerWebActivity.this.context.deleteDatabase("webview.db");
            ManagerWebActivity.this.context.deleteDatabase("webviewCache.db");
            Lennon.Companion.requserLogin();
        }

        @JavascriptInterface
        public void wxEntry(String userName, String path) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            if (TextUtils.isEmpty(userName)) {
                ManagerWebActivity.this.toast("请传入小程序原始ID");
                return;
            }
            req.userName = userName;
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            ManagerWebActivity.this.api.sendReq(req);
        }
    }

    /**
     * List item for the photo sheet; setName returns this so items can be built in one expression,
     * and getItemString is the label that takephoto2 compares.
     */
    class ChosePhoto implements StringBean {
        private String name;

        public ChosePhoto setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public String getItemString() {
            return this.name;
        }
    }
}
