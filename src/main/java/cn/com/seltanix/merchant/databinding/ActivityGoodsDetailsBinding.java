/*
 * Gives typed access to the goods-details layout: seven TextViews, a HeadBar and an ImageView
 * under a LinearLayout root. inflate loads R.layout.activity_goods_details and passes the root to
 * bind. bind searches for each id in turn and either builds the binding from all nine views or
 * throws an exception naming the first id it could not find. Every field is final and fixed at
 * construction.
 */
package cn.com.seltanix.merchant.databinding;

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

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityGoodsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodBar;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final TextView goodPrice;

  @NonNull
  public final TextView goodSpecification;

  @NonNull
  public final TextView goodStock;

  @NonNull
  public final TextView goodUnit;

  @NonNull
  public final TextView goodYieldly;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView icon;

  private ActivityGoodsDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView goodBar,
      @NonNull TextView goodName, @NonNull TextView goodPrice,
      @NonNull TextView goodSpecification, @NonNull TextView goodStock, @NonNull TextView goodUnit,
      @NonNull TextView goodYieldly, @NonNull HeadBar headBar, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.goodBar = goodBar;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.goodSpecification = goodSpecification;
    this.goodStock = goodStock;
    this.goodUnit = goodUnit;
    this.goodYieldly = goodYieldly;
    this.headBar = headBar;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied until the caller places the
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is left to addView, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from good_bar to icon. The first null leaves id pointing at that view, breaks
    // out of the block and skips the constructor. For example, if only good_unit is absent, the
    // five views before it are found and the exception names good_unit.
    missingId: {
      id = R.id.good_bar;
      TextView goodBar = ViewBindings.findChildViewById(rootView, id);
      if (goodBar == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_price;
      TextView goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.good_specification;
      TextView goodSpecification = ViewBindings.findChildViewById(rootView, id);
      if (goodSpecification == null) {
        break missingId;
      }

      id = R.id.good_stock;
      TextView goodStock = ViewBindings.findChildViewById(rootView, id);
      if (goodStock == null) {
        break missingId;
      }

      id = R.id.good_unit;
      TextView goodUnit = ViewBindings.findChildViewById(rootView, id);
      if (goodUnit == null) {
        break missingId;
      }

      id = R.id.good_yieldly;
      TextView goodYieldly = ViewBindings.findChildViewById(rootView, id);
      if (goodYieldly == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout fails with ClassCastException if the layout's top
      // element is another class.
      return new ActivityGoodsDetailsBinding((LinearLayout) rootView, goodBar, goodName, goodPrice,
          goodSpecification, goodStock, goodUnit, goodYieldly, headBar, icon);
    }
    // Maps the numeric id to its resource name, so a caller catching the NullPointerException sees
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
