/*
 * Binds the fragment_xsm_goods layout to twelve typed fields. Its LinearLayout root holds two
 * price-order text views, a search widget, an add-to-cart button, several amount, balance, limit
 * and quantity text views, and an XRecyclerContentLayout list. Both inflate overloads end in bind,
 * and bind can also wrap a root that was inflated elsewhere. bind looks up the ids in field order
 * and builds the binding only when all twelve resolve, so every public field of a returned
 * instance is non-null. The first missing id ends the search and is named in the thrown exception.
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
import com.galnotia.cn.utill.widget.SearchView;

/**
 * A view binding class for the layout 'fragment_xsm_goods.xml'.
 */
public final class FragmentXsmGoodsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's top element must be a LinearLayout for the cast in bind to
   * succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceAscending;

  @NonNull
  public final TextView priceDescending;

  /**
   * This is the SearchView from com.galnotia.cn.utill.widget, not android.widget.SearchView.
   */
  @NonNull
  public final SearchView searchGoods;

  @NonNull
  public final Button xsmCgtAddCartBtn;

  @NonNull
  public final TextView xsmCgtAmountTv;

  @NonNull
  public final TextView xsmCgtBalance;

  @NonNull
  public final TextView xsmCgtLimitTv;

  @NonNull
  public final TextView xsmCgtNormalQtyTv;

  @NonNull
  public final TextView xsmCgtQtyTv;

  @NonNull
  public final TextView xsmCgtSpecialQtyTv;

  @NonNull
  public final TextView xsmCgtSpecificationsTv;

  @NonNull
  public final XRecyclerContentLayout xsmGoodsRecycler;

  /**
   * Private; the only caller is bind, and only after it has found all twelve views.
   */
  private FragmentXsmGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceAscending, @NonNull TextView priceDescending,
      @NonNull SearchView searchGoods, @NonNull Button xsmCgtAddCartBtn,
      @NonNull TextView xsmCgtAmountTv, @NonNull TextView xsmCgtBalance,
      @NonNull TextView xsmCgtLimitTv, @NonNull TextView xsmCgtNormalQtyTv,
      @NonNull TextView xsmCgtQtyTv, @NonNull TextView xsmCgtSpecialQtyTv,
      @NonNull TextView xsmCgtSpecificationsTv,
      @NonNull XRecyclerContentLayout xsmGoodsRecycler) {
    this.rootView = rootView;
    this.priceAscending = priceAscending;
    this.priceDescending = priceDescending;
    this.searchGoods = searchGoods;
    this.xsmCgtAddCartBtn = xsmCgtAddCartBtn;
    this.xsmCgtAmountTv = xsmCgtAmountTv;
    this.xsmCgtBalance = xsmCgtBalance;
    this.xsmCgtLimitTv = xsmCgtLimitTv;
    this.xsmCgtNormalQtyTv = xsmCgtNormalQtyTv;
    this.xsmCgtQtyTv = xsmCgtQtyTv;
    this.xsmCgtSpecialQtyTv = xsmCgtSpecialQtyTv;
    this.xsmCgtSpecificationsTv = xsmCgtSpecificationsTv;
    this.xsmGoodsRecycler = xsmGoodsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXsmGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the view gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsmGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's root as the return value, which bind needs. The
    // addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_xsm_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXsmGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run top to bottom. If the eleven views up to xsm_cgt_specifications_tv are found but
    // xsm_goods_recycler is not, id is left at the recycler's id and the message names it. If
    // price_ascending is absent, none of the other eleven views is searched.
    missingId: {
      id = R.id.price_ascending;
      TextView priceAscending = ViewBindings.findChildViewById(rootView, id);
      if (priceAscending == null) {
        break missingId;
      }

      id = R.id.price_descending;
      TextView priceDescending = ViewBindings.findChildViewById(rootView, id);
      if (priceDescending == null) {
        break missingId;
      }

      id = R.id.search_goods;
      // The result is cast to the widget type imported above, so a view of another SearchView
      // class under this id fails with a ClassCastException rather than yielding null.
      SearchView searchGoods = ViewBindings.findChildViewById(rootView, id);
      if (searchGoods == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_add_cart_btn;
      Button xsmCgtAddCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtAddCartBtn == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_amount_tv;
      TextView xsmCgtAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtAmountTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_balance;
      TextView xsmCgtBalance = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtBalance == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_limit_tv;
      TextView xsmCgtLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtLimitTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_normal_qty_tv;
      TextView xsmCgtNormalQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtNormalQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_qty_tv;
      TextView xsmCgtQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_special_qty_tv;
      TextView xsmCgtSpecialQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtSpecialQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_specifications_tv;
      TextView xsmCgtSpecificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtSpecificationsTv == null) {
        break missingId;
      }

      id = R.id.xsm_goods_recycler;
      XRecyclerContentLayout xsmGoodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (xsmGoodsRecycler == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbouring
      // arguments share the TextView type, so a swap would still compile but would bind the wrong
      // views.
      return new FragmentXsmGoodsBinding((LinearLayout) rootView, priceAscending, priceDescending,
          searchGoods, xsmCgtAddCartBtn, xsmCgtAmountTv, xsmCgtBalance, xsmCgtLimitTv,
          xsmCgtNormalQtyTv, xsmCgtQtyTv, xsmCgtSpecialQtyTv, xsmCgtSpecificationsTv,
          xsmGoodsRecycler);
    }
    // getResourceName yields the full package:id/entry name of the missing view, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
