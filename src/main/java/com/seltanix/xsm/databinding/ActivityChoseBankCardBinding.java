/*
 * Binds the activity_chose_bank_card layout to typed fields. inflate builds the view tree from the
 * layout resource, and bind finds the cancel image, the linear layout, the list and the view
 * children by ID and stores them with the root. Callers pass getRoot to the screen as its content
 * and reach the children through the public fields, which are all non-null once construction
 * succeeds.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.xsm.R;

public final class ActivityChoseBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ListView list;

  @NonNull
  public final View view;

  private ActivityChoseBankCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull LinearLayout linear, @NonNull ListView list, @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.linear = linear;
    this.list = list;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters. The view is
    // then added by hand, so bind always receives the inflated root and not the parent. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseBankCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a break leaves this block, id still holds the
    // first missing child's ID, and the error message below names that ID.
    missingId: {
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

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityChoseBankCardBinding((LinearLayout) rootView, cancel, linear, list, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
