/*
 * Binds the bankcards_item layout, whose root is a FrameLayout, to fields for a selection image,
 * three text views and two container layouts. Either inflate overload inflates the layout and
 * passes its root to bind, or a caller binds an existing root directly. bind requires all six ids
 * to be present below the root. It returns a binding with every field non-null, or throws on the
 * first id that is missing.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.xsm.R;

/**
 * A view binding class for the layout 'bankcards_item.xml'.
 */
public final class BankcardsItemBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other layouts here, getRoot and the cast in bind both use
   * FrameLayout, so the item layout's top element must stay a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bankCardItemSelectedIgv;

  @NonNull
  public final TextView bankcardsItemNameTv;

  @NonNull
  public final TextView bankcardsItemNumberTv;

  @NonNull
  public final TextView bankcardsItemTypeTv;

  /**
   * linear and relative are required like every other view, so bind fails if either container
   * loses its id or is removed from the layout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relative;

  private BankcardsItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bankCardItemSelectedIgv, @NonNull TextView bankcardsItemNameTv,
      @NonNull TextView bankcardsItemNumberTv, @NonNull TextView bankcardsItemTypeTv,
      @NonNull LinearLayout linear, @NonNull RelativeLayout relative) {
    this.rootView = rootView;
    this.bankCardItemSelectedIgv = bankCardItemSelectedIgv;
    this.bankcardsItemNameTv = bankcardsItemNameTv;
    this.bankcardsItemNumberTv = bankcardsItemNumberTv;
    this.bankcardsItemTypeTv = bankcardsItemTypeTv;
    this.linear = linear;
    this.relative = relative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankcardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankcardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters; the view is not attached here.
    View root = inflater.inflate(R.layout.bankcards_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankcardsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the field order. A layout missing both bankcards_item_type_tv and relative
    // reports only bankcards_item_type_tv, because the block is left at the first failure.
    missingId: {
      id = R.id.bank_card_item_selected_igv;
      ImageView bankCardItemSelectedIgv = ViewBindings.findChildViewById(rootView, id);
      if (bankCardItemSelectedIgv == null) {
        break missingId;
      }

      id = R.id.bankcards_item_name_tv;
      TextView bankcardsItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankcardsItemNameTv == null) {
        break missingId;
      }

      id = R.id.bankcards_item_number_tv;
      TextView bankcardsItemNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (bankcardsItemNumberTv == null) {
        break missingId;
      }

      id = R.id.bankcards_item_type_tv;
      TextView bankcardsItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (bankcardsItemTypeTv == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new BankcardsItemBinding((FrameLayout) rootView, bankCardItemSelectedIgv,
          bankcardsItemNameTv, bankcardsItemNumberTv, bankcardsItemTypeTv, linear, relative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
