/*
 * Gives typed access to the activity_web_without_photo layout: its root LinearLayout plus a
 * HeadBar, a FrameLayout, a ProgressBar and a CustomWebView. Fields, lookup order and failure
 * handling are the same as in ActivityWebBinding; only the inflated layout differs. That layout
 * must therefore define head_bar, normal_webView, web_normal_progressBar and web_webView with
 * these view types. bind stops at the first id it cannot find and throws, so a returned binding
 * has no null field.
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

/**
 * 不带照片的界面
 */
public final class ActivityWebWithoutPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final FrameLayout normalWebView;

  @NonNull
  public final ProgressBar webNormalProgressBar;

  @NonNull
  public final CustomWebView webWebView;

  private ActivityWebWithoutPhotoBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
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
  public static ActivityWebWithoutPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebWithoutPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters while attaching is left to addView below; with
    // attachToParent true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.activity_web_without_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebWithoutPhotoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; if web_webView alone is missing, the first three lookups
    // succeed and the exception names web_webView.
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

      // Reached only when all four lookups found a view.
      return new ActivityWebWithoutPhotoBinding((LinearLayout) rootView, headBar, normalWebView,
          webNormalProgressBar, webWebView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
