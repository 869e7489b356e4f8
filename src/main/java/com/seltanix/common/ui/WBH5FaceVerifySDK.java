package com.seltanix.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Support for H5 face verification pages in a WebView: the page asks for a video through a file
 * chooser with a "video" accept type; this records one with the front camera and hands it back.
 */
public class WBH5FaceVerifySDK {

    /** Request code of the video recording started for a page. */
    public static final int VIDEO_REQUEST = 0x11;

    private static WBH5FaceVerifySDK instance;

    private ValueCallback<Uri> callbackBelow21;
    private ValueCallback<Uri[]> callback21;

    public static synchronized WBH5FaceVerifySDK getInstance() {
        if (instance == null) instance = new WBH5FaceVerifySDK();
        return instance;
    }

    private WBH5FaceVerifySDK() {
    }

    /**
     * Settings the verification page needs: scripts, DOM storage, file access and media that plays
     * without a tap.
     */
    public void setWebViewSettings(WebView webView, Context context) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Starts a recording when the page asks for a video (old file chooser). Returns whether it did.
     */
    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video")) return false;
        callbackBelow21 = uploadMsg;
        callback21 = null;
        recordVideo(activity);
        return true;
    }

    /**
     * Starts a recording when the page asks for a video (file chooser from Android 5.0 on).
     * Returns whether it did.
     */
    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null) return false;
        boolean video = false;
        for (String type : fileChooserParams.getAcceptTypes()) {
            if (type != null && type.contains("video")) video = true;
        }
        if (!video) return false;
        callback21 = filePathCallback;
        callbackBelow21 = null;
        recordVideo(activity);
        return true;
    }

    private void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Hands the recorded video (or nothing, when cancelled) to the page. Returns whether the result
     * belonged to a recording started here.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) return false;
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (callback21 != null) {
            callback21.onReceiveValue(uri == null ? null : new Uri[]{uri});
            callback21 = null;
        } else if (callbackBelow21 != null) {
            callbackBelow21.onReceiveValue(uri);
            callbackBelow21 = null;
        }
        return true;
    }
}
