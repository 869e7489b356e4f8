/*
 * Callbacks a capture screen exposes to the decoding code: it receives decoded results and flash
 * icon updates, supplies the camera manager, viewfinder, handler and config, and finishes with a
 * result.
 */
package com.galnotia.zxing.android;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.Result;
import com.galnotia.zxing.bean.ZxingConfig;
import com.galnotia.zxing.camera.CameraManager;
import com.galnotia.zxing.view.ViewfinderView;

public interface Capture {
    void handleDecode(Result rawResult);

    CameraManager getCameraManager();

    void drawViewfinder();

    void finish();

    void setResult(int resultOk, Intent obtain);

    void switchFlashImg(int flashState);

    Handler getHandler();

    ZxingConfig getZxingConfig();

    ViewfinderView getViewfinderView();
}
