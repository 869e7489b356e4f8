/*
 * Hosts a WebView page and links it to native features such as photo and file upload, QR and
 * hardware barcode scanning, location, cookies, dialogs, speech and mini-program launch. The
 * static into methods put "url" and an optional "isHideHead" flag into the intent extras. initData
 * reads them, then initUi builds the head bar, configures the WebView and loads the URL. The page
 * calls native code through two JavaScript interfaces, and native code answers by running named
 * JavaScript functions or by writing to the page's localStorage. File uploads keep one pending
 * WebView callback in a field until a camera, gallery, picker or cancel result delivers a value.
 * onActivityResult sorts all returning activities by request code.
 */
package com.seltanix.base.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanix.base.bean.LocationChangeEvent;
import com.seltanix.base.present.WebPresent;
import com.seltanix.common.R;
import com.seltanix.common.application.Application;
import com.seltanix.common.base.BaseTakePhotoActivity;
import com.seltanix.common.bean.AdminAuthUser;
import com.seltanix.common.bean.Screening;
import com.seltanix.common.bean.Shop;
import com.seltanix.common.dao.CollectGoods;
import com.seltanix.common.databinding.ActivityWebBinding;
import com.seltanix.common.db.CollectGoodsHelper;
import com.seltanix.common.dialog.CheckDialog;
import com.seltanix.common.dialog.ScreeningDialog;
import com.seltanix.common.helper.UserHelper;
import com.seltanix.common.net.ApiService;
import com.seltanix.common.net.NetProvide;
import com.seltanix.common.ui.CaptureActivity;
import com.seltanix.common.ui.WBH5FaceVerifySDK;
import com.seltanix.common.utill.BarCodeKeyEventHelper;
import com.seltanix.common.utill.CommonUtill;
import com.seltanix.common.utill.PayUtill;
import com.seltanix.common.utill.PermissionsUtil;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.bean.StringBean;
import com.galnotia.cn.utill.bean.ToastRunnable;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.cn.utill.dialog.BottomSelectDialog;
import com.galnotia.cn.utill.dialog.CommonAlertDialog;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;
import com.galnotia.cn.utill.utill.JsonUtils;
import com.galnotia.cn.utill.utill.Utill;
import com.galnotia.cn.utill.utill.VersionUtill;
import com.galnotia.cn.utill.utill.time.DateUtil;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;
import com.galnotia.speech.SpeechUtill;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.model.TResult;
import org.devio.takephoto.uitl.TUriParse;

/**
 * WebPresent is the presenter made by newP and reached through getP(). ActivityWebBinding is the
 * layout binding, although the views are looked up with findViewById in initUi.
 */
public class WebActivity extends BaseTakePhotoActivity<WebPresent, ActivityWebBinding> {
    /**
     * The middle text follows the page title on every page finish. The left button calls
     * onBackPressed. The right item is cleared on every page finish and can be set again by
     * headRight.
     */
    public HeadBar headBar;

    public FrameLayout layout;

    public ProgressBar mProgressBar;

    /**
     * Bound in initUi. Nearly every method runs JavaScript through this view, so none of them can
     * work before initUi has run.
     */
    private CustomWebView mWebView;

    /**
     * Pending callback from the single-Uri openFileChooser path. It is stored before a camera,
     * gallery or picker is launched and set back to null once a value has been delivered.
     */
    private ValueCallback<Uri> uploadMessage = null;

    /**
     * Pending callback from onShowFileChooser, which takes a Uri array. Wherever both fields are
     * checked with if/else, this one is checked first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Taken from the extras in initData. addCookie also uses it to work out the cookie domain.
     */
    public String url;

    /**
     * Read once in initUi to show or hide the head bar. The bridge methods hideHead and showHead
     * change it, and onCreateWindow passes it on to the new WebActivity it opens.
     */
    public boolean isHideHead = false;

    /**
     * Stays false until the page calls hmgjBridge.handBarCode(). Nothing in this class sets it
     * back, so once set, all later key events try the barcode helper first.
     */
    private boolean handBarCode = false;

