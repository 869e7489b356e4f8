/*
 * Binds the dialog_check layout: a Genius Loading view, two ImageViews, two TextViews and an inner
 * LinearLayout, all under a LinearLayout root. Callers use inflate or bind. bind looks up the six
 * children in field order and either returns a fully filled binding or throws naming the first
 * missing ID.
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

public final class DialogCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Loading animProgress;

  /**
   * The same R.id.cancel is looked up as an ImageView here but as a TextView in
   * DialogBottomSelectBinding. A view of the wrong type fails with ClassCastException at its
   * assignment in bind.
   */
  @NonNull
  public final ImageView cancel;

  /**
   * Inner LinearLayout found by its own ID, separate from rootView, which is the whole tree.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView title;

  private DialogCheckBinding(@NonNull LinearLayout rootView, @NonNull Loading animProgress,
      @NonNull ImageView cancel, @NonNull LinearLayout linear, @NonNull TextView status,
      @NonNull ImageView statusImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.animProgress = animProgress;
    this.cancel = cancel;
    this.linear = linear;
    this.status = status;
    this.statusImage = statusImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; addView below performs
    // any requested attach before bind runs.
    View root = inflater.inflate(R.layout.dialog_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order anim_progress, cancel, linear, status, status_image, title. If
    // cancel and title are both absent, id stays at R.id.cancel and only that name is reported.
    missingId: {
      id = R.id.anim_progress;
      Loading animProgress = ViewBindings.findChildViewById(rootView, id);
      if (animProgress == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed root is not a LinearLayout.
      return new DialogCheckBinding((LinearLayout) rootView, animProgress, cancel, linear, status,
          statusImage, title);
    }
    // Reached only after a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
