// Small replacement written for this app: the XDroidMvp image loader contract and its options.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ILoader {

    /** Loads url into target; options may be null. */
    void loadNet(ImageView target, String url, Options options);

    /** Loads url and hands the drawable to callback on the main thread; options may be null. */
    void loadNet(Context context, String url, Options options, LoadCallback callback);

    /** Loads a drawable resource into target; options may be null. */
    void loadResource(ImageView target, int resId, Options options);

    class Options {
        /** Resource shown while loading; -1 means none. */
        public int loadingResId;
        /** Resource shown when the load fails; -1 means none. */
        public int loadErrorResId;
        /** How the image is fitted; null leaves it to the target view. */
        public ImageView.ScaleType scaleType;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        /** No placeholder and no error image. */
        public static Options defaultOptions() {
            return new Options(-1, -1);
        }

        public Options scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }
    }
}
