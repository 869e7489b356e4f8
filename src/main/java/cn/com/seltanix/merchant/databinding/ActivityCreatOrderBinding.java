/*
 * Holds typed references to the views of one layout, rooted in a LinearLayout. Both inflate
 * overloads build the tree from the same layout resource and end in bind. bind looks up fourteen
 * views beneath the root in a fixed order and hands them, with the root, to the private
 * constructor. Every public field is filled only when all lookups succeed, and the first failed
 * lookup ends bind with a NullPointerException naming that view's id.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityCreatOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers reach only View methods on it without casting.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final Button commit;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final Button orderEdit;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final Button scanBaccy;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView stateImg;

  @NonNull
  public final LinearLayout stateLine;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private, so the only way in is bind, which checks each view for null first; this is what makes
   * the NonNull marks on the fields hold.
   */
  private ActivityCreatOrderBinding(@NonNull LinearLayout rootView, @NonNull View cancel,
      @NonNull Button commit, @NonNull HeadBar headBar, @NonNull LinearLayout linear,
      @NonNull Button orderEdit, @NonNull TextView orderNum, @NonNull TextView orderState,
      @NonNull TextView orderTime, @NonNull XRecyclerView recycler, @NonNull Button scanBaccy,
      @NonNull TextView shopName, @NonNull ImageView stateImg, @NonNull LinearLayout stateLine,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.commit = commit;
    this.headBar = headBar;
    this.linear = linear;
    this.orderEdit = orderEdit;
    this.orderNum = orderNum;
    this.orderState = orderState;
    this.orderTime = orderTime;
    this.recycler = recycler;
    this.scanBaccy = scanBaccy;
    this.shopName = shopName;
    this.stateImg = stateImg;
    this.stateLine = stateLine;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_creat_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatOrderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both commit and recycler
    // are absent only commit is reported.
    missingId: {
      id = R.id.cancel;
      // The result type comes from the variable it is assigned to. A view under this id of another
      // type fails with ClassCastException at the assignment, not with the missing-view error.
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.order_edit;
      Button orderEdit = ViewBindings.findChildViewById(rootView, id);
      if (orderEdit == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_state;
      TextView orderState = ViewBindings.findChildViewById(rootView, id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scan_baccy;
      Button scanBaccy = ViewBindings.findChildViewById(rootView, id);
      if (scanBaccy == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.state_img;
      ImageView stateImg = ViewBindings.findChildViewById(rootView, id);
      if (stateImg == null) {
        break missingId;
      }

      id = R.id.state_line;
      LinearLayout stateLine = ViewBindings.findChildViewById(rootView, id);
      if (stateLine == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityCreatOrderBinding((LinearLayout) rootView, cancel, commit, headBar,
          linear, orderEdit, orderNum, orderState, orderTime, recycler, scanBaccy, shopName,
          stateImg, stateLine, totalAmount);
    }
    // Here id still holds the value set just before the failed lookup, e.g. R.id.order_time when
    // only orderTime is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
