/*
 * Binds the orders container layout, a LinearLayout root, to several views: four summary text
 * views, a current-order text view, a history list, and an included current-order block bound
 * through XsmOrdersItemBinding. inflate creates the view and passes its root to bind. bind looks
 * up the seven children in a fixed order and throws a NullPointerException naming the first
 * missing ID, so a returned instance has no null field.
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

import com.seltanix.xsm.R;

public final class XsmOrdersContainerBinding implements ViewBinding {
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

  /**
   * Holds the nested binding for the included block, so its six views are reached through that
   * binding's fields rather than looked up here.
   */
  @NonNull
  public final XsmOrdersItemBinding xsmOrdersCurrentOrderLayout;

  @NonNull
  public final TextView xsmOrdersCurrentOrderTv;

  @NonNull
  public final ListView xsmOrdersHistoryLv;

  private XsmOrdersContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averagePurchasePrice, @NonNull TextView totalNumber,
      @NonNull TextView totalOrder, @NonNull TextView totalOrderAmount,
      @NonNull XsmOrdersItemBinding xsmOrdersCurrentOrderLayout,
      @NonNull TextView xsmOrdersCurrentOrderTv, @NonNull ListView xsmOrdersHistoryLv) {
    this.rootView = rootView;
    this.averagePurchasePrice = averagePurchasePrice;
    this.totalNumber = totalNumber;
    this.totalOrder = totalOrder;
    this.totalOrderAmount = totalOrderAmount;
    this.xsmOrdersCurrentOrderLayout = xsmOrdersCurrentOrderLayout;
    this.xsmOrdersCurrentOrderTv = xsmOrdersCurrentOrderTv;
    this.xsmOrdersHistoryLv = xsmOrdersHistoryLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsmOrdersContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsmOrdersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root instead of parent; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.xsm_orders_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsmOrdersContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The four summary views are checked first, so a missing one is reported even if the
      // included block is also broken.
      id = R.id.average_purchase_price;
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

      id = R.id.xsm_orders_current_order_layout;
      View xsmOrdersCurrentOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersCurrentOrderLayout == null) {
        break missingId;
      }
      // XsmOrdersItemBinding.bind throws its own NullPointerException for a missing inner view,
      // before current_order_tv and history_lv are checked. For example, a block lacking its time
      // text view fails here with that inner ID.
      XsmOrdersItemBinding binding_xsmOrdersCurrentOrderLayout = XsmOrdersItemBinding.bind(xsmOrdersCurrentOrderLayout);

      id = R.id.xsm_orders_current_order_tv;
      TextView xsmOrdersCurrentOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersCurrentOrderTv == null) {
        break missingId;
      }

      id = R.id.xsm_orders_history_lv;
      ListView xsmOrdersHistoryLv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrdersHistoryLv == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only after all seven lookups succeed; another root type
      // throws ClassCastException.
      return new XsmOrdersContainerBinding((LinearLayout) rootView, averagePurchasePrice,
          totalNumber, totalOrder, totalOrderAmount, binding_xsmOrdersCurrentOrderLayout,
          xsmOrdersCurrentOrderTv, xsmOrdersHistoryLv);
    }
    // id holds the ID of the lookup that broke out, and getResourceName turns it into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
