// Small replacement written for this app: the XDroidMvp image loader, handing on to Glide.
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        Glide.with(target).load(url).apply(requestOptions(options)).into(target);
    }

    @Override
    public void loadNet(Context context, String url, Options options, final LoadCallback callback) {
        Glide.with(context).load(url).apply(requestOptions(options)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (callback != null) {
                    callback.onLoadReady(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load hands on the error image when the options name one, else reports the failure.
                if (callback != null && errorDrawable != null) {
                    callback.onLoadReady(errorDrawable);
                } else if (callback != null) {
                    callback.onLoadFailed();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadResource(ImageView target, int resId, Options options) {
        Glide.with(target).load(resId).apply(requestOptions(options)).into(target);
    }

    private static RequestOptions requestOptions(Options options) {
        RequestOptions result = new RequestOptions();
        if (options == null) {
            return result;
        }
        if (options.loadingResId != -1) {
            result = result.placeholder(options.loadingResId);
        }
        if (options.loadErrorResId != -1) {
            result = result.error(options.loadErrorResId);
        }
        if (options.scaleType != null) {
            switch (options.scaleType) {
                case CENTER_CROP:
                    result = result.centerCrop();
                    break;
                case CENTER_INSIDE:
                    result = result.centerInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    result = result.fitCenter();
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
