package com.galnotia.cn.utill.utill;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The id this device reports to the server. It is the system's ANDROID_ID (hex, no "-"); where
 * that is missing, the id saved earlier with {@link #saveDeviceID(String, Context)}, and failing
 * that a new random UUID.
 */
public class GetDeviceId {

    private static final String FILE_NAME = "device_id";

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String saved = readSaved(context);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        return UUID.randomUUID().toString();
    }

    /**
     * Keeps the id in the app's private files.
     */
    public static void saveDeviceID(String deviceId, Context context) {
        if (deviceId == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), FILE_NAME))) {
            out.write(deviceId.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String readSaved(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? null : new String(bytes, 0, read, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
