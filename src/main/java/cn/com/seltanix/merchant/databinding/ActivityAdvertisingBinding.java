/*
 * Holds the views of the activity_advertising layout: a FrameLayout root and its iv_image,
 * iv_linear and tv_time descendants. inflate builds the tree and passes it to bind, which also
 * accepts a tree inflated elsewhere. bind creates the binding only once every child id resolves to
 * a view; otherwise it throws and names the first id that was not found.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

/**
 * View binding for the layout {@code activity_advertising.xml}.
 */
public final class ActivityAdvertisingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout ivLinear;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only from bind, so every field is non-null once the binding exists.
   */
  private ActivityAdvertisingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout ivLinear, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivLinear = ivLinear;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root that bind expects; when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_linear;
      // The view under iv_linear must be a LinearLayout; a view of another class there makes the
      // generic lookup's implicit cast fail with ClassCastException.
      LinearLayout ivLinear = ViewBindings.findChildViewById(rootView, id);
      if (ivLinear == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the layout root itself to be a FrameLayout.
      return new ActivityAdvertisingBinding((FrameLayout) rootView, ivImage, ivLinear, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
