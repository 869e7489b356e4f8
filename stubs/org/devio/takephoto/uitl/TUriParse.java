// Small replacement written for this app: turns a photo file into a Uri other apps (camera) and image loaders can use.
package org.devio.takephoto.uitl;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.devio.takephoto.conf.TakePhotoCnf;

import java.io.File;

public final class TUriParse {

    private TUriParse() {
    }

    /**
     * A content Uri for the file through the FileProvider set in TakePhotoCnf; a file Uri when
     * none is set.
     */
    public static Uri getTempUri(Context context, File file) {
        String authority = TakePhotoCnf.getFileProvider();
        if (authority == null) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static Uri getTempUri(Context context, String path) {
        return getTempUri(context, new File(path));
    }
}
