/*
 * Binds the order-detail item layout, a LinearLayout root holding one ImageView and three
 * TextViews, to typed fields. inflate builds the view and passes its root to bind. bind finds the
 * four views in order and throws a NullPointerException naming the first missing ID, so callers
 * can read every field without null checks.
 */
package com.seltanix.xsm.databinding;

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

import com.seltanix.xsm.R;

public final class XsmOrderDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView xsmOrderDetailItemIgv;

  @NonNull
  public final TextView xsmOrderDetailItemNameTv;

  @NonNull
  public final TextView xsmOrderDetailItemPriceTv;

  @NonNull
  public final TextView xsmOrderDetailItemQtyTv;

  private XsmOrderDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView xsmOrderDetailItemIgv, @NonNull TextView xsmOrderDetailItemNameTv,
      @NonNull TextView xsmOrderDetailItemPriceTv, @NonNull TextView xsmOrderDetailItemQtyTv) {
    this.rootView = rootView;
    this.xsmOrderDetailItemIgv = xsmOrderDetailItemIgv;
    this.xsmOrderDetailItemNameTv = xsmOrderDetailItemNameTv;
    this.xsmOrderDetailItemPriceTv = xsmOrderDetailItemPriceTv;
    this.xsmOrderDetailItemQtyTv = xsmOrderDetailItemQtyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsmOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to apply to and are dropped; the
    // three-argument overload given a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsmOrderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row's own root instead of parent; if
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.xsm_order_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsmOrderDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // If both the image and the price text are missing, this first lookup breaks out and only
      // the image's ID is reported.
      id = R.id.xsm_order_detail_item_igv;
      ImageView xsmOrderDetailItemIgv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailItemIgv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_item_name_tv;
      TextView xsmOrderDetailItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailItemNameTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_item_price_tv;
      TextView xsmOrderDetailItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailItemPriceTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_item_qty_tv;
      TextView xsmOrderDetailItemQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailItemQtyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four views are found; any other root
      // type throws ClassCastException.
      return new XsmOrderDetailItemBinding((LinearLayout) rootView, xsmOrderDetailItemIgv,
          xsmOrderDetailItemNameTv, xsmOrderDetailItemPriceTv, xsmOrderDetailItemQtyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
