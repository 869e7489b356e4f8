package com.galnotia.zxing.bean;

import java.io.Serializable;

/**
 * Options of a classic (camera + viewfinder) capture screen, as named by the Capture interface.
 * The app scans through the scan kit (BCaptureActivity2), so no option is read.
 */
public class ZxingConfig implements Serializable {
}
