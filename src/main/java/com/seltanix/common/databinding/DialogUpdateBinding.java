/*
 * Binds the dialog_update layout: three TextViews and a ProgressBar under a LinearLayout root. Use
 * inflate to build the tree, or bind on an existing one. bind finds the four children by ID and
 * throws naming the first absent ID, so a returned binding has no null fields.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  /**
   * Standard android.widget.ProgressBar; the view is only stored here, and nothing in this class
   * sets its progress.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView message, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.message = message;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; attaching, when asked, is
    // left to addView.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run date, message, progress, title. For example, with progress and title both
    // missing, the message names progress.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogUpdateBinding((LinearLayout) rootView, date, message, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
