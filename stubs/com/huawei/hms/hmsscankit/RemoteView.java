// Plain stand-in for the scan kit: a camera preview that decodes barcodes and QR codes with zxing.
package com.huawei.hms.hmsscankit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.huawei.hms.ml.scan.HmsScan;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera and decodes its frames on a worker thread. After a result, a
 * non-continuous view stops decoding; pauseContinuouslyScan()/resumeContinuouslyScan() stop and
 * restart decoding. The hosting activity forwards its lifecycle and permission results; the view
 * asks for the camera permission itself when it is missing.
 */
public class RemoteView extends FrameLayout implements SurfaceHolder.Callback {

    private static final String TAG = "RemoteView";
    private static final int REQUEST_CAMERA = 0x5C01;
    private static final int PREFERRED_WIDTH = 1280;
    private static final int PREFERRED_HEIGHT = 720;

    private final Activity activity;
    private final boolean continuouslyScan;
    private final SurfaceView surfaceView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResultCallback callback;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private Camera camera;
    private int cameraOrientation;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean torchOn;
    private volatile boolean scanning = true;
    private volatile boolean decoding;

    private RemoteView(Activity activity, boolean continuouslyScan) {
        super(activity);
        this.activity = activity;
        this.continuouslyScan = continuouslyScan;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView = new SurfaceView(activity);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
        decodeThread = new HandlerThread("scan-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    public void onStart() {
        if (!hasCameraPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    public void onResume() {
        resumed = true;
        openCamera();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    public void onStop() {
    }

    public void onDestroy() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /** Stops decoding frames (the preview keeps running). */
    public void pauseContinuouslyScan() {
        scanning = false;
    }

    /** Decodes frames again. */
    public void resumeContinuouslyScan() {
        scanning = true;
        requestFrame();
    }

    /** Whether the torch is on. */
    public boolean getLightStatus() {
        return torchOn;
    }

    /** Turns the torch on when off, off when on. */
    public void switchLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = torchOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            if (modes == null || !modes.contains(mode)) {
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            torchOn = !torchOn;
        } catch (RuntimeException e) {
            Log.w(TAG, "switching the light failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void openCamera() {
        if (camera != null || !resumed || !surfaceReady || !hasCameraPermission()) {
            return;
        }
        try {
            int id = backCameraId();
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            int degrees = displayDegrees();
            cameraOrientation = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(cameraOrientation);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = previewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            torchOn = false;
            requestFrame();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "opening the camera failed", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            torchOn = false;
        }
    }

    private void requestFrame() {
        if (camera != null && scanning && !decoding) {
            camera.setOneShotPreviewCallback(this::onFrame);
        }
    }

    private void onFrame(byte[] data, Camera frameCamera) {
        if (data == null || decodeHandler == null || !scanning) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        final int rotation = cameraOrientation;
        decoding = true;
        decodeHandler.post(() -> {
            Result result = decodeFrame(data, width, height, rotation);
            mainHandler.post(() -> {
                decoding = false;
                if (result != null && scanning && callback != null) {
                    if (!continuouslyScan) {
                        scanning = false;
                    }
                    // Each call reports exactly one code, made from the decoded text alone. The
                    // library can report several codes from one frame, and each of its results
                    // also carries the code format and position.
                    callback.onResult(new HmsScan[]{ScanUtil.toScan(result)});
                }
                requestFrame();
            });
        });
    }

    /** Decodes the frame's luminance plane, turned upright first when the preview is turned. */
    private static Result decodeFrame(byte[] data, int width, int height, int rotation) {
        byte[] plane = data;
        int w = width;
        int h = height;
        if (rotation == 90 || rotation == 270) {
            plane = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int target = rotation == 90 ? x * height + (height - 1 - y) : (width - 1 - x) * height + y;
                    plane[target] = data[y * width + x];
                }
            }
            w = height;
            h = width;
        }
        return ScanUtil.decode(new PlanarYUVLuminanceSource(plane, w, h, 0, 0, w, h, false));
    }

    private int displayDegrees() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    private static Camera.Size previewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) PREFERRED_WIDTH * PREFERRED_HEIGHT);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    public static class Builder {

        private Activity activity;
        private boolean continuouslyScan = true;

        public Builder() {
        }

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuouslyScan) {
            this.continuouslyScan = continuouslyScan;
            return this;
        }

        /** The code formats to look for; the stand-in reads every format zxing knows. */
        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        /** The scanning frame; the stand-in decodes the whole preview. */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, continuouslyScan);
        }
    }
}
