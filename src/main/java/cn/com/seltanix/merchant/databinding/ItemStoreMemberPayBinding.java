/*
 * Wraps the item_store_member_pay layout so its three text views are reached as final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind, which finds each child, casts the root to LinearLayout and returns the holder. bind can
 * also be called on its own with a view already inflated from this layout.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

public final class ItemStoreMemberPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderTime;

  private ItemStoreMemberPayBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView orderNum, @NonNull TextView orderTime) {
    this.rootView = rootView;
    this.amount = amount;
    this.orderNum = orderNum;
    this.orderTime = orderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root, not the parent. The parent
    // only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_store_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreMemberPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Children are looked up in field order and the block is left at the first miss, so if
    // order_num and order_time are both absent the error names order_num.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      return new ItemStoreMemberPayBinding((LinearLayout) rootView, amount, orderNum, orderTime);
    }
    // Reached only by a break. id still holds the failed lookup, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
