/*
 * Wraps the capture screen layout and resolves its four required views once, so callers use the
 * final fields. Both inflate overloads end in bind, which looks the ids up in a fixed order, head
 * bar first, and throws on the first missing one.
 */
package com.galnotia.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.zxing.R;

/**
 * Binds activity_bcapture: the head bar over the scan area ll_top, which holds the flash button
 * ivFlash and the album button img_btn.
 */
public final class ActivityBcaptureBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final RelativeLayout llTop;

  private ActivityBcaptureBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull ImageView imgBtn, @NonNull ImageView ivFlash, @NonNull RelativeLayout llTop) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.imgBtn = imgBtn;
    this.ivFlash = ivFlash;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBcaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBcaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false inflates against the parent's layout params without attaching; if attaching is
    // asked for, it happens once below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bcapture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBcaptureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that view, so one exception
    // path serves all four.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBcaptureBinding((LinearLayout) rootView, headBar, imgBtn, ivFlash, llTop);
    }
    // For example, when only ll_top is missing, id is R.id.ll_top and getResourceName gives its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