    /**
     * Created and registered at the end of initWebView. wxEntry sends its requests through it.
     */
    private IWXAPI api;

    public BottomSelectDialog<ChosePhoto> photoDialog;

    /**
     * Stays null if construction in initUi throws. startLocaion tries to build it again before
     * using it.
     */
    public LocationClient mLocationClient;
    /**
     * The click status that the CheckDialog listener treats as a failed check. It dismisses the
     * dialog and asks for the secondary password again.
     */
    public static final int CheckError = 290;

    @SuppressLint("CheckResult")
    @Override
    public void bindEvent() {
        super.bindEvent();
        // Gets location events from the bus, because useEventBus returns true. For each event with
        // a location, the latitude and longitude are written into the page's localStorage as
        // strings. For example, latitude 31.23 is stored as '31.23' under 'location_latitude'.
        // Radius, coordinate type and location type are only logged.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<LocationChangeEvent>() {
            @Override
            public void onEvent(LocationChangeEvent locationChangeEvent) {
                BDLocation bdLocation = locationChangeEvent.getLocation();
                if (locationChangeEvent.getLocation() != null) {
                    double latitude = bdLocation.getLatitude();
                    double longitude = bdLocation.getLongitude();
                    float r = bdLocation.getRadius();
                    String coorType = bdLocation.getCoorType();
                    int locType = bdLocation.getLocType();


                    // evaluateJavascript only exists from KitKat on. Older versions run the same
                    // statement by loading a javascript: URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("window.localStorage.setItem('location_latitude','" + latitude + "');", null);
                        mWebView.evaluateJavascript("window.localStorage.setItem('location_longitude','" + longitude + "');", null);
                    } else {
                        mWebView.loadUrl("javascript:localStorage.setItem('location_latitude','" + latitude + "');");
                        mWebView.loadUrl("javascript:localStorage.setItem('location_longitude','" + longitude + "');");
                    }

                    XLog.e("LocationChangeEvent---------------------" + latitude + "--------------------" + longitude + "--------------" + r + "-------------" + coorType + "-------" + locType);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData must run first, so that url and isHideHead are set before initUi loads the page
        // and sets the header's visibility.
        initData();
        initUi();
    }

    /**
     * Returns the same WebView that the bridge writes to. getXsmAuth uses it to send its answer.
     */
    public WebView getWebView() {
        return mWebView;
    }

    public CheckDialog showCheckDialog() {
        // The dialog is returned so the presenter's checkSecondaryPass can drive it. On
        // CheckError, password entry opens again with request code 210 on the current activity, so
        // the next answer comes back through onActivityResult and the check repeats.
        CheckDialog dialog = new CheckDialog(this);
        dialog.setListener(new CheckDialog.Listener() {
            @Override
            public void clickStatus(int clickStatus) {
                if (clickStatus == CheckError) {
                    dialog.dismiss();
                    PayUtill.EnterPass(BaseApplication.Companion.getCuttureActivity(), "请输入二级密码", 210);
                }
            }

            @Override
            public void dismiss() {

            }
        }).show();
        return dialog;
    }

    public void addCookie(String cookie) {
        setCookie(getDomain(url), "secondary_password_token="+cookie);
        setCookie(getDomain(url), "v=1");
        mWebView.loadUrl("javascript:levelPassword()");
    }

    /**
     * Success callback from TakePhoto. It returns at once if no upload is pending. The first
     * image's original path is turned into a Uri. The array callback gets a one-element array;
     * otherwise the single callback gets the Uri. The field is then cleared so that a later result
     * cannot reach the same input.
     */
    @SuppressLint("NewApi")
    public void takeSuccess(TResult result) {
        if (uploadMessage == null && uploadMessageAboveL == null) return;
        Uri[] uri = null;
        Uri uri1 = null;
        uri1 = TUriParse.getTempUri(this, new File(result.getImages().get(0).getOriginalPath()));
        if (uploadMessageAboveL != null) {
            uri = new Uri[]{uri1};
            uploadMessageAboveL.onReceiveValue(uri);
            uploadMessageAboveL = null;
        } else {
            uploadMessage.onReceiveValue(uri1);
            uploadMessage = null;
        }
    }

    @SuppressLint("NewApi")
    public void takeFail(TResult result, String msg) {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    @SuppressLint("NewApi")
    public void takeCancel() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }


    /**
     * No "isHideHead" extra is set, so initData keeps the default and the head bar is shown.
     */
    public static void into(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        into(context, bundle);
    }

    public static void into(Context context, String url, boolean isHideHead) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHideHead", isHideHead);
        into(context, bundle);
    }

