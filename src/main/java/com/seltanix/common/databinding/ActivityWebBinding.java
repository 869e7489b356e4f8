/*
 * Wraps the activity_web layout in an object with typed references to its root LinearLayout, a
 * HeadBar, a FrameLayout, a ProgressBar and a CustomWebView. The inflate methods build the tree
 * and hand it to bind. bind finds the four children by id in the order head_bar, normal_webView,
 * web_normal_progressBar, web_webView and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  /**
   * normalWebView holds a FrameLayout found under normal_webView; the CustomWebView is the
   * separate webWebView field, found under web_webView.
   */
  @NonNull
  public final FrameLayout normalWebView;

  @NonNull
  public final ProgressBar webNormalProgressBar;

  @NonNull
  public final CustomWebView webWebView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull FrameLayout normalWebView, @NonNull ProgressBar webNormalProgressBar,
      @NonNull CustomWebView webWebView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.normalWebView = normalWebView;
    this.webNormalProgressBar = webNormalProgressBar;
    this.webWebView = webWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent lends layout parameters only. addView
    // below attaches the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.normal_webView;
      FrameLayout normalWebView = ViewBindings.findChildViewById(rootView, id);
      if (normalWebView == null) {
        break missingId;
      }

      id = R.id.web_normal_progressBar;
      ProgressBar webNormalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webNormalProgressBar == null) {
        break missingId;
      }

      id = R.id.web_webView;
      CustomWebView webWebView = ViewBindings.findChildViewById(rootView, id);
      if (webWebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityWebBinding((LinearLayout) rootView, headBar, normalWebView,
          webNormalProgressBar, webWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
