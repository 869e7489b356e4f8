/*
 * Binds the dialog_date_chose layout under a LinearLayout root: an ImageView, two TextViews and
 * three CycleWheelViews from this module's widget package. inflate builds the tree and passes its
 * root to bind. bind finds the six children by ID in field order and returns a complete binding or
 * throws naming the first missing ID.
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
import com.seltanix.common.widget.CycleWheelView;

public final class DialogDateChoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelGv;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * The three wheels are separate views found by three distinct IDs, wheel, wheel1 and wheel2; no
   * order or link between them is set here.
   */
  @NonNull
  public final CycleWheelView wheel;

  @NonNull
  public final CycleWheelView wheel1;

  @NonNull
  public final CycleWheelView wheel2;

  /**
   * Private, so the only way to build one is through bind's checked lookups.
   */
  private DialogDateChoseBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelGv,
      @NonNull TextView sure, @NonNull TextView title, @NonNull CycleWheelView wheel,
      @NonNull CycleWheelView wheel1, @NonNull CycleWheelView wheel2) {
    this.rootView = rootView;
    this.cancelGv = cancelGv;
    this.sure = sure;
    this.title = title;
    this.wheel = wheel;
    this.wheel1 = wheel1;
    this.wheel2 = wheel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back instead of parent, and that root is
    // what bind receives.
    View root = inflater.inflate(R.layout.dialog_date_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateChoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if wheel1 is absent, the break happens with id equal to R.id.wheel1, wheel2 is not
    // looked up, and the message names wheel1.
    missingId: {
      id = R.id.cancel_gv;
      ImageView cancelGv = ViewBindings.findChildViewById(rootView, id);
      if (cancelGv == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wheel;
      CycleWheelView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      id = R.id.wheel1;
      CycleWheelView wheel1 = ViewBindings.findChildViewById(rootView, id);
      if (wheel1 == null) {
        break missingId;
      }

      id = R.id.wheel2;
      CycleWheelView wheel2 = ViewBindings.findChildViewById(rootView, id);
      if (wheel2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new DialogDateChoseBinding((LinearLayout) rootView, cancelGv, sure, title, wheel,
          wheel1, wheel2);
    }
    // getResourceName turns the int ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
