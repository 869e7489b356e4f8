/*
 * Fetches the file at url, naming it after the URL's last path segment. onBind decides on the
 * caller's thread whether an existing file counts as done or is deleted. A worker thread then
 * streams the body into a ".part" file and renames it only after the whole body is read. Listener
 * calls made from the worker are posted to the main looper.
 */
package com.galnotia.cn.utill.version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galnotia.cn.utill.bean.Download;
import com.galnotia.cn.utill.conf.Lennon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the app update) into the app's file folder (Lennon.getFilePathName()),
 * reporting progress, completion and failure to the listener on the main thread.
 * onBind starts the download.
 */
public class DownLoad {

    public interface DownLoadListener {
        void update(Download download);

        void downloadCompleted(File outFile);

        void downloadError(File outFile);
    }

    private final Context context;
    private final String url;
    private final boolean overwrite;
    private final DownLoadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * @param overwrite true: an earlier file of the same name is deleted and fetched again;
     *                  false: an earlier file is taken as complete
     */
    public DownLoad(Context context, String url, boolean overwrite, DownLoadListener listener) {
        this.context = context;
        this.url = url;
        this.overwrite = overwrite;
        this.listener = listener;
    }

    /** Starts the download on a background thread. */
    public void onBind(Intent intent) {
        final File outFile = new File(Lennon.getFilePathName(), fileName());
        // When the file exists and overwrite is false, downloadCompleted runs at once on the
        // calling thread, before onBind returns, and nothing is fetched.
        if (outFile.exists()) {
            if (overwrite) {
                outFile.delete();
            } else {
                listener.downloadCompleted(outFile);
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(outFile);
            }
        }, "DownLoad").start();
    }

    private String fileName() {
        String name = Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(name) ? context.getPackageName() + ".apk" : name;
    }

    private void download(final File outFile) {
        // Writing to a side file keeps a half-written download from sitting at outFile, where a
        // later call with overwrite false would take it as complete.
        File part = new File(outFile.getPath() + ".part");
        try {
            File dir = outFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, so it takes the same
            // error path as a network failure.
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            // This is -1 when the server sends no length.
            long total = body.contentLength();
            long read = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Percent of the known length: 4096 of 8192 bytes gives 50. With an unknown
                    // length it stays 0 until the final update.
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    // Only a change in percent is posted, so the main thread gets one update per
                    // step rather than one per 8 KB buffer.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postUpdate(progress, read, total);
                    }
                }
            }
            if (!part.renameTo(outFile)) {
                throw new IOException("Cannot move " + part + " to " + outFile);
            }
            // The final 100% update. For an unknown length the total reported is the bytes read.
            postUpdate(100, read, total > 0 ? total : read);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.downloadCompleted(outFile);
                }
            });
        } catch (IOException | RuntimeException e) {
            // Only the partial file is removed. The listener still gets outFile, which need not
            // exist.
            part.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.downloadError(outFile);
                }
            });
        }
    }

    private void postUpdate(int progress, long current, long total) {
        // Each post gets its own Download, because the runnable reads it later on the main thread.
        final Download download = new Download();
        download.setProgress(progress);
        download.setCurrentFileSize(current);
        download.setTotalFileSize(total);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.update(download);
            }
        });
    }
}
