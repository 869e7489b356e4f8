/*
 * Contract for objects that supply a QR code URL and a file name.
 */
package com.galnotia.zxing.bean;

public interface QRCodeBean {
    String getQRCodeUrl();
    String getFileName();
}
