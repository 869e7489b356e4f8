/*
 * Binds the fragment_xsm_order_history layout to typed references for fifteen required views. The
 * inflate overloads create the tree and delegate to bind, which resolves each id beneath the root,
 * in the order the fields are declared, and builds the binding through the private constructor.
 * Lookup stops at the first id that cannot be found, and that id is turned into a resource name
 * for the thrown exception, so a returned binding always holds non-null views.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.widget.EmptyLayout;
import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.DrawableTextView;

public final class FragmentXsmOrderHistoryBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it must be a LinearLayout because bind casts the
   * incoming view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView averagePurchasePrice;

  @NonNull
  public final TextView totalNumber;

  @NonNull
  public final TextView totalOrder;

  @NonNull
  public final TextView totalOrderAmount;

  @NonNull
  public final LinearLayout xsmOrdersContainer;

  @NonNull
  public final LinearLayout xsmOrdersCurrentOrderLayout;

  @NonNull
  public final TextView xsmOrdersCurrentOrderTv;

  @NonNull
  public final EmptyLayout xsmOrdersErrorLayout;

  @NonNull
  public final ListView xsmOrdersHistoryLv;

  @NonNull
  public final TextView xsmOrdersItemOrderAmountTv;

  @NonNull
  public final TextView xsmOrdersItemOrderIntegralTv;

  @NonNull
  public final DrawableTextView xsmOrdersItemOrderNumberTv;

  @NonNull
  public final TextView xsmOrdersItemOrderPaystateTv;

  @NonNull
  public final TextView xsmOrdersItemOrderQtyTv;

  @NonNull
  public final TextView xsmOrdersItemOrderTimeTv;

  /**
   * Only bind calls this, after every lookup has succeeded; argument order must line up with the
   * call in bind, since most parameters are TextView and a mix-up would not be caught by the
   * compiler.
   */
  private FragmentXsmOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averagePurchasePrice, @NonNull TextView totalNumber,
      @NonNull TextView totalOrder, @NonNull TextView totalOrderAmount,
      @NonNull LinearLayout xsmOrdersContainer, @NonNull LinearLayout xsmOrdersCurrentOrderLayout,
      @NonNull TextView xsmOrdersCurrentOrderTv, @NonNull EmptyLayout xsmOrdersErrorLayout,
      @NonNull ListView xsmOrdersHistoryLv, @NonNull TextView xsmOrdersItemOrderAmountTv,
      @NonNull TextView xsmOrdersItemOrderIntegralTv,
      @NonNull DrawableTextView xsmOrdersItemOrderNumberTv,
      @NonNull TextView xsmOrdersItemOrderPaystateTv, @NonNull TextView xsmOrdersItemOrderQtyTv,
      @NonNull TextView xsmOrdersItemOrderTimeTv) {
    this.rootView = rootView;
    this.averagePurchasePrice = averagePurchasePrice;
    this.totalNumber = totalNumber;
    this.totalOrder = totalOrder;
    this.totalOrderAmount = totalOrderAmount;
    this.xsmOrdersContainer = xsmOrdersContainer;
    this.xsmOrdersCurrentOrderLayout = xsmOrdersCurrentOrderLayout;
    this.xsmOrdersCurrentOrderTv = xsmOrdersCurrentOrderTv;
    this.xsmOrdersErrorLayout = xsmOrdersErrorLayout;
    this.xsmOrdersHistoryLv = xsmOrdersHistoryLv;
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
    // The exact view passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static FragmentXsmOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsmOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but is told not to attach, so it returns the
    // layout's root instead of parent.
    View root = inflater.inflate(R.layout.fragment_xsm_order_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added before bind,
      // so a later failure leaves it attached.
      parent.addView(root);
    }
    // Any missing view makes this call, and therefore inflate, throw.
    return bind(root);
  }

  @NonNull
  public static FragmentXsmOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.average_purchase_price;
      // Lookup order decides which id is reported: if both average_purchase_price and total_number
      // are absent, only average_purchase_price appears in the message.
      TextView averagePurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (averagePurchasePrice == null) {
        break missingId;
      }

      id = R.id.total_number;
      TextView totalNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      id = R.id.total_order;
      TextView totalOrder = ViewBindings.findChildViewById(rootView, id);
      if (totalOrder == null) {
        break missingId;
      }

      id = R.id.total_order_amount;
      TextView totalOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalOrderAmount == null) {
        break missingId;
      }

      id = R.id.xsm_orders_container;
      LinearLayout xsmOrdersContainer = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersContainer == null) {
        break missingId;
      }

      id = R.id.xsm_orders_current_order_layout;
      LinearLayout xsmOrdersCurrentOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersCurrentOrderLayout == null) {
        break missingId;
      }

      id = R.id.xsm_orders_current_order_tv;
      TextView xsmOrdersCurrentOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersCurrentOrderTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_error_layout;
      // findChildViewById is generic, so the cast to EmptyLayout happens on this assignment; a
      // view of another class under this id throws ClassCastException here rather than reaching
      // the missing-view path.
      EmptyLayout xsmOrdersErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersErrorLayout == null) {
        break missingId;
      }

      id = R.id.xsm_orders_history_lv;
      ListView xsmOrdersHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersHistoryLv == null) {
        break missingId;
      }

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
      // The same typed-assignment rule applies: the view under this id must be a DrawableTextView.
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

      // Reached only after all fifteen lookups are non-null.
      return new FragmentXsmOrderHistoryBinding((LinearLayout) rootView, averagePurchasePrice,
          totalNumber, totalOrder, totalOrderAmount, xsmOrdersContainer,
          xsmOrdersCurrentOrderLayout, xsmOrdersCurrentOrderTv, xsmOrdersErrorLayout,
          xsmOrdersHistoryLv, xsmOrdersItemOrderAmountTv, xsmOrdersItemOrderIntegralTv,
          xsmOrdersItemOrderNumberTv, xsmOrdersItemOrderPaystateTv, xsmOrdersItemOrderQtyTv,
          xsmOrdersItemOrderTimeTv);
    }
    // id still holds the value set just before the failed lookup; getResourceName renders it as
    // package:type/entry, and an id with no name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
