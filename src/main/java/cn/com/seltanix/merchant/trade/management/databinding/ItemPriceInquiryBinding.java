/*
 * View binding for the item_price_inquiry layout. It holds typed references to the root
 * LinearLayout and fourteen named children: an icon, a name label, and six price labels, each
 * paired with its own LinearLayout. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already-inflated view to bind. Both paths end in bind, which looks
 * up every child by ID and throws at the first one that is absent, so a binding exists only when
 * all children were found. The private constructor just stores what bind found, and all fields are
 * final.
 */
package cn.com.seltanix.merchant.trade.management.databinding;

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

import cn.com.seltanix.merchant.trade.management.R;

public final class ItemPriceInquiryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it so the caller can place or
   * attach the whole item.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each price TextView below has a LinearLayout field with the same name plus Linear, and the two
   * are looked up separately, so the label and its container can each be reached on their own.
   */
  @NonNull
  public final TextView cartonPrice;

  @NonNull
  public final LinearLayout cartonPriceLinear;

  @NonNull
  public final TextView cartonPriceRetail;

  @NonNull
  public final LinearLayout cartonPriceRetailLinear;

  @NonNull
  public final TextView cartonPriceTrade;

  @NonNull
  public final LinearLayout cartonPriceTradeLinear;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView packPrice;

  @NonNull
  public final LinearLayout packPriceLinear;

  @NonNull
  public final TextView packPriceRetail;

  @NonNull
  public final LinearLayout packPriceRetailLinear;

  @NonNull
  public final TextView packPriceTrade;

  @NonNull
  public final LinearLayout packPriceTradeLinear;

  private ItemPriceInquiryBinding(@NonNull LinearLayout rootView, @NonNull TextView cartonPrice,
      @NonNull LinearLayout cartonPriceLinear, @NonNull TextView cartonPriceRetail,
      @NonNull LinearLayout cartonPriceRetailLinear, @NonNull TextView cartonPriceTrade,
      @NonNull LinearLayout cartonPriceTradeLinear, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView packPrice, @NonNull LinearLayout packPriceLinear,
      @NonNull TextView packPriceRetail, @NonNull LinearLayout packPriceRetailLinear,
      @NonNull TextView packPriceTrade, @NonNull LinearLayout packPriceTradeLinear) {
    this.rootView = rootView;
    this.cartonPrice = cartonPrice;
    this.cartonPriceLinear = cartonPriceLinear;
    this.cartonPriceRetail = cartonPriceRetail;
    this.cartonPriceRetailLinear = cartonPriceRetailLinear;
    this.cartonPriceTrade = cartonPriceTrade;
    this.cartonPriceTradeLinear = cartonPriceTradeLinear;
    this.icon = icon;
    this.name = name;
    this.packPrice = packPrice;
    this.packPriceLinear = packPriceLinear;
    this.packPriceRetail = packPriceRetail;
    this.packPriceRetailLinear = packPriceRetailLinear;
    this.packPriceTrade = packPriceTrade;
    this.packPriceTradeLinear = packPriceTradeLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view whose layout params are not derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so LayoutInflater can
    // build layout params from it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_price_inquiry, parent, false);
    // Setting attachToParent to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceInquiryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block stands in for early returns. Any null lookup breaks out with id still
    // holding the ID just tried: if name is absent, id equals R.id.name and every later lookup is
    // skipped.
    missingId: {
      id = R.id.carton_price;
      TextView cartonPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartonPrice == null) {
        break missingId;
      }

      id = R.id.carton_price_linear;
      LinearLayout cartonPriceLinear = ViewBindings.findChildViewById(rootView, id);
      if (cartonPriceLinear == null) {
        break missingId;
      }

      id = R.id.carton_price_retail;
      TextView cartonPriceRetail = ViewBindings.findChildViewById(rootView, id);
      if (cartonPriceRetail == null) {
        break missingId;
      }

      id = R.id.carton_price_retail_linear;
      LinearLayout cartonPriceRetailLinear = ViewBindings.findChildViewById(rootView, id);
      if (cartonPriceRetailLinear == null) {
        break missingId;
      }

      id = R.id.carton_price_trade;
      TextView cartonPriceTrade = ViewBindings.findChildViewById(rootView, id);
      if (cartonPriceTrade == null) {
        break missingId;
      }

      id = R.id.carton_price_trade_linear;
      LinearLayout cartonPriceTradeLinear = ViewBindings.findChildViewById(rootView, id);
      if (cartonPriceTradeLinear == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pack_price;
      TextView packPrice = ViewBindings.findChildViewById(rootView, id);
      if (packPrice == null) {
        break missingId;
      }

      id = R.id.pack_price_linear;
      LinearLayout packPriceLinear = ViewBindings.findChildViewById(rootView, id);
      if (packPriceLinear == null) {
        break missingId;
      }

      id = R.id.pack_price_retail;
      TextView packPriceRetail = ViewBindings.findChildViewById(rootView, id);
      if (packPriceRetail == null) {
        break missingId;
      }

      id = R.id.pack_price_retail_linear;
      LinearLayout packPriceRetailLinear = ViewBindings.findChildViewById(rootView, id);
      if (packPriceRetailLinear == null) {
        break missingId;
      }

      id = R.id.pack_price_trade;
      TextView packPriceTrade = ViewBindings.findChildViewById(rootView, id);
      if (packPriceTrade == null) {
        break missingId;
      }

      id = R.id.pack_price_trade_linear;
      LinearLayout packPriceTradeLinear = ViewBindings.findChildViewById(rootView, id);
      if (packPriceTradeLinear == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. The cast means rootView must be
      // a LinearLayout, or a ClassCastException is raised.
      return new ItemPriceInquiryBinding((LinearLayout) rootView, cartonPrice, cartonPriceLinear,
          cartonPriceRetail, cartonPriceRetailLinear, cartonPriceTrade, cartonPriceTradeLinear,
          icon, name, packPrice, packPriceLinear, packPriceRetail, packPriceRetailLinear,
          packPriceTrade, packPriceTradeLinear);
    }
    // The resource name, in package:type/entry form, is used instead of the raw integer so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
