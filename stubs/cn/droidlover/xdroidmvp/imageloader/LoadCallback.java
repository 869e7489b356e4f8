// Small replacement written for this app: the XDroidMvp callback that receives a loaded image.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.drawable.Drawable;

public abstract class LoadCallback {
    /** Called on the main thread with the loaded image, never with null. */
    public abstract void onLoadReady(Drawable drawable);

    /** Called on the main thread when the image could not be loaded and no error image was set. */
    public void onLoadFailed() {
    }
}
