/*
 * Binds the orders item layout, a LinearLayout root with five TextViews and one DrawableTextView,
 * to typed fields. XsmOrdersContainerBinding.bind calls bind here on its included current-order
 * view, and the inflate overloads call it on a freshly inflated root. bind looks the six views up
 * in a fixed order and throws a NullPointerException naming the first missing ID, so every field
 * of a returned instance is non-null.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.DrawableTextView;

public final class XsmOrdersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView xsmOrdersItemOrderAmountTv;

  @NonNull
  public final TextView xsmOrdersItemOrderIntegralTv;

  /**
   * In bind, the found view is cast to DrawableTextView on assignment. A plain TextView under this
   * ID therefore throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DrawableTextView xsmOrdersItemOrderNumberTv;

  @NonNull
  public final TextView xsmOrdersItemOrderPaystateTv;

  @NonNull
  public final TextView xsmOrdersItemOrderQtyTv;

  @NonNull
  public final TextView xsmOrdersItemOrderTimeTv;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private XsmOrdersItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView xsmOrdersItemOrderAmountTv,
      @NonNull TextView xsmOrdersItemOrderIntegralTv,
      @NonNull DrawableTextView xsmOrdersItemOrderNumberTv,
      @NonNull TextView xsmOrdersItemOrderPaystateTv, @NonNull TextView xsmOrdersItemOrderQtyTv,
      @NonNull TextView xsmOrdersItemOrderTimeTv) {
    this.rootView = rootView;
    this.xsmOrdersItemOrderAmountTv = xsmOrdersItemOrderAmountTv;
    this.xsmOrdersItemOrderIntegralTv = xsmOrdersItemOrderIntegralTv;
    this.xsmOrdersItemOrderNumberTv = xsmOrdersItemOrderNumberTv;
    this.xsmOrdersItemOrderPaystateTv = xsmOrdersItemOrderPaystateTv;
    this.xsmOrdersItemOrderQtyTv = xsmOrdersItemOrderQtyTv;
    this.xsmOrdersItemOrderTimeTv = xsmOrdersItemOrderTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsmOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, which matters if the result
    // is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsmOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root instead of parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.xsm_orders_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsmOrdersItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookup order decides the reported ID: with both the amount and time text views missing,
      // the amount view's ID is named.
      id = R.id.xsm_orders_item_order_amount_tv;
      TextView xsmOrdersItemOrderAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderAmountTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_item_order_integral_tv;
      TextView xsmOrdersItemOrderIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderIntegralTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_item_order_number_tv;
      DrawableTextView xsmOrdersItemOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_item_order_paystate_tv;
      TextView xsmOrdersItemOrderPaystateTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderPaystateTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_item_order_qty_tv;
      TextView xsmOrdersItemOrderQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_item_order_time_tv;
      TextView xsmOrdersItemOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersItemOrderTimeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six views are found; another root type
      // throws ClassCastException.
      return new XsmOrdersItemBinding((LinearLayout) rootView, xsmOrdersItemOrderAmountTv,
          xsmOrdersItemOrderIntegralTv, xsmOrdersItemOrderNumberTv, xsmOrdersItemOrderPaystateTv,
          xsmOrdersItemOrderQtyTv, xsmOrdersItemOrderTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
