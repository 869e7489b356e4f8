/*
 * Holds typed references to the views of the error layout: a loading animation, an image and a
 * text. Both inflate methods create the view tree and hand it to bind. bind looks up each required
 * child by id and builds the binding, or throws naming the first id it could not find. The layout
 * root is a LinearLayout and is exposed twice, as the root and as layoutError.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;

import net.qiujuer.genius.ui.widget.Loading;

public final class ViewErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Loading errorAnimProgress;

  @NonNull
  public final ImageView errorIgv;

  @NonNull
  public final TextView errorTv;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutError;

  private ViewErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Loading errorAnimProgress, @NonNull ImageView errorIgv, @NonNull TextView errorTv,
      @NonNull LinearLayout layoutError) {
    this.rootView = rootView;
    this.errorAnimProgress = errorAnimProgress;
    this.errorIgv = errorIgv;
    this.errorTv = errorTv;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView afterward. With a null parent the inflater has no parent to build the XML root's
    // layout params from.
    View root = inflater.inflate(R.layout.view_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // exception below names the first missing view. Views are checked in the order progress,
    // image, text.
    missingId: {
      id = R.id.error_anim_progress;
      Loading errorAnimProgress = ViewBindings.findChildViewById(rootView, id);
      if (errorAnimProgress == null) {
        break missingId;
      }

      id = R.id.error_igv;
      ImageView errorIgv = ViewBindings.findChildViewById(rootView, id);
      if (errorIgv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      LinearLayout layoutError = (LinearLayout) rootView;

      return new ViewErrorLayoutBinding((LinearLayout) rootView, errorAnimProgress, errorIgv,
          errorTv, layoutError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
