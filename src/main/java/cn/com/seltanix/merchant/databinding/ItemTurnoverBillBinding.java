/*
 * Binds the item_turnover_bill layout, whose LinearLayout root holds eleven required children:
 * eight text views, two image views and a nested LinearLayout. inflate creates the tree and passes
 * it to bind, which resolves the children by id in field order. bind either builds the holder or
 * throws a NullPointerException naming the first id not found. The holder's fields are final, so
 * one instance stays tied to one inflated view tree.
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

public final class ItemTurnoverBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayLinear;

  @NonNull
  public final ImageView image;

  /**
   * A nested LinearLayout inside the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView rePayWay;

  @NonNull
  public final TextView reward;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  private ItemTurnoverBillBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView count, @NonNull TextView day, @NonNull TextView dayLinear,
      @NonNull ImageView image, @NonNull LinearLayout linear, @NonNull TextView rePayWay,
      @NonNull TextView reward, @NonNull ImageView shopImage, @NonNull TextView tag,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.count = count;
    this.day = day;
    this.dayLinear = dayLinear;
    this.image = image;
    this.linear = linear;
    this.rePayWay = rePayWay;
    this.reward = reward;
    this.shopImage = shopImage;
    this.tag = tag;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTurnoverBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTurnoverBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the call returns the layout root. Attaching is done by hand
    // afterwards, so bind still receives the root and not the parent.
    View root = inflater.inflate(R.layout.item_turnover_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTurnoverBillBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block sends every miss to the same error path. id is reassigned before each
    // lookup, so after a break it holds the failing id. For example, a missing reward view leaves
    // id at R.id.reward even though content through re_pay_way resolved.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_linear;
      TextView dayLinear = ViewBindings.findChildViewById(rootView, id);
      if (dayLinear == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linear;
      // The lookup's type comes from this assignment, so a view with this id that is not a
      // LinearLayout fails with ClassCastException rather than returning null.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.re_pay_way;
      TextView rePayWay = ViewBindings.findChildViewById(rootView, id);
      if (rePayWay == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. The constructor arguments must stay in field order,
      // since several parameters share the TextView type and a swap would still compile.
      return new ItemTurnoverBillBinding((LinearLayout) rootView, content, count, day, dayLinear,
          image, linear, rePayWay, reward, shopImage, tag, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
