/*
 * Shows one agreement page in a WebView and makes the user read it before agreeing. The agree
 * button starts disabled. A countdown, whose finish enables it, begins only when the page has
 * loaded without error and has been scrolled to its bottom, or already fits. The flag field keeps
 * the countdown to one start per agreement. nextAgreement resets the flag, checkbox and button
 * when the caller moves to another agreement. show loads the URL built by getUrl, the back key is
 * consumed, and both buttons report to the Listener, which decides what happens next.
 */
package cn.com.seltanix.merchant.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.Agreement;
import cn.droidlover.xdroidmvp.log.XLog;

import com.seltanix.base.ui.WebActivity;
import com.seltanix.common.bean.Shop;
import com.seltanix.common.net.ApiService;
import com.seltanix.common.net.NetProvide;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.conf.Lennon;
import com.galnotia.cn.utill.dialog.CommonAlertDialog;
import com.galnotia.cn.utill.dialog.OnAlertDialogListener;
import com.galnotia.cn.utill.utill.CountdownUtill;

import net.qiujuer.genius.ui.widget.Button;

public class AgreementDialog extends Dialog {
    private TextView num;
    private CustomWebView webView;
    private Shop shop;
    private Button disagree, agree;
    /**
     * Set by either error callback, or by a page title containing "error". onPageFinished reads it
     * to choose between the page and the error view. It is cleared when the error view is tapped.
     */
    private boolean loadError = false;
    private LinearLayout loadErrorView;
    private ProgressBar progress;
    private Listener listener;
    private Agreement agreement;
    private Activity context;
    private CheckBox checkBox;
    private TextView hint;
    /**
     * True once the countdown has started for the current agreement, so repeated scroll and
     * page-finished events do not start it again. nextAgreement sets it back to false.
     */
    private boolean flag = false;
    private CountdownUtill countdownUtill;

