/*
 * Hosts a page in a WebView and connects it to native features. initData reads the "url" and
 * "isHideHead" extras and may rewrite the URL's host. initUi then binds the views, configures the
 * WebView through initWebView and loads the URL, so initData must run first. The page calls native
 * code through two JavaScript interfaces: this activity as "backClickListener" and an hmgjBridge
 * as "hmgjBridge". Native code answers by loading "javascript:" URLs that call page functions such
 * as scanQRCodeResult or xsmAuth. The page can change the handBarCode flag, isHideHead and the
 * head bar listener; request code 210 links secondary password entry to onActivityResult.
 */
package com.seltanix.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltanix.common.R;
import com.seltanix.common.application.Application;
import com.seltanix.common.bean.AdminAuthUser;
import com.seltanix.common.bean.Screening;
import com.seltanix.common.bean.Shop;
import com.seltanix.common.dao.CollectGoods;
import com.seltanix.common.databinding.ActivityWebWithoutPhotoBinding;
import com.seltanix.common.db.CollectGoodsHelper;
import com.seltanix.common.dialog.CheckDialog;
import com.seltanix.common.dialog.ScreeningDialog;
import com.seltanix.common.helper.UserHelper;
import com.seltanix.common.net.ApiService;
import com.seltanix.common.net.NetProvide;
import com.seltanix.common.present.PresentActivityWebWithoutPhoto;
import com.seltanix.common.utill.BarCodeKeyEventHelper;
import com.seltanix.common.utill.CommonUtill;
import com.seltanix.common.utill.PayUtill;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.base.BaseActivity;
import com.galnotia.cn.utill.base.BaseApplication;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.cn.utill.dialog.CommonAlertDialog;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;
import com.galnotia.cn.utill.utill.JsonUtils;
import com.galnotia.cn.utill.utill.Utill;
import com.galnotia.cn.utill.utill.VersionUtill;
import com.galnotia.cn.utill.utill.time.DateUtil;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;
import com.galnotia.speech.SpeechUtill;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class WebWithoutPhotoActivity extends BaseActivity<PresentActivityWebWithoutPhoto, ActivityWebWithoutPhotoBinding> {

    /**
     * Every native-to-page callback in this class goes through this view with
     * loadUrl("javascript:..."), so it must be bound in initUi before any bridge method or
     * activity result arrives.
     */
    private CustomWebView mWebView;

    public HeadBar headBar;
    public ProgressBar mProgressBar;
    public FrameLayout layout;

    /**
     * Set from the Intent in initData and loaded in initUi; addCookie also uses it to derive the
     * host that receives the cookies.
     */
    public String url;
    /**
     * Starts from the Intent extra and changes when the page calls hideHead or showHead. It is
     * passed on to every activity opened from a new window, so child pages keep the same header
     * state.
     */
    public boolean isHideHead = false;

    /**
     * False until the page calls hmgjBridge.handBarCode; nothing in this class sets it back, so
     * scanner mode stays on for the rest of the activity's life.
     */
    private boolean handBarCode = false;

    /**
     * Collects key events from a scanner that types like a keyboard. A finished non-empty code is
     * escaped and handed to the page's scanQRCodeResult.
     */
    private final BarCodeKeyEventHelper barCodeKeyEventHelper = new BarCodeKeyEventHelper(new BarCodeKeyEventHelper.OnBarCodeListener() {
        @Override
        public void onBarCodeDone(String code) {
            if (!TextUtils.isEmpty(code)) {
                XLog.e("code:" + code);
                mWebView.loadUrl("javascript:scanQRCodeResult('" + escapeJs(code) + "')");
            }
        }
    });

    /**
     * 转义字符串，使其可安全放入js单引号字符串中
     */
    private static String escapeJs(String text) {
        // Backslashes must be doubled first, otherwise the backslashes added before quotes would
        // be doubled as well. Example: a'b\ becomes a'b\\ and then a\'b\\, which is a valid
        // single-quoted JS literal.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
        initUi();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        XLog.e("handBarCode--------------" + handBarCode);
        // Only in scanner mode does the helper see the key. If it consumes the event, returning
        // true keeps the activity and the WebView from receiving it; otherwise normal dispatch
        // goes on.
        if (event != null && handBarCode) {
            if (barCodeKeyEventHelper.dispatchKeyEvent(event, null))
                return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Status value from CheckDialog that makes showCheckDialog ask for the secondary password
     * again.
     */
    public static final int CheckError = 290;


    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Shows the dialog and returns it so onActivityResult can give it to the password check. On
     * CheckError the dialog closes and password entry reopens with request code 210 on the current
     * activity, so the result comes back through the same 210 branch.
     */
    public CheckDialog showCheckDialog() {
        CheckDialog dialog = new CheckDialog(this);
        dialog.setListener(new CheckDialog.Listener() {
            @Override
            public void clickStatus(int status) {
                if (status == CheckError) {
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

    /**
     * Both cookies are written for the host of url before levelPassword runs, so the page sees the
     * token on its next request.
     */
    public void addCookie(String category) {
        setCookie(getDomain(url), "secondary_password_token=" + category);
        setCookie(getDomain(url), "v=1");
        mWebView.loadUrl("javascript:levelPassword()");
    }

    /**
     * The three overloads below all end in a Bundle whose "url" and "isHideHead" keys are exactly
     * the keys initData reads.
     */
    @SuppressLint("AddJavascriptInterface")
    public static void into(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        into(context, bundle);
    }

    @SuppressLint("AddJavascriptInterface")
    public static void into(Context context, String url, boolean isHideHead) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHideHead", isHideHead);
        into(context, bundle);
    }

    @SuppressLint("AddJavascriptInterface")
    public static void into(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WebWithoutPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Java picks this overload over the Context one when the argument's static type is Activity;
     * the body does the same thing.
     */
    @SuppressLint("AddJavascriptInterface")
    public static void into(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, WebWithoutPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Called from initData(Bundle) before initUi. A key missing from the extras leaves its field
     * at its default.
     */
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("url")) {
            url = bundle.getString("url", "");
            // Only under the HTTPS service, replaceFirst swaps the first occurrence of the
            // plain-HTTP host prefix for the HTTPS host. URLs without that prefix pass through
            // unchanged.
            if (NetProvide.getService().equals(ApiService.HttpsService)) {
                url = url.replaceFirst("http://logistics.seltanix-zone.com", "https://merchant.seltanix.com.cn");
            }
        }

        if (bundle.containsKey("isHideHead")) {
            isHideHead = bundle.getBoolean("isHideHead", false);
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves one step back in the page history when there is one and consumes the key.
        // With no history the activity finishes, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                XLog.e("--------------onKeyDown");
                webBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Exposed to page scripts as backClickListener.back(); it calls finish() directly from the
     * bridge thread.
     */
    @JavascriptInterface
    public void back() {
        finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initUi() {
        // Views must be bound before initWebView, because its clients write to headBar and
        // mProgressBar.
        layout = findViewById(R.id.normal_webView);
        mProgressBar = findViewById(R.id.web_normal_progressBar);
        mWebView = findViewById(R.id.web_webView);
        headBar = findViewById(R.id.head_bar);
        initWebView(mWebView);
        headBar.setLeftMsg("返回");
        // Makes the left button act like the system back. onPageFinished, hideHeadRight and
        // headRight later replace this listener but keep the same left behaviour.
        headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                super.onLeft();
                onBackPressed();
            }
        });
        if (isHideHead) {
            headBar.setVisibility(View.GONE);
        } else {
            headBar.setVisibility(View.VISIBLE);
        }

        // Loaded last so settings, clients and JavaScript interfaces are all in place before the
        // first page runs.
        mWebView.loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(WebView webView) {
        //声明WebSettings参数对象
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setSaveFormData(true);//保存表单数据
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(false);//不显示屏幕上的缩放控件
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        // Every load goes to the network, even though the app cache is enabled below.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);//开启定位
        webView.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//缓存最多可以有8M
        webSettings.setDomStorageEnabled(true);
        // Together with setSupportMultipleWindows, window.open and target-blank links reach
        // onCreateWindow instead of loading in place.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);//设置  Application Caches 缓存目录

        webSettings.setSupportMultipleWindows(true);//多窗口

        webSettings.setTextZoom(100);//字体不随系统字体大小而改变

        // Runs after all the settings above, so whatever the face-verification helper sets takes
        // precedence.
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());

        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                XLog.e("onPageFinished----" + url);
                // On every finished page the right button is cleared and its click made a no-op,
                // so a "更多" menu from a previous page does not carry over; the new page must call
                // headRight again.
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
                // Only pages under the test or HTTPS service base URL, and only with a logged-in
                // admin user, get the user code stored in localStorage under "loginCode". KitKat
                // and later use evaluateJavascript; older versions load a javascript: URL.
                if (!TextUtils.isEmpty(url) && (url.startsWith(ApiService.TestService.getService().getUrl()) || url.startsWith(ApiService.HttpsService.getService().getUrl()))) {
                    AdminAuthUser user = UserHelper.getInstance().getAdminAuthUser();
                    if (user != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            String js = "window.localStorage.setItem('loginCode','" + user.getUserCode() + "');";
                            view.evaluateJavascript(js, null);
                        } else {
                            view.loadUrl("javascript:localStorage.setItem('loginCode','" + user.getUserCode() + "');");
                        }
                    }
                }
                // The header shows the document title of the page that just finished.
                headBar.setMidMsg(view.getTitle());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every requesting origin without asking the user. Because the
                // grant is not retained, this callback runs again for each request.
                callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // For Android  >= 3.0
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, WebWithoutPhotoActivity.this);
            }

            //For Android  >= 4.1
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, WebWithoutPhotoActivity.this);
            }

            // For Android >= 5.0
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                return WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, WebWithoutPhotoActivity.this, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden at 100 and otherwise shown with the current percentage.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                XLog.e("创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg);
                // This WebView is never added to a layout; it only catches the URL of the new
                // window. Download-host URLs open in an external app through ACTION_VIEW, and any
                // other URL opens in a new WebWithoutPhotoActivity with the current isHideHead.
                // Returning true stops the hidden view from loading.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("http://download.seltanix.com.cn/") || url.startsWith("https://download.seltanix.com.cn/")) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } else {
                            WebWithoutPhotoActivity.into(context, url, isHideHead);
                        }
                        return true;
                    }
                });
                // resultMsg.obj carries the transport; giving it the new view and sending the
                // message completes window creation, and returning true tells the WebView a window
                // was made.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                XLog.e("---------alert----" + message);
                // Shows the alert in the app's dialog. result.confirm() must be called or the
                // page's script stays blocked; OK and the back key both confirm it. Cancelling is
                // disabled, so those two paths are the only ways out.
                CommonAlertDialog dialog = new CommonAlertDialog(WebWithoutPhotoActivity.this);
                dialog.setMsg(message);
                dialog.setDialogListener(new OnAlertDialogListener() {
                    @Override
                    public void onSure() {
                        result.confirm();
                        dialog.dismiss();
                    }
                });
                //自定义按钮返回键事件
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_BACK: {
                                    dialog.dismiss();
                                    result.confirm();
                                    break;
                                }
                            }
                        }
                        // Returning false leaves the dialog's own key handling in place; the
                        // dialog is not cancelable, so back does not dismiss it a second way.
                        return false;
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.disableCancle();
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // OK confirms, so window.confirm returns true; the cancel button or the back key
                // cancels, so it returns false.
                CommonAlertDialog dialog = new CommonAlertDialog(WebWithoutPhotoActivity.this);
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
                //自定义按钮返回键事件
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            switch (event.getKeyCode()) {
                                case KeyEvent.KEYCODE_BACK: {
                                    dialog.dismiss();
                                    result.cancel();
                                    break;
                                }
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
                // window.close from a page goes back one history step instead of closing the
                // activity.
                super.onCloseWindow(window);
                XLog.e("关闭当前窗口");
                webBack();
            }
        });

        //注册供JavaScript调用的对象
        webView.addJavascriptInterface(this, "backClickListener");
        // Page scripts see this bridge as window.hmgjBridge; its annotated methods are the only
        // ones callable from JavaScript.
        webView.addJavascriptInterface(new hmgjBridge(), "hmgjBridge");
    }

    private String getDomain(String url) {
        url = url.replace("http://", "").replace("https://", "");
        if (url.contains("/")) {
            int m = url.indexOf('/');
            url = url.substring(0, m);
        }
        return url;
    }

    /**
     * 添加Cookie信息
     *
     * @param url
     * @param cookie
     */
    private void setCookie(String url, String cookie) {
        // CookieSyncManager is created on every call. API 22 and above use flush(), and API 21 and
        // below use sync(); synCookies splits at a different level.
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager instance = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            instance.sync();
        }
    }

    /**
     * 同步一下cookie
     */
    public static void synCookies(Context context, String url) {
        // Clears session cookies, then copies each cookie from Application.Companion.getCookie as
        // name=value only. Expiry and path are not copied, so the copies become session cookies
        // for url.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT < 21) {
            cookieManager.removeSessionCookie();
        } else {
            cookieManager.removeSessionCookies(null);
        }
        List<Cookie> cookieList = Application.Companion.getCookie();
        for (int i = 0; i < cookieList.size(); i++) {
            Cookie cookie = cookieList.get(i);
            cookieManager.setCookie(url, cookie.name() + "=" + cookie.value());
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Supplies the presenter type bound by BaseActivity's generic parameter.
     */
    @Override
    public PresentActivityWebWithoutPhoto newP() {
        return new PresentActivityWebWithoutPhoto(this);
    }

    /**
     * 处理js方法的类
     */
    public class hmgjBridge {

        @JavascriptInterface
        public void dial(String phone, String name) {
            Utill.INSTANCE.showTel(WebWithoutPhotoActivity.this, phone, name);
        }

        /**
         * 开启扫码枪按键监听
         */
        @JavascriptInterface
        public void handBarCode() {
            // Turns on scanner mode, so dispatchKeyEvent starts routing keys through
            // barCodeKeyEventHelper.
            handBarCode = true;
        }

        @JavascriptInterface
        public void getDeviceId() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the stored "deviceId" (empty when absent) and returns it through
                    // getDeviceIdResult.
                    SharedPref pref = SharedPref.getInstance(BaseApplication.Companion.context());
                    String deviceId = pref.getString("deviceId", "");
                    mWebView.loadUrl("javascript:getDeviceIdResult('" + deviceId + "')");
                }
            });
        }

        /**
         * 向页面返回xsmAuth认证信息
         */
        @JavascriptInterface
        public void getXsmAuth() {
            // Reads the cached "shop" JSON and derives a password from its custId with
            // CommonUtill.getXsmPass. gson.toJson on each string yields a quoted and escaped JS
            // string literal, so both values arrive as proper arguments.
            Gson gson = new Gson();
            Shop shop = gson.fromJson(ACache.getInstance(BaseApplication.Companion.context()).get("shop"), Shop.class);
            String js;
            if (shop != null && !TextUtils.isEmpty(shop.getCustId())) {
                String pass = CommonUtill.getXsmPass(shop.getCustId());
                js = "javascript:xsmAuth(" + gson.toJson(shop.getCustId()) + "," + gson.toJson(pass) + ")";
            } else {
                // With no shop or no custId, xsmAuth receives a single string argument made of one
                // comma.
                js = "javascript:xsmAuth(\",\")";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The script is built on the bridge thread, but loadUrl has to run on the UI
                    // thread.
                    getWebView().loadUrl(js);
                }
            });
        }

        @JavascriptInterface
        public void hideHead() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XLog.e("-----------hideHead");
                    // The flag is updated together with visibility, because new windows read it
                    // when they open child activities.
                    isHideHead = true;
                    headBar.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showHead() {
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
            finish();
        }

        @JavascriptInterface
        public void checkSecondaryPass() {
            // Request code 210 routes the entered password to the first branch of
            // onActivityResult.
            PayUtill.EnterPass(WebWithoutPhotoActivity.this, "请输入二级密码", 210);
        }

        @JavascriptInterface
        public void hideHeadRight() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same reset as in onPageFinished: removes the right button text and makes its
                    // click a no-op.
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
            // Only non-empty text that differs from the literal string "undefind" is spoken.
            if (!TextUtils.isEmpty(text) && !"undefind".equals(text)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpeechUtill.INSTANCE.speech(WebWithoutPhotoActivity.this, text);
                    }
                });

            }
        }

        @JavascriptInterface
        public void headRight(String json) {
            // Expects a JSON array of Screening items. A non-empty list shows a "更多" button that
            // opens ScreeningDialog. On confirm, the selected map is sent as JSON inside single
            // quotes to rightResult. An empty list leaves the header unchanged.
            if (!TextUtils.isEmpty(json) && !"undefined".equals(json)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        List<Screening> screenings = gson.fromJson(json, new TypeToken<List<Screening>>() {
                        }.getType());
                        if (screenings != null && !screenings.isEmpty()) {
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
                                    ScreeningDialog dialog = new ScreeningDialog(WebWithoutPhotoActivity.this, screenings, DateUtil.getDateFromNow(6, 0));
                                    dialog.setLinstener(new ScreeningDialog.Linstener() {
                                        @Override
                                        public void onSure(Map<String, String> hashMap) {
                                            dialog.dismiss();
                                            Gson gson = new Gson();
                                            String json = gson.toJson(hashMap);
                                            mWebView.loadUrl("javascript:rightResult('" + json + "')");
                                        }

                                        @Override
                                        public void onCancle() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show(WebWithoutPhotoActivity.this);
                                }
                            });
                        }
                    }
                });
            }
        }

        /**
         * 根据id获取商品信息
         *
         * @param id
         */
        @JavascriptInterface
        public void getCollectGoods(String id) {
            // The lookup runs on the bridge thread and only the page call moves to the UI thread.
            // A found item is passed as a JSON object argument; otherwise an empty string is
            // passed.
            CollectGoodsHelper collectGoodsHelper = new CollectGoodsHelper();
            CollectGoods goods = collectGoodsHelper.getCollectGoods(id);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (goods != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(goods);
                        mWebView.loadUrl("javascript:collectGoodsResult(" + json + ")");
                    } else
                        mWebView.loadUrl("javascript:collectGoodsResult('')");
                }
            });
        }

        /**
         * 重新登录
         */
        @JavascriptInterface
        public void reLogin() {
            // Delegates the relogin request to Lennon.Companion.requserLogin from the bridge
            // thread.
            Lennon.Companion.requserLogin();
        }

        @JavascriptInterface
        public void getVersion() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The version code goes in as an unquoted numeric argument.
                    mWebView.loadUrl("javascript:version(" + VersionUtill.getVersionCode(WebWithoutPhotoActivity.this) + ")");
                }
            });
        }

        @JavascriptInterface
        public void getShopQRCodes() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Collects each shop's QR code in list order and sends them to shopQRCodes as
                    // a JSON array.
                    List<Shop> list = UserHelper.getInstance().getShop();
                    List<String> qrCodes = new ArrayList<>();
                    for (Shop shop : list) {
                        qrCodes.add(shop.getShopQRCode());
                    }
                    mWebView.loadUrl("javascript:shopQRCodes(" + JsonUtils.listToJsonString(qrCodes) + ")");
                }
            });

        }

    }


    @Override
    protected void onDestroy() {
        // Closes any progress dialog before the base class tears the activity down.
        closeProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean useEventBus() {
        // Tells BaseActivity that this activity uses the event bus.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Password entry (210 with result 1): the "pass" extra and a new CheckDialog go to
        // checkSecondaryPass on the object from getP. The early return keeps this result away from
        // the face-verification helper.
        if (requestCode == 210 && resultCode == 1) {
            String pass = data.getStringExtra("pass");
            CheckDialog dialog = showCheckDialog();
            getP().checkSecondaryPass(pass, dialog);
            return;
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String result = "";
            if (data != null && data.getStringExtra("result") != null)
                result = data.getStringExtra("result");
            XLog.e("result:   " + result);
            mWebView.loadUrl("javascript:scanQRCodeResult('" + escapeJs(result) + "')");
        }
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    public void webBack() {
        // Moves one step back in the page history; used by the back key and by onCloseWindow.
        mWebView.goBack();
    }
}
