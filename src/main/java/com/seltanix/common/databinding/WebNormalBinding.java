/*
 * Gives typed access to the web page layout: a RelativeLayout root with a head bar, a frame
 * container, a progress bar and a CustomWebView. The inflate overloads create the tree and
 * delegate to bind, which requires all four children. The first id that findChildViewById cannot
 * resolve becomes a NullPointerException carrying its resource name. A binding exists only once
 * all four views are found, so its public fields are never null.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;
import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class WebNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final FrameLayout normalWebView;

  @NonNull
  public final ProgressBar webNormalProgressBar;

  @NonNull
  public final CustomWebView webNormalWebView;

  private WebNormalBinding(@NonNull RelativeLayout rootView, @NonNull HeadBar headBar,
      @NonNull FrameLayout normalWebView, @NonNull ProgressBar webNormalProgressBar,
      @NonNull CustomWebView webNormalWebView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.normalWebView = normalWebView;
    this.webNormalProgressBar = webNormalProgressBar;
    this.webNormalWebView = webNormalWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView and only when requested, so the returned
    // binding's root may or may not have a parent.
    View root = inflater.inflate(R.layout.web_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run head bar, frame, progress bar, web view. id is overwritten before each one, so
    // when a lookup fails and breaks out, id names exactly that view in the exception.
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

      id = R.id.web_normal_webView;
      CustomWebView webNormalWebView = ViewBindings.findChildViewById(rootView, id);
      if (webNormalWebView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind expects the view passed in to be the layout's
      // RelativeLayout root.
      return new WebNormalBinding((RelativeLayout) rootView, headBar, normalWebView,
          webNormalProgressBar, webNormalWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
