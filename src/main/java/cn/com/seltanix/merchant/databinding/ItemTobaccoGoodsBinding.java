/*
 * Binds the item_tobacco_goods layout, a RelativeLayout root with one image view and six text
 * views, to typed final fields. inflate builds the tree and hands it to bind, which resolves seven
 * children by id in declaration order. bind stops at the first missing child and otherwise
 * constructs the holder. The constructor is private, so bind is the only way to get an instance.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

public final class ItemTobaccoGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView boxPrice;

  @NonNull
  public final TextView costPrice;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView packPrice;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView unshopGoods;

  private ItemTobaccoGoodsBinding(@NonNull RelativeLayout rootView, @NonNull TextView boxPrice,
      @NonNull TextView costPrice, @NonNull ImageView goodImg, @NonNull TextView goodName,
      @NonNull TextView packPrice, @NonNull TextView stock, @NonNull TextView unshopGoods) {
    this.rootView = rootView;
    this.boxPrice = boxPrice;
    this.costPrice = costPrice;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.packPrice = packPrice;
    this.stock = stock;
    this.unshopGoods = unshopGoods;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTobaccoGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTobaccoGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind expects.
    // The parent, if any, only provides matching layout params.
    View root = inflater.inflate(R.layout.item_tobacco_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTobaccoGoodsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the id before its lookup, so after a break id names the failing view. For
    // example, if pack_price is absent, box_price through good_name resolve and the error reports
    // pack_price.
    missingId: {
      id = R.id.box_price;
      TextView boxPrice = ViewBindings.findChildViewById(rootView, id);
      if (boxPrice == null) {
        break missingId;
      }

      id = R.id.cost_price;
      TextView costPrice = ViewBindings.findChildViewById(rootView, id);
      if (costPrice == null) {
        break missingId;
      }

      id = R.id.good_img;
      // The lookup is generic, so its result type follows this assignment. A view with this id
      // that is not an ImageView throws ClassCastException here.
      ImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.pack_price;
      TextView packPrice = ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.unshop_goods;
      TextView unshopGoods = ViewBindings.findChildViewById(rootView, id);
      if (unshopGoods == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven children resolve, so a wrong root
      // type shows up only when the layout is otherwise complete.
      return new ItemTobaccoGoodsBinding((RelativeLayout) rootView, boxPrice, costPrice, goodImg,
          goodName, packPrice, stock, unshopGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
