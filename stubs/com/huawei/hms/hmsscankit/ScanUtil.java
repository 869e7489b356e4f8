// Plain stand-in for the scan kit: decodes barcodes and QR codes with zxing.
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.EnumMap;
import java.util.Map;

public final class ScanUtil {

    /** Pictures are scaled down to at most this many pixels on the long side before decoding. */
    private static final int MAX_SIDE = 2048;

    private ScanUtil() {
    }

    /**
     * Decodes the code in the picture. Returns one result, or an empty array when none is found.
     * options: none are read (pass null).
     */
    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, Object options) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        Bitmap source = scaled(bitmap);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        if (source != bitmap) {
            source.recycle();
        }
        Result result = decode(new RGBLuminanceSource(width, height, pixels));
        if (result == null) {
            return new HmsScan[0];
        }
        return new HmsScan[]{toScan(result)};
    }

    static HmsScan toScan(Result result) {
        return new HmsScan(result.getText(), result.getText());
    }

    /** Tries the local-threshold binarizer, then the global one; null when nothing is found. */
    static Result decode(LuminanceSource luminance) {
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance)));
        } catch (NotFoundException e) {
            reader.reset();
        }
        try {
            return reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(luminance)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private static Bitmap scaled(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
