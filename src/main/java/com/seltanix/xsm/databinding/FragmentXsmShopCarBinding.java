/*
 * Binds the fragment_xsm_shop_car layout to nine required views. inflate builds the tree and calls
 * bind, which finds each view by id beneath the root and passes them to the private constructor;
 * the first id not found ends the lookups and bind throws with that id's resource name. Fields are
 * final and set only in the constructor.
 */
package com.seltanix.xsm.databinding;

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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.seltanix.xsm.R;

public final class FragmentXsmShopCarBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the incoming root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout xsmShopCart;

  @NonNull
  public final Button xsmShopCartAddOrderBtn;

  @NonNull
  public final TextView xsmShopCartAmountTv;

  @NonNull
  public final TextView xsmShopCartBalance;

  @NonNull
  public final TextView xsmShopCartLimitTv;

  @NonNull
  public final TextView xsmShopCartNormalQtyTv;

  @NonNull
  public final TextView xsmShopCartQtyTv;

  @NonNull
  public final TextView xsmShopCartSpecialQtyTv;

  @NonNull
  public final TextView xsmShopCartSpecificationsTv;

  /**
   * Reached only from bind with nine non-null views; arguments are stored as given, in the order
   * bind passes them.
   */
  private FragmentXsmShopCarBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout xsmShopCart, @NonNull Button xsmShopCartAddOrderBtn,
      @NonNull TextView xsmShopCartAmountTv, @NonNull TextView xsmShopCartBalance,
      @NonNull TextView xsmShopCartLimitTv, @NonNull TextView xsmShopCartNormalQtyTv,
      @NonNull TextView xsmShopCartQtyTv, @NonNull TextView xsmShopCartSpecialQtyTv,
      @NonNull TextView xsmShopCartSpecificationsTv) {
    this.rootView = rootView;
    this.xsmShopCart = xsmShopCart;
    this.xsmShopCartAddOrderBtn = xsmShopCartAddOrderBtn;
    this.xsmShopCartAmountTv = xsmShopCartAmountTv;
    this.xsmShopCartBalance = xsmShopCartBalance;
    this.xsmShopCartLimitTv = xsmShopCartLimitTv;
    this.xsmShopCartNormalQtyTv = xsmShopCartNormalQtyTv;
    this.xsmShopCartQtyTv = xsmShopCartQtyTv;
    this.xsmShopCartSpecialQtyTv = xsmShopCartSpecialQtyTv;
    this.xsmShopCartSpecificationsTv = xsmShopCartSpecificationsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXsmShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsmShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent
    // while returning the root itself.
    View root = inflater.inflate(R.layout.fragment_xsm_shop_car, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is added before bind checks
      // the ids.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXsmShopCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xsm_shop_cart;
      // The generic result is cast to XRecyclerContentLayout on assignment, so a different view
      // class under this id fails with ClassCastException rather than null.
      XRecyclerContentLayout xsmShopCart = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCart == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_add_order_btn;
      Button xsmShopCartAddOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartAddOrderBtn == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_amount_tv;
      TextView xsmShopCartAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartAmountTv == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_balance;
      TextView xsmShopCartBalance = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartBalance == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_limit_tv;
      TextView xsmShopCartLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartLimitTv == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_normal_qty_tv;
      TextView xsmShopCartNormalQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartNormalQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_qty_tv;
      TextView xsmShopCartQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_special_qty_tv;
      TextView xsmShopCartSpecialQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartSpecialQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_shop_cart_specifications_tv;
      TextView xsmShopCartSpecificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmShopCartSpecificationsTv == null) {
        break missingId;
      }

      // Only reached when every lookup above found its view.
      return new FragmentXsmShopCarBinding((LinearLayout) rootView, xsmShopCart,
          xsmShopCartAddOrderBtn, xsmShopCartAmountTv, xsmShopCartBalance, xsmShopCartLimitTv,
          xsmShopCartNormalQtyTv, xsmShopCartQtyTv, xsmShopCartSpecialQtyTv,
          xsmShopCartSpecificationsTv);
    }
    // Converts the id of the first missing view into package:type/entry form for the message, e.g.
    // one ending in ":id/xsm_shop_cart_balance" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
