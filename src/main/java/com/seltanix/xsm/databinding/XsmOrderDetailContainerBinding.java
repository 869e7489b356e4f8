/*
 * Binds the order-detail container layout, whose root is a LinearLayout, to thirteen typed views:
 * text views, buttons, a list, a button row and a main layout. XsmOrderDetailActivityBinding.bind
 * calls bind here on the view it finds for its included container, and the inflate overloads call
 * it on a freshly inflated root. Each view is looked up from the root in a fixed order. The first
 * one missing aborts with a NullPointerException naming its ID, and the root is cast to
 * LinearLayout only after all thirteen are found.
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

public final class XsmOrderDetailContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myxsmOrderDetailPaystateTv;

  @NonNull
  public final TextView xsmOrderDetailAmountTv;

  /**
   * Found by its own ID like the rest; the four buttons are looked up from the root too, not
   * through this layout.
   */
  @NonNull
  public final LinearLayout xsmOrderDetailBtnLayout;

  @NonNull
  public final Button xsmOrderDetailCheckBtn;

  @NonNull
  public final Button xsmOrderDetailDeleteBtn;

  @NonNull
  public final TextView xsmOrderDetailIntegralTv;

  @NonNull
  public final ListView xsmOrderDetailLv;

  @NonNull
  public final RelativeLayout xsmOrderDetailMainLayout;

  @NonNull
  public final Button xsmOrderDetailModifyBtn;

  @NonNull
  public final Button xsmOrderDetailPayBtn;

  @NonNull
  public final TextView xsmOrderDetailQtyTv;

  @NonNull
  public final TextView xsmOrderDetailStateTv;

  @NonNull
  public final TextView xsmOrderDetailTimeTv;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private XsmOrderDetailContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myxsmOrderDetailPaystateTv, @NonNull TextView xsmOrderDetailAmountTv,
      @NonNull LinearLayout xsmOrderDetailBtnLayout, @NonNull Button xsmOrderDetailCheckBtn,
      @NonNull Button xsmOrderDetailDeleteBtn, @NonNull TextView xsmOrderDetailIntegralTv,
      @NonNull ListView xsmOrderDetailLv, @NonNull RelativeLayout xsmOrderDetailMainLayout,
      @NonNull Button xsmOrderDetailModifyBtn, @NonNull Button xsmOrderDetailPayBtn,
      @NonNull TextView xsmOrderDetailQtyTv, @NonNull TextView xsmOrderDetailStateTv,
      @NonNull TextView xsmOrderDetailTimeTv) {
    this.rootView = rootView;
    this.myxsmOrderDetailPaystateTv = myxsmOrderDetailPaystateTv;
    this.xsmOrderDetailAmountTv = xsmOrderDetailAmountTv;
    this.xsmOrderDetailBtnLayout = xsmOrderDetailBtnLayout;
    this.xsmOrderDetailCheckBtn = xsmOrderDetailCheckBtn;
    this.xsmOrderDetailDeleteBtn = xsmOrderDetailDeleteBtn;
    this.xsmOrderDetailIntegralTv = xsmOrderDetailIntegralTv;
    this.xsmOrderDetailLv = xsmOrderDetailLv;
    this.xsmOrderDetailMainLayout = xsmOrderDetailMainLayout;
    this.xsmOrderDetailModifyBtn = xsmOrderDetailModifyBtn;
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
  public static XsmOrderDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate has nothing to build layout params from, so the root's layout_
    // attributes are ignored until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsmOrderDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root rather than parent, which is what
    // bind must receive; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.xsm_order_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsmOrderDetailContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Order matters only for the error. If both xsm_order_detail_pay_btn and
      // xsm_order_detail_time_tv are missing, the pay button's lookup breaks out first, so it is
      // the one named.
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

      id = R.id.xsm_order_detail_btn_layout;
      LinearLayout xsmOrderDetailBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailBtnLayout == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_check_btn;
      Button xsmOrderDetailCheckBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailCheckBtn == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_delete_btn;
      Button xsmOrderDetailDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailDeleteBtn == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_integral_tv;
      TextView xsmOrderDetailIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailIntegralTv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_lv;
      // bind only finds the list and sets no adapter on it, so it stays as the layout left it
      // until a caller configures it.
      ListView xsmOrderDetailLv = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailLv == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_main_layout;
      RelativeLayout xsmOrderDetailMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailMainLayout == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_modify_btn;
      Button xsmOrderDetailModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailModifyBtn == null) {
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

      // A root that is not a LinearLayout throws ClassCastException here, but only once all
      // thirteen lookups have passed.
      return new XsmOrderDetailContainerBinding((LinearLayout) rootView, myxsmOrderDetailPaystateTv,
          xsmOrderDetailAmountTv, xsmOrderDetailBtnLayout, xsmOrderDetailCheckBtn,
          xsmOrderDetailDeleteBtn, xsmOrderDetailIntegralTv, xsmOrderDetailLv,
          xsmOrderDetailMainLayout, xsmOrderDetailModifyBtn, xsmOrderDetailPayBtn,
          xsmOrderDetailQtyTv, xsmOrderDetailStateTv, xsmOrderDetailTimeTv);
    }
    // getResourceName turns the failing numeric ID back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
