package com.galnotia.cn.utill.utill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for uploads.
 */
public class PictureUtil {

    /**
     * Writes a JPEG copy of the picture at the given quality (0-100) to a new file in the temp
     * folder (the app's cache folder on Android) and returns its path. A picture that cannot be
     * read or written gives back the original path, so the original is sent.
     */
    public static String compressImage(String filePath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return filePath;
        }
        try {
            File out = File.createTempFile("compress_", ".jpg");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            bitmap.recycle();
        }
    }
}
