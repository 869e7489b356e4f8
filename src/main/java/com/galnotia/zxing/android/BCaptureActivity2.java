/*
 * Abstract scan screen that embeds a Huawei Scan Kit RemoteView camera preview and passes each
 * decoded value to the subclass through handleDecode. initData builds the header bar, the scan
 * view, the flash toggle and a gallery picker. Every Activity lifecycle, result and permission
 * callback is then forwarded to that same remoteView, so initUi must run before onStart. Camera
 * scans and picked images follow one rule: a first result with a non-empty originalValue pauses
 * scanning and passes its showResult, and anything else passes null. Subclasses call reScan to
 * resume scanning after they handle a result.
 */
package com.galnotia.zxing.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.droidlover.xdroidmvp.log.XLog;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.util.a;
import com.galnotia.cn.utill.base.BaseActivity;
import com.galnotia.cn.utill.base.BasePresent;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.interf.OnHeadBarListener;
import com.galnotia.zxing.R;

import java.io.IOException;

/**
 * Description: 华为kit扫码
 */
public abstract class BCaptureActivity2<P extends BasePresent<?>, E extends ViewBinding> extends BaseActivity<P,E> {

    private static final String TAG = "BCaptureActivity2";
    /**
     * Kept from onCreate so initUi can hand it to remoteView.onCreate.
     */
    Bundle savedState;

    private OrientationEventListener mOrientationListener;
    /**
     * Starts at Integer.MAX_VALUE so the first orientation event can never differ from a real
     * rotation (0 to 3) by exactly 2 and trigger a recreate.
     */
    private int lastRotation = Integer.MAX_VALUE;
    private RemoteView remoteView;
    private ImageView flushBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The no-arg initData runs before initUi, so subclasses can override it to prepare state
        // before the scan view exists.
        initData();
        initUi();
    }

    public void initData(){

    }

    private HeadBar headBar;
    private ImageView img_btn;

    public void initUi(){
        headBar = findViewById(R.id.head_bar);
        headBar.setLeftMsg(R.mipmap.back, "返回");
        headBar.setMidMsg("扫一扫");
        headBar.setOnHeadBarListener(new OnHeadBarListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }
        });

        flushBtn = findViewById(R.id.ivFlash);
        img_btn = findViewById(R.id.img_btn);
        // Scan format passed to the builder; it stays 0 when there is no intent or no
        // ScanFormatValue extra, or when reading it throws.
        int output = 0;
        try {
            if (getIntent() != null) {
                output = getIntent().getIntExtra("ScanFormatValue", 0);
            }
        } catch (NullPointerException e) {
            a.b(TAG, "getIntExtra can not get");
        }
        // 1.build the scan view
        RemoteView.Builder builder = new RemoteView.Builder().setContext(this).setContinuouslyScan(false)
                .setFormat(output).setBoundingBox(null);
        remoteView = builder.build();
        // 2.Declare the callback object
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] scanResults) {
                // Only the first result is used, and only when its originalValue is non-empty.
                // Scanning is then paused so the subclass gets one value until reScan resumes it;
                // any empty or missing result calls handleDecode(null).
                if (scanResults != null && scanResults.length > 0 && scanResults[0] != null && !TextUtils.isEmpty(scanResults[0].originalValue)) {
                    remoteView.pauseContinuouslyScan();

                    handleDecode(scanResults[0].showResult);
                } else {
                    //未获取到信息
                    handleDecode(null);
                }
            }
        });

        // 3. pass the saved state and add the scan view to the layout
        remoteView.onCreate(savedState);
        RelativeLayout linearLayout = findViewById(R.id.ll_top);
        // Index 0 puts the preview first in drawing order, so the other children of ll_top are
        // drawn above it.
        linearLayout.addView(remoteView, 0);

        // The rotation listener is only created on API 28 and later; on older versions
        // mOrientationListener stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startOrientationChangeListener();
        }

        // Sets the flash icon to the light state at startup.
        if (remoteView.getLightStatus()) {
            flushBtn.setImageResource(R.drawable.scankit_flashlight_layer_on);
        } else {
            flushBtn.setImageResource(R.drawable.scankit_flashlight_layer_off);
        }

        img_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 打开相册
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Request code 10 is matched in onActivityResult to decode the chosen image.
                    startActivityForResult(intent, 10);
            }
        });

        setFlashOperation();
    }


    abstract public void handleDecode(String msg);

    private void setFlashOperation() {
        flushBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The state is read before switchLight, so the icon is set to the opposite of the
                // state just read, which is the new state.
                if(remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    flushBtn.setImageResource(R.drawable.scankit_flashlight_layer_off);
                } else {
                    remoteView.switchLight();
                    flushBtn.setImageResource(R.drawable.scankit_flashlight_layer_on);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
        // Null on versions below API 28, where the listener was never created.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request; only request 10 with RESULT_OK is decoded here.
        remoteView.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                // Loads the picked image and decodes it with the same first-result rule as the
                // camera callback; an IOException shows a toast and skips handleDecode.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, null);
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].originalValue)) {
                    remoteView.pauseContinuouslyScan();
                    handleDecode(hmsScans[0].showResult);
                } else {
                    //未获取到信息
                    handleDecode(null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                toast( "抱歉，解析失败,换个图片试试.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The scan kit receives the permission result before the superclass does.
        remoteView.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startOrientationChangeListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                try {
                    int currentRotation = getWindowManager().getDefaultDisplay().getRotation();
                    // Rotations that differ by 2 are a 180-degree flip, for example 1 to 3, and
                    // only that case recreates the activity; 0 to 1 differs by 1 and just updates
                    // lastRotation.
                    if(Math.abs(lastRotation - currentRotation) == 2) {
                        recreate();
                    }
                    lastRotation = currentRotation;
                } catch (RuntimeException e) {
                    XLog.e(TAG, "onOrientationChanged: RuntimeException");
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Resumes the scanning that was paused after a successful result.
     */
    public void reScan() {
        remoteView.resumeContinuouslyScan();
    }
}