    public AgreementDialog(Activity context, Agreement agreement, Shop shop) {
        super(context);
        this.context = context;
        this.shop = shop;
        this.agreement = agreement;
        setContentView(R.layout.dialog_agreement);
        initView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void initView() {
        checkBox = findViewById(R.id.dialog_agreement_check);
        loadErrorView = findViewById(R.id.web_load_error);
        webView = findViewById(R.id.dialog_agreement_webView);
        num = findViewById(R.id.dialog_agreement_num);
        disagree = findViewById(R.id.dialog_agreement_disagree);
        agree = findViewById(R.id.dialog_agreement_agree);
        progress = findViewById(R.id.dialog_agreement_progress);
        hint = findViewById(R.id.dialog_agreement_hint);
        // Without a hint from the agreement, the layout's own text stays.
        if (!TextUtils.isEmpty(agreement.getHint())) {
            hint.setText(agreement.getHint());
        }
        // The countdown gets 3000 ms with 1000 ms steps and the agree button. Its finish callback
        // restores the plain label and enables the button, which is the only place in this class
        // that enables it.
        countdownUtill = new CountdownUtill(context, 3000, 1000, agree, () -> {
            agree.setText("同意");
            agree.setEnabled(true);
        });
        // These text pieces are handed to the countdown, which also holds the agree button.
        countdownUtill.setStartString("同意(");
        countdownUtill.setEndString(")");

        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(false);
        ws.setSaveFormData(true);
        ws.setSupportZoom(true);//支持缩放
        ws.setBuiltInZoomControls(true);//启用内置缩放装置
        ws.setDisplayZoomControls(false); //去掉显示默认的缩放按钮
        ws.setAppCacheEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setUseWideViewPort(true);
        ws.setSavePassword(false);
        ws.setAllowFileAccess(true);
        // Access from file URLs to other files and origins is turned on only when
        // Lennon.Companion.isTest() returns true.
        if (Lennon.Companion.isTest()) {
            ws.setAllowFileAccessFromFileURLs(true);
            ws.setAllowUniversalAccessFromFileURLs(true);
        }
        ws.setDatabaseEnabled(true);
        ws.setGeolocationEnabled(true);
        webView.setInitialScale(1);
        ws.setJavaScriptEnabled(true);
        ws.setBlockNetworkImage(false);
        ws.setAppCacheMaxSize(1024 * 1024 * 8);
        ws.setDomStorageEnabled(true); // 打开本地DOM缓存
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        String appCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCacheDir);
        ws.setSupportMultipleWindows(true);
        // Text zoom is fixed at 100 so the system font-size setting does not resize the agreement
        // text.
        ws.setTextZoom(100);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            /***
             * 多窗口的问题
             *
             * @param view webView
             * @param isDialog 是否为弹窗
             * @param isUserGesture 是否用户手动操作
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                XLog.e("创建新窗口：" + isDialog + ";" + isUserGesture + ";" + resultMsg);
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at 100 and shows for any lower value. onPageFinished reads the
                // bar's progress to tell whether loading reached 100.
                if (newProgress == 100) {
                    XLog.e("-----------onProgressChanged 100---" + Looper.myLooper().getThread().getName());
                    progress.setProgress(newProgress);
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Any non-empty title containing "error" in any letter case, for example "404
                // Error", marks the load as failed.
                if (TextUtils.isEmpty(title) == false) {
                    if (title.toLowerCase().contains("error")) {
                        loadError = true;
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored. Only a main-frame failure
                // marks the page failed.
                if (request.isForMainFrame()) {
                    loadError = true;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older per-URL error callback marks failure for every error it receives,
                // with no main-frame check.
                loadError = true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On failure the WebView is hidden and the retry view takes its place.
                if (loadError) {
                    view.setVisibility(View.GONE);
                    loadErrorView.setVisibility(View.VISIBLE);
                } else {
                    XLog.e("-----------onPageFinished---" + Looper.myLooper().getThread().getName() + "-------------------" + url);

                    view.setVisibility(View.VISIBLE);
                    loadErrorView.setVisibility(View.GONE);
                    // A page that fits without scrolling never fires a scroll change, so this
                    // check lets such a page start the countdown on load. Progress must be 100,
                    // the view must be unable to scroll further down, and scrollEnd must agree.
                    if (progress.getProgress() == 100 && !webView.canScrollVertically(1) && scrollEnd()) {
                        // The countdown starts only while agree is still disabled and flag is
                        // false. Setting flag afterwards stops later events from restarting it.
                        if (!agree.isEnabled()) {
                            if (!flag) {
                                countdownUtill.start();
                            }
                            flag = true;
                        }
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the download host are handed to an outside handler through ACTION_VIEW.
                // Every other link opens in WebActivity, with the URL in the bundle under "url".
                if (url.startsWith("http://download.example/") || url.startsWith("https://download.example/")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    context.startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    WebActivity.into(context, bundle);

                }
                // Returning true for every link keeps this WebView on the agreement page itself.
                return true;////返回true，当不想让当前webview  打开页面。
            }
        });
        // Runs the same end-of-content check as onPageFinished on every scroll change, so reaching
        // the bottom by scrolling starts the countdown.
        webView.setOnCustomScroolChangeListener((l, t, oldl, oldt) -> {
            if (!webView.canScrollVertically(1) && scrollEnd()) {
                if (!agree.isEnabled()) {
                    if (!flag) {
                        countdownUtill.start();
                    }
                    flag = true;
                }
            }
        });
        // Agree begins disabled, and only the countdown's finish callback enables it.
        agree.setEnabled(false);
        checkBox.setText("已阅读并同意《" + agreement.getName() + "》");
        agree.setOnClickListener(v -> {
            // Agreeing needs both the enabled button and the ticked box. With the box ticked but
            // no listener set, the click does nothing.
            if (checkBox.isChecked()) {
                if (listener != null) {
                    listener.onSure(agreement);
                }
            } else {
                CommonAlertDialog alertDialog = new CommonAlertDialog(context);
                alertDialog.setMsg("请勾选同意本协议");
                // The alert keeps only its confirm button, and confirming just closes the alert,
                // leaving this dialog as it was.
                alertDialog.disableCancle();
                alertDialog.setDialogListener(new OnAlertDialogListener() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
        disagree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
        // Consumes back-key events so back cannot close the dialog. All other keys pass through.
        setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // The counter stays hidden until a caller supplies text through setNum.
        num.setVisibility(View.GONE);
        // Retrying clears the error flag before reloading, so the next onPageFinished can show the
        // page instead of the error view again.
        loadErrorView.setOnClickListener(view -> {
            loadError = false;
            loadErrorView.setVisibility(View.GONE);
            webView.reload();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog width becomes 95% of the display width: a 1080 px display gives 1026 px. The
        // height is left as it was.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point point = new Point();
        d.getSize(point);
        params.width = (int) ((double) point.x * 0.95);
        getWindow().setAttributes(params);
    }

    /**
     * The content height is scaled to view pixels and floored, and the bottom counts as reached
     * within 10 px. Example: content 1000 at scale 2.0 gives 2000. With a height of 800, a scrollY
     * of 1190 gives 1990, which is at least 1990, so the result is true.
     */
    public boolean scrollEnd() {
        // webcontent为webview的整体高度，这里要*scale获取实际高度
        int webcontent = (int) Math.floor(webView.getContentHeight() * webView.getScale());
        // webnow为当前webView的大小，基本等于整体大小
        int webnow = webView.getMeasuredHeight();
        // 获取到了web内容实际大小，可根据自己需求设置误差大小
        if (webView.getScrollY() + webnow >= webcontent - 10) {
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // The URL is loaded on each show, so showing the dialog again reloads the page.
        webView.loadUrl(getUrl());
    }

    /**
     * An empty URL or one not starting with "http" falls back to the bundled error page in the
     * assets.
     */
    public String getUrl() {
        String url = agreement.getUrl();
        if (TextUtils.isEmpty(agreement.getUrl())) {
            return "file:///android_asset/err.html";
        }
        if (agreement.getUrl().startsWith("http") == false) {
            return "file:///android_asset/err.html";
        }
        // Only when the HTTPS service is in use is the first occurrence of the logistics-host
        // prefix swapped for the merchant HTTPS host. Other URLs pass unchanged.
        if (NetProvide.getService().equals(ApiService.HttpsService)) {
            url = url.replaceFirst("http://logistics.example", "https://merchant.example");
        }
        // The shop code is appended with "&" if the URL already has a query and with "?"
        // otherwise. For example, ".../a?x=1" becomes ".../a?x=1&shopQRCode=" plus the code.
        if (shop != null) {
            if (url.contains("?")) {
                return url + "&shopQRCode=" + shop.getShopQRCode();
            } else {
                return url + "?shopQRCode=" + shop.getShopQRCode();
            }
        }
        return url;
    }

    /**
     * Sets the counter text supplied by the caller and makes the counter visible, since initView
     * hides it.
     */
    public void setNum(String s) {
        num.setText(s);
        num.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to another agreement in the same dialog. The box is unticked and agree disabled so
     * the new page must be read again, and clearing flag lets the countdown start once more for
     * it.
     */
    public void nextAgreement(Agreement data) {
        this.agreement = data;
        flag = false;
        checkBox.setChecked(false);
        checkBox.setText("已阅读并同意《" + agreement.getName() + "》");
        agree.setEnabled(false);
        webView.loadUrl(getUrl());
        agree.setEnabled(false);
    }

    public interface Listener {
        void onSure(Agreement data);

        void onCancle();
    }
}
