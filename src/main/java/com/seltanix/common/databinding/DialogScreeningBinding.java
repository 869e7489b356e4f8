/*
 * Binds the dialog_screening layout under a LinearLayout root: an inner LinearLayout, an
 * XRecyclerView, a Button, a TextView and a plain View. inflate builds the tree and hands the root
 * to bind, which resolves the five children by ID and throws on the first one not found.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.R;

public final class DialogScreeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final XRecyclerView recycler;

  /**
   * This Button is android.widget.Button, not the Genius Button used in DialogAmountBinding.
   */
  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view type with this ID passes the lookup without a cast failure.
   */
  @NonNull
  public final View view;

  private DialogScreeningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull XRecyclerView recycler, @NonNull Button sure, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.linear = linear;
    this.recycler = recycler;
    this.sure = sure;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root; any requested attach is done
    // by addView below.
    View root = inflater.inflate(R.layout.dialog_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScreeningBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookup order is linear, recycler, sure, title, view. The first null ends the block and the
    // later IDs go unchecked.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is a LinearLayout.
      return new DialogScreeningBinding((LinearLayout) rootView, linear, recycler, sure, title,
          view);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