    public static void into(Context context, Bundle bundle) {
        // All extras of the bundle are copied onto the intent that initData reads later.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void into(Activity context, Bundle bundle) {
        // Overload chosen when the caller's static type is Activity. It behaves the same as the
        // Context version.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void initData() {
        // A key is only read when present, so a missing "isHideHead" leaves the field false. When
        // the active service is HttpsService, the first match of one fixed host prefix is replaced
        // by another one on HTTPS.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("url")) {
            url = bundle.getString("url", "");
            if (NetProvide.getService().equals(ApiService.HttpsService))
                url = url.replaceFirst("http://logistics.example", "https://merchant.example");
        }
        if (bundle.containsKey("isHideHead")) {
            isHideHead = bundle.getBoolean("isHideHead", false);
        }
    }

    /**
     * Builds a code from key events sent by a hardware scanner. A non-empty code goes to the
     * page's scanQRCodeResult. Backslashes are doubled before single quotes are escaped, so the
     * value stays inside the single-quoted JavaScript string; for example a'b becomes 'a\'b'.
     * Escaping quotes first would double the backslash just added for each quote.
     */
    private final BarCodeKeyEventHelper barCodeKeyEventHelper = new BarCodeKeyEventHelper(new BarCodeKeyEventHelper.OnBarCodeListener() {
        @Override
        public void onBarCodeDone(String code) {
            if (!TextUtils.isEmpty(code)) {
                XLog.e("code:" + code);
                mWebView.loadUrl("javascript:scanQRCodeResult('" + code.replace("\\", "\\\\").replace("'", "\\'") + "')");
            }
        }
    });

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        XLog.e("handBarCode--------------" + handBarCode);
        if (event != null) {
            if (handBarCode) {
                if (barCodeKeyEventHelper.dispatchKeyEvent(event, null)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            if (mWebView.canGoBack()) {
                XLog.e("--------------onKeyDown");
                webBack();// goBack()表示返回WebView的上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    public void initUi() {
        // Location setup is wrapped in try, so a failure only leaves mLocationClient null, which
        // startLocaion handles. The WebView is configured before loadUrl, so its clients and
        // bridges are in place for the first page.
        try {
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout = findViewById(R.id.normal_webView);
        mProgressBar = findViewById(R.id.web_normal_progressBar);
        mWebView = findViewById(R.id.web_webView);

        headBar = findViewById(R.id.head_bar);

        initWebView(mWebView);

        headBar.setLeftMsg("返回");
        headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                onBackPressed();
            }
        });
        // Only the value set when the activity was launched applies here. Later changes come from
        // the bridge.
        if (isHideHead)
            headBar.setVisibility(View.GONE);
        else
            headBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);


    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        mWebView.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setTextZoom(100);
        // 初始化人脸核身 SDK 的 WebView 设置
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getApplicationContext());

        //设置webviewclient
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String u) {
                super.onPageFinished(view, u);
                XLog.e("onPageFinished----" + u);
                headBar.setRightMsg("");
                headBar.setOnHeadBarListener(new OnHeadBarListener() {
                    @Override
                    public void onLeft() {
                        super.onLeft();
                        onBackPressed();
                    }

                    @Override
                    public void onRight() {
                        super.onRight();
                    }
                });
                if (!TextUtils.isEmpty(u) && (u.startsWith(ApiService.TestService.getService().getUrl()) || u.startsWith(ApiService.HttpsService.getService().getUrl()))) {
                    AdminAuthUser adminAuthUser = UserHelper.getInstance().getAdminAuthUser();
                    if (adminAuthUser != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            view.evaluateJavascript("window.localStorage.setItem('loginCode','" + adminAuthUser.getUserCode() + "');", null);
                        } else {
                            view.loadUrl("javascript:localStorage.setItem('loginCode','" + adminAuthUser.getUserCode() + "');");
                        }
                    }
                }
                headBar.setMidMsg(view.getTitle());
            }
        });

        //设置chromeclient
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin,true,false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                //获取相机权限 android 5.0以下用于录制视频
                if ( WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg,acceptType,WebActivity.this)){
                    return;
                }
                if ("image/image".equals(acceptType)) {//调用相机
                    uploadMessage = uploadMsg;
                    takephoto2();
                } else if ("image/*".equals(acceptType)) {//调用系统拍照
                    uploadMessage = uploadMsg;
                    takephoto();
                } else {
                    uploadMessage = uploadMsg;
                    if (acceptType != null && !"".equals(acceptType)) {
                        if (acceptType.contains(",")) {
                            String[] accepts = acceptType.split(",");
                            openFileChooseProcess(accepts);
                        } else {
                            openFileChooseProcess(acceptType);
                        }
                    }
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                //获取相机权限 android 5.0以下用于录制视频
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg,acceptType,WebActivity.this)){
                    return;
                }
                if ("image/image".equals(acceptType)) {//调用相机
                    uploadMessage = uploadMsg;
                    takephoto2();
                } else if ("image/*".equals(acceptType)) {//调用系统拍照
                    uploadMessage = uploadMsg;
                    takephoto();
                } else {
                    uploadMessage = uploadMsg;
                    if (acceptType != null && !"".equals(acceptType)) {
                        if (acceptType.contains(",")) {
                            String[] accepts = acceptType.split(",");
                            openFileChooseProcess(accepts);
                        } else {
                            openFileChooseProcess(acceptType);
                        }
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //录制视频 Android5.0以上
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(mWebView, filePathCallback, WebActivity.this, fileChooserParams)) {
                    return true;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if ( "image/image".equals(fileChooserParams.getAcceptTypes()[0])) {//调用相机
                        uploadMessageAboveL = filePathCallback;
                        takephoto2();
                        return true;
                    } else if ("image/*".equals(fileChooserParams.getAcceptTypes()[0])) {//调用系统拍照
                        uploadMessageAboveL = filePathCallback;
                        takephoto();
                        return true;
                    } else {
                        uploadMessageAboveL = filePathCallback;
                        openFileChooseProcess(fileChooserParams.getAcceptTypes());
                    }
                }
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                XLog.e("创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg);
                WebView mWebView = new WebView(view.getContext());
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("http://download.example/") || url.startsWith("https://download.example/")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            context.startActivity(intent);
                        } else {
                            WebActivity.into(context, url, isHideHead);
                        }
                        return true;
                    }
                });
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(mWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                XLog.e("---------alert----" + message);
                CommonAlertDialog dialog = new CommonAlertDialog(WebActivity.this);
                dialog.setMsg(message);
                dialog.setDialogListener(new OnAlertDialogListener() {
                    @Override
                    public void onSure() {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                result.confirm();
                            }
                        }
                        return false;
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.disableCancle();
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }

            //弹窗回复
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The sure button confirms, which gives true to JavaScript confirm(). The cancel
                // button or a back key-up cancels, which gives false. A touch outside the dialog
                // does not close it.
                CommonAlertDialog dialog = new CommonAlertDialog(WebActivity.this);
                dialog.setMsg(message);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setDialogListener(new OnAlertDialogListener() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        dialog.dismiss();
                        result.confirm();
                    }

                    @Override
                    public void onCancle() {
                        super.onCancle();
                        dialog.dismiss();
                        result.cancel();
                    }
                });
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                result.cancel();
                            }
                        }
                        return false;
                    }
                });
                dialog.show();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                XLog.e("关闭当前窗口");
                webBack();
            }
        });
        // The activity itself is exposed as "backClickListener". On API 17 and above only methods
        // marked @JavascriptInterface can be called from the page, and in this class that is
        // back().
        mWebView.addJavascriptInterface(this, "backClickListener");
        mWebView.addJavascriptInterface(new hmgjBridge(), "hmgjBridge");
        // wxEntry relies on this client being created and registered here, before any page can
        // call it.
        api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    private void openFileChooseProcess(String[] accpetTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        String types = "";
        if (accpetTypes != null && accpetTypes.length > 0) {
            if (accpetTypes.length > 1) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < accpetTypes.length; i++) {
                    if (i != 0) {
                        sb.append("|");
                    }
                    sb.append(accpetTypes[i]);
                }
                types = sb.toString();
            } else {
                types = accpetTypes[0];
            }
        }
        XLog.e("acceptType=" + types);
        intent.setType(TextUtils.isEmpty(types) ? "*/*" : types);
        startActivityForResult(Intent.createChooser(intent, "上传文件"), 321);
    }

    private void openFileChooseProcess(String acceptType) {
        XLog.e("acceptType=" + acceptType);
        String types = TextUtils.isEmpty(acceptType) ? "*/*" : acceptType;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types);
        startActivityForResult(Intent.createChooser(intent, "上传文件"), 321);
    }




    /****************************************************底部相机相册选择器*****************************************************/
    static class ChosePhoto implements StringBean {
        /**
         * The label that BottomSelectDialog shows through getItemString. takephoto2 compares it
         * with the same literals to choose between camera and gallery.
         */
        private String name;

        /**
         * Returns this so an item can be built and named inside a single add call.
         */
        public ChosePhoto setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public String getItemString() {
            return name;
        }
    }

    private void takephoto2() {
        // The camera choice builds a temporary Uri from a newly generated image path and only
        // starts capture after CAMERA permission is granted. The gallery choice opens straight
        // away. Both results come back through takeSuccess, takeFail or takeCancel. Cancelling the
        // dialog sends null, so the page's file input does not stay pending.
        List<ChosePhoto> datas = new ArrayList<>();
        datas.add(new ChosePhoto().setName("拍照"));
        datas.add(new ChosePhoto().setName("相册"));
        photoDialog = new BottomSelectDialog<ChosePhoto>(WebActivity.this, datas);
        photoDialog.setListener(new BottomSelectDialog.Listener<ChosePhoto>() {
            @Override
            public void onItemClick(int position, ChosePhoto item) {
                photoDialog.dismiss();
                if ("拍照".equals(item.getItemString())) {
                    photoDialog.dismiss();
                    Uri imageUri = TUriParse.getTempUri(WebActivity.this, Utill.INSTANCE.generateImgePath());
                    PermissionsUtil.INSTANCE.functionWithPermission(WebActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            getTakePhoto().onPickFromCapture(imageUri);
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                } else if ("相册".equals(item.getItemString())) {
                    photoDialog.dismiss();
                    getTakePhoto().onPickFromGallery();
                }
            }

            @Override
            public void onCancel() {
                photoDialog.dismiss();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        });
        photoDialog.show(WebActivity.this);
    }

    private void takephoto() {
        photo();
    }

    private void photo() {
        File file = new File(Utill.INSTANCE.generateImgePath());
        // The Uri given to onPickFromCapture comes from its own generateImgePath call. Capture
        // starts only when PermissionsUtil has the CAMERA permission.
        Uri imageUri = TUriParse.getTempUri(WebActivity.this, Utill.INSTANCE.generateImgePath());
        PermissionsUtil.INSTANCE.functionWithPermission(WebActivity.this, new Runnable() {
            @Override
            public void run() {
                getTakePhoto().onPickFromCapture(imageUri);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }


    /**
     * 根据URL获取cookie域名
     */
    private String getDomain(String url) {
        url = url.replace("http://", "").replace("https://", "");
        int firstIndex = url.indexOf('/');
        if (url.contains("/")) {
            url = url.substring(0, firstIndex);
        }
        return url;
    }


    public void webBack() {
        // Shared by the back key and onCloseWindow. It is only called after canGoBack or a window
        // close.
        mWebView.goBack();
    }

    @Override
    public WebPresent newP() {
        // A presenter bound to this activity. onActivityResult reaches it through getP() to check
        // the secondary password.
        return new WebPresent(this);
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Its methods run on the WebView's JavaScript thread, not the main thread. That is why most of
     * them post their view and WebView work with runOnUiThread.
     */
    public class hmgjBridge {

        @JavascriptInterface
        public void dial(String phone, String name) {
            Utill.INSTANCE.showTel(WebActivity.this, phone, name);

        }


        @JavascriptInterface
        public void handBarCode() {
            // Turns on barcode routing in dispatchKeyEvent for the rest of this activity's life.
            handBarCode = true;
        }

        @JavascriptInterface
        public void getDeviceId() {
            // The device id is read from SharedPref, with an empty default, and sent to
            // getDeviceIdResult on the UI thread.
            runOnUiThread(() -> {
                String deviceId = SharedPref.getInstance(BaseApplication.Companion.context()).getString("deviceId", "");
                mWebView.loadUrl("javascript:getDeviceIdResult('" + deviceId + "')");
            });
        }

        @JavascriptInterface
        public void getXsmAuth() {
            // The cached "shop" JSON is parsed on the bridge thread. Gson's toJson turns the
            // customer id and the password into quoted, escaped JavaScript string literals, for
            // example xsmAuth("abc","..."). With no shop or an empty id, xsmAuth gets the single
            // string ",".
            Shop shop = new Gson().fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("shop"), Shop.class);
            runOnUiThread(() -> {
                if (shop != null && !TextUtils.isEmpty(shop.getCustId())) {
                    String pass = CommonUtill.getXsmPass(shop.getCustId());
                    getWebView().loadUrl("javascript:xsmAuth(" + new Gson().toJson(shop.getCustId()) + "," + new Gson().toJson(pass) + ")");
                } else {
                    getWebView().loadUrl("javascript:xsmAuth(\",\")");
                }
            });
        }

        @JavascriptInterface
        public void hideHead() {
            // Also sets isHideHead, so windows opened later from this page start with the header
            // hidden.
            runOnUiThread(() -> {
                XLog.e("-----------hideHead");
                isHideHead = true;
                headBar.setVisibility(View.GONE);
            });
        }

        @JavascriptInterface
        public void showHead() {
            // Clears isHideHead, so windows opened later show their header again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XLog.e("-----------hideHead");
                    isHideHead = false;
                    headBar.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void closeView() {
            // Ends the activity from the page, just like back() on the other interface.
            finish();
        }

        @JavascriptInterface
        public void checkSecondaryPass() {
            // Opens password entry with request code 210. onActivityResult passes the answer to
            // the presenter together with a new CheckDialog.
            PayUtill.EnterPass(WebActivity.this, "请输入二级密码", 210);
        }

        @JavascriptInterface
        public void hideHeadRight() {
            // Does the same as the reset in onPageFinished: empty right text and a listener that
            // only goes back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headBar.setRightMsg("");
                    headBar.setOnHeadBarListener(new OnHeadBarListener() {
                        @Override
                        public void onLeft() {
                            super.onLeft();
                            onBackPressed();
                        }

                        @Override
                        public void onRight() {
                            super.onRight();
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void speechText(String text) {
            // Empty text and the exact string "undefind" are ignored. Anything else is spoken on
            // the UI thread.
            if (!TextUtils.isEmpty(text) && !"undefind".equals(text)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtill.INSTANCE.speech(WebActivity.this, text);
                    }
                });
            }
        }


        /**
         * 向H5暴露设置头部右侧操作
         *
         * @param json 筛选项列表的 JSON
         */
        @JavascriptInterface
        public void headRight(String json) {
            // Empty input and the literal "undefined" are ignored. An empty parsed list leaves the
            // header as it is, and a non-empty one turns the right side into a menu button.
            if (!TextUtils.isEmpty(json) && !"undefined".equals(json)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<Screening>>() {
                        }.getType();
                        List<Screening> list = gson.fromJson(json, type);
                        if (list != null && !list.isEmpty()) {
                            headBar.setRightMsg("更多");
                            headBar.setOnHeadBarListener(new OnHeadBarListener() {
                                @Override
                                public void onLeft() {
                                    super.onLeft();
                                    onBackPressed();
                                }

                                @Override
                                public void onRight() {
                                    super.onRight();
                                    // The dialog gets the parsed items and a date from
                                    // DateUtil.getDateFromNow. It is built again on every tap, so
                                    // earlier choices are not kept between taps.
                                    ScreeningDialog dialog = new ScreeningDialog(WebActivity.this, list, DateUtil.getDateFromNow(6, 0));
                                    dialog.setLinstener(new ScreeningDialog.Linstener() {
                                        @Override
                                        public void onSure(Map<String, String> map) {
                                            dialog.dismiss();
                                            // The chosen values go to the page as a JSON object
                                            // string inside single quotes passed to rightResult.
                                            String json = gson.toJson(map);
                                            mWebView.loadUrl("javascript:rightResult('" + json + "')");
                                        }

                                        @Override
                                        public void onCancle() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(WebActivity.this);
                                }
                            });
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void getCollectGoods(String goodsId) {
            // The lookup runs on the bridge thread, and only the WebView call is posted to the UI
            // thread. A match is passed as a JSON object; no match gives an empty string.
            CollectGoodsHelper helper = new CollectGoodsHelper();
            CollectGoods collectGoods = helper.getCollectGoods(goodsId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (collectGoods != null) {
                        mWebView.loadUrl("javascript:collectGoodsResult(" + new Gson().toJson(collectGoods) + ")");
                    } else {
                        mWebView.loadUrl("javascript:collectGoodsResult('')");
                    }
                }
            });
        }

        @JavascriptInterface
        public void enableAssistantLocation() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ACache aCache = ACache.getInstance(BaseApplication.Companion.context());
                    String la = aCache.get("location_latitude");
                    String lo = aCache.get("location_longitude");
                    String ra = aCache.get("location_radius");
                    String ty = aCache.get("location_coorType");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("window.localStorage.setItem('location_latitude','" + la + "');", null);
                        mWebView.evaluateJavascript("window.localStorage.setItem('location_longitude','" + lo + "');", null);
                    } else {
                        mWebView.loadUrl("javascript:localStorage.setItem('location_latitude','" + la + "');");
                        mWebView.loadUrl("javascript:localStorage.setItem('location_longitude','" + lo + "');");
                    }
                    XLog.e("enableAssistantLocation---------------------" + la + "--------------------" + lo + "--------------" + ra + "-------------" + ty + "-------");
                    RxPermissions rxPermissions = new RxPermissions(WebActivity.this);
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        startLocaion();
                                    } else {
                                        ActivityCompat.requestPermissions(WebActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 501);
                                    }
                                }
                            });
                }
            });
        }

        @JavascriptInterface
        public void scanQRCode() {
            // Opens the scanner with request code 200. onActivityResult escapes the result and
            // sends it to scanQRCodeResult, the same way as the hardware barcode path.
            PermissionsUtil.INSTANCE.enterScanActivityForResult(WebActivity.this, CaptureActivity.class, null, 200);
        }

        @JavascriptInterface
        public void reLogin() {
            Lennon.Companion.requserLogin();
        }

        @JavascriptInterface
        public void wxEntry(String userName, String path) {
            // Launches the release type of the mini program when the page gives no type.
            wxEntry(userName, path, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
        }

        @JavascriptInterface
        public void wxEntry(String userName, String path, int miniprogramType) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            if (TextUtils.isEmpty(userName)) {
                toast("请传入小程序原始ID");
                return;
            }
            req.userName = userName;
            if (!TextUtils.isEmpty(path)) {
                req.path = path;
            }
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
        }

        @JavascriptInterface
        public void getVersion() {
            // The version code is inserted as a numeric literal, so version() gets a number, not a
            // string.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:version(" + VersionUtill.getVersionCode(WebActivity.this) + ")");
                }
            });
        }

        @JavascriptInterface
        public void getShopQRCodes() {
            // Collects each shop's QR code in list order and passes the list to shopQRCodes as a
            // JSON array.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<Shop> shops = UserHelper.getInstance().getShop();
                    List<String> shopQR = new ArrayList<>();
                    for (Shop shop : shops) {
                        shopQR.add(shop.getShopQRCode());
                    }
                    mWebView.loadUrl("javascript:shopQRCodes(" + JsonUtils.listToJsonString(shopQR) + ")");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 501) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocaion();
            } else {
                toast("未获取到定位授权，可能导致定位不准确", new ToastRunnable() {
                    @Override
                    public void function() {
                        mWebView.loadUrl("javascript:enableAssistantLocation(false)");
                    }
                });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.disableAssistantLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        closeProgressDialog();
        super.onDestroy();
    }

    @JavascriptInterface
    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 321) {
            if (resultCode == RESULT_OK) {
                if (uploadMessage != null) {
                    Uri result = data == null ? null : data.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    Uri result = data == null ? null : data.getData();
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            } else if (resultCode == RESULT_CANCELED) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            }
        }
        if (requestCode == 210 && resultCode == 1) {
            String pass = data.getStringExtra("pass");
            getP().checkSecondaryPass(pass, showCheckDialog());
            return;
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String resultStr = "";
            if (data != null && data.getStringExtra("result") != null) {
                resultStr = data.getStringExtra("result");
            }
            XLog.e("result:   " + resultStr);
            mWebView.loadUrl("javascript:scanQRCodeResult('" + resultStr.replace("\\", "\\\\").replace("'", "\\'") + "')");
        }
        //H5人脸核身,在onActivityResult方法下添加
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }




    public static void synCookies(Context context, String webUrl) {
        // Clears session cookies, then copies every cookie the Application holds onto webUrl. Only
        // name=value is copied, so attributes such as path or expiry are lost. Before API 21
        // CookieSyncManager is created and synced; from 21 on, flush writes the store.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT < 21) {
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.removeSessionCookies(null);
        }
        List<okhttp3.Cookie> cookies = Application.Companion.getCookie();
        for (int i = 0; i < cookies.size(); i++) {
            okhttp3.Cookie cookie1 = cookies.get(i);
            cookieManager.setCookie(webUrl, cookie1.name() + "=" + cookie1.value());
        }
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    private void setCookie(String url, String cookie) {
        // The test is strictly greater than 21, so on API 21 itself the write goes through
        // CookieSyncManager.sync instead of flush.
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT > 21) {
            cookieManager.flush();
        } else {
            cookieSyncManager.sync();
        }
    }


    public void startLocaion() {
        // With a client ready, location always restarts and is linked to the WebView. The page
        // gets enableAssistantLocation(false) when the GPS provider is off, after a toast, and
        // true otherwise. Without a client, it tries to build one: on failure it reports false; on
        // success it calls itself once, now with a client present.
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (mLocationClient != null) {
            if (!alm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                toast("未打开位置开关，可能导致定位失败或定位不准", new ToastRunnable() {
                    @Override
                    public void function() {
                        mLocationClient.restart();
                        mLocationClient.enableAssistantLocation(mWebView);
                        mWebView.loadUrl("javascript:enableAssistantLocation(false)");
                    }
                });
            } else {
                mLocationClient.restart();
                mLocationClient.enableAssistantLocation(mWebView);
                mWebView.loadUrl("javascript:enableAssistantLocation(true)");
            }
        } else {
            try {
                LocationClient.setAgreePrivacy(true);
                mLocationClient = new LocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mLocationClient == null) {
                mWebView.loadUrl("javascript:enableAssistantLocation(false)");
                toast("初始化定位工具失败");
            } else {
                startLocaion();
            }
        }
    }
}
