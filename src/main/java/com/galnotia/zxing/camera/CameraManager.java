package com.galnotia.zxing.camera;

/**
 * Camera of a classic capture screen, as named by the Capture interface. The app scans through
 * the scan kit (BCaptureActivity2), which drives the camera itself, so nothing here is called.
 */
public class CameraManager {
}
