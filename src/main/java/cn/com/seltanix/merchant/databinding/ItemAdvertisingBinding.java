/*
 * Holds the views of the item_advertising layout: the root, cast to FrameLayout, and four children
 * found by id. Both inflate overloads inflate the layout and pass its root to bind. bind looks the
 * children up in a fixed order and builds the binding only when all four exist. Otherwise it
 * throws a NullPointerException naming the first id not found, so a layout that drops or renames
 * one of these ids fails here.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.seltanix.common.widget.CustomWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

/**
 * Binding for item_advertising: one ad page, shown as a zoomable picture (img) or a web page (webView), with a loading view (linear) and an error view (linear2), under a FrameLayout root.
 */
public final class ItemAdvertisingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView img;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final CustomWebView webView;

  private ItemAdvertisingBinding(@NonNull FrameLayout rootView, @NonNull SubsamplingScaleImageView img, @NonNull LinearLayout linear, @NonNull LinearLayout linear2, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.img = img;
    this.linear = linear;
    this.linear2 = linear2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout's own root rather than
    // the parent. A given parent only supplies LayoutParams, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.item_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id looked up last, so after a break it names the view that was not found.
    missingId: {
      id = R.id.img;
      // ViewBindings.findChildViewById searches below rootView and gives null when no view has the
      // id.
      SubsamplingScaleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a FrameLayout throws ClassCastException
      // here.
      return new ItemAdvertisingBinding((FrameLayout) rootView, img, linear, linear2, webView);
    }
    // getResourceName gives the full name, e.g. "cn.com.seltanix.merchant:id/web_view", which ends
    // up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
