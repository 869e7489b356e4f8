/*
 * Binds the customprogressdialog layout to an object holding its root LinearLayout, a Loading view
 * and a TextView. Both inflate methods inflate that layout and pass the result to bind. bind finds
 * progressdialog_anim_progress first and progressdialog_ms_tv second, and throws a
 * NullPointerException naming whichever id is missing first, so a returned binding never has a
 * null field.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;

import net.qiujuer.genius.ui.widget.Loading;

public final class CustomprogressdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Loading progressdialogAnimProgress;

  @NonNull
  public final TextView progressdialogMsTv;

  private CustomprogressdialogBinding(@NonNull LinearLayout rootView,
      @NonNull Loading progressdialogAnimProgress, @NonNull TextView progressdialogMsTv) {
    this.rootView = rootView;
    this.progressdialogAnimProgress = progressdialogAnimProgress;
    this.progressdialogMsTv = progressdialogMsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomprogressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomprogressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent supplies layout parameters. addView below attaches
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.customprogressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomprogressdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressdialog_anim_progress;
      Loading progressdialogAnimProgress = ViewBindings.findChildViewById(rootView, id);
      if (progressdialogAnimProgress == null) {
        break missingId;
      }

      id = R.id.progressdialog_ms_tv;
      TextView progressdialogMsTv = ViewBindings.findChildViewById(rootView, id);
      // Reached only after progressdialog_anim_progress was found, so if both views are absent the
      // message names progressdialog_anim_progress, not this id.
      if (progressdialogMsTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root.
      return new CustomprogressdialogBinding((LinearLayout) rootView, progressdialogAnimProgress,
          progressdialogMsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
