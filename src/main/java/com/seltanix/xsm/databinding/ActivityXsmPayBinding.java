/*
 * Wraps the activity_xsm_pay layout, a LinearLayout root holding a header bar, several order
 * detail text views, a list and a pay button, in one object with a typed field for each view. A
 * caller can inflate the layout through either inflate overload, and both end in bind. A caller
 * can also pass an already inflated root straight to bind. bind looks up each view by id in a
 * fixed order and builds the instance only when all ten are found; otherwise it throws and names
 * the first id it could not find. The fields are final and set once, so a binding stays tied to
 * the view tree it was made from.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * A view binding class for the layout 'activity_xsm_pay.xml'.
 */
public final class ActivityXsmPayBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is how the ViewBinding interface exposes
   * the top-level view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView myxsmOrderDetailPaystateTv;

  @NonNull
  public final TextView xsmOrderDetailAmountTv;

  @NonNull
  public final TextView xsmOrderDetailIntegralTv;

  @NonNull
  public final ListView xsmOrderDetailLv;

  @NonNull
  public final RelativeLayout xsmOrderDetailMainLayout;

  @NonNull
  public final Button xsmOrderDetailPayBtn;

  @NonNull
  public final TextView xsmOrderDetailQtyTv;

  @NonNull
  public final TextView xsmOrderDetailStateTv;

  @NonNull
  public final TextView xsmOrderDetailTimeTv;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these ten
   * views is null.
   */
  private ActivityXsmPayBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull TextView myxsmOrderDetailPaystateTv, @NonNull TextView xsmOrderDetailAmountTv,
      @NonNull TextView xsmOrderDetailIntegralTv, @NonNull ListView xsmOrderDetailLv,
      @NonNull RelativeLayout xsmOrderDetailMainLayout, @NonNull Button xsmOrderDetailPayBtn,
      @NonNull TextView xsmOrderDetailQtyTv, @NonNull TextView xsmOrderDetailStateTv,
      @NonNull TextView xsmOrderDetailTimeTv) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.myxsmOrderDetailPaystateTv = myxsmOrderDetailPaystateTv;
    this.xsmOrderDetailAmountTv = xsmOrderDetailAmountTv;
    this.xsmOrderDetailIntegralTv = xsmOrderDetailIntegralTv;
    this.xsmOrderDetailLv = xsmOrderDetailLv;
    this.xsmOrderDetailMainLayout = xsmOrderDetailMainLayout;
    this.xsmOrderDetailPayBtn = xsmOrderDetailPayBtn;
    this.xsmOrderDetailQtyTv = xsmOrderDetailQtyTv;
    this.xsmOrderDetailStateTv = xsmOrderDetailStateTv;
    this.xsmOrderDetailTimeTv = xsmOrderDetailTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. This keeps the layout's
    // own root as the return value, which bind needs. The parent still supplies layout parameters,
    // and the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_xsm_pay, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in field order, and id always holds the id last tried, so after a break it
    // names the view that failed. If head_bar and myxsm_order_detail_paystate_tv are found but
    // xsm_order_detail_amount_tv is not, the block is left with id set to the amount id, and the
    // later seven views are never searched.
    missingId: {
      id = R.id.head_bar;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its result is cast to the declared type, so a view of another class under this id
      // fails with a ClassCastException rather than a null.
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.myxsm_order_detail_paystate_tv;
      TextView myxsmOrderDetailPaystateTv = ViewBindings.findChildViewById(rootView, id);
      if (myxsmOrderDetailPaystateTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_amount_tv;
      TextView xsmOrderDetailAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailAmountTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_integral_tv;
      TextView xsmOrderDetailIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailIntegralTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_lv;
      ListView xsmOrderDetailLv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailLv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_main_layout;
      RelativeLayout xsmOrderDetailMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailMainLayout == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_pay_btn;
      Button xsmOrderDetailPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailPayBtn == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_qty_tv;
      TextView xsmOrderDetailQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailQtyTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_state_tv;
      TextView xsmOrderDetailStateTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailStateTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_time_tv;
      TextView xsmOrderDetailTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailTimeTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityXsmPayBinding((LinearLayout) rootView, headBar,
          myxsmOrderDetailPaystateTv, xsmOrderDetailAmountTv, xsmOrderDetailIntegralTv,
          xsmOrderDetailLv, xsmOrderDetailMainLayout, xsmOrderDetailPayBtn, xsmOrderDetailQtyTv,
          xsmOrderDetailStateTv, xsmOrderDetailTimeTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
