package com.galnotia.cn.utill.utill;

import android.app.Application;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * Opens an uncompressed asset (e.g. "sound/tts_1.mp3") for a MediaPlayer.
     */
    public static AssetFileDescriptor getAssetFileDescription(Application application, String assetName) throws IOException {
        return application.getAssets().openFd(assetName);
    }
}
