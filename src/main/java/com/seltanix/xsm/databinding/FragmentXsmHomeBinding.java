/*
 * Binds the fragment_xsm_home layout to typed view references. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up eighteen required child views by id in a
 * fixed order and passes them, with the root, to the private constructor. Every public field is
 * final and set once there, so an instance exists only when every lookup succeeded. If any id is
 * absent beneath the root, bind stops at the first missing one and throws instead of returning.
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

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.xsm.R;

public final class FragmentXsmHomeBinding implements ViewBinding {
  /**
   * The layout's top view, held privately and exposed through getRoot; bind casts the view it
   * receives to LinearLayout, so the layout's root must be one or binding fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button xsmMainCancelBtn;

  @NonNull
  public final XRecyclerView xsmMainCgtsRcycview;

  @NonNull
  public final Button xsmMainCheck;

  @NonNull
  public final TextView xsmMainCustomerLevelTv;

  @NonNull
  public final TextView xsmMainCustomerNameTv;

  @NonNull
  public final TextView xsmMainManagerNameTv;

  @NonNull
  public final Button xsmMainModifyBtn;

  @NonNull
  public final TextView xsmMainOrderAmountTv;

  @NonNull
  public final TextView xsmMainOrderInfoTv;

  @NonNull
  public final TextView xsmMainOrderNumberTv;

  @NonNull
  public final TextView xsmMainOrderTimeTv;

  @NonNull
  public final LinearLayout xsmMainOrderedContentLayout;

  @NonNull
  public final LinearLayout xsmMainOrderingContentLayout;

  @NonNull
  public final TextView xsmMainPandaIntegralTv;

  @NonNull
  public final Button xsmMainPayBtn;

  @NonNull
  public final TextView xsmMainRemindMsgRedTv;

  @NonNull
  public final TextView xsmMainShopNameTv;

  @NonNull
  public final TextView xsmMainStude;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored unchanged, and
   * the parameter order must match bind's return statement because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentXsmHomeBinding(@NonNull LinearLayout rootView, @NonNull Button xsmMainCancelBtn,
      @NonNull XRecyclerView xsmMainCgtsRcycview, @NonNull Button xsmMainCheck,
      @NonNull TextView xsmMainCustomerLevelTv, @NonNull TextView xsmMainCustomerNameTv,
      @NonNull TextView xsmMainManagerNameTv, @NonNull Button xsmMainModifyBtn,
      @NonNull TextView xsmMainOrderAmountTv, @NonNull TextView xsmMainOrderInfoTv,
      @NonNull TextView xsmMainOrderNumberTv, @NonNull TextView xsmMainOrderTimeTv,
      @NonNull LinearLayout xsmMainOrderedContentLayout,
      @NonNull LinearLayout xsmMainOrderingContentLayout, @NonNull TextView xsmMainPandaIntegralTv,
      @NonNull Button xsmMainPayBtn, @NonNull TextView xsmMainRemindMsgRedTv,
      @NonNull TextView xsmMainShopNameTv, @NonNull TextView xsmMainStude) {
    this.rootView = rootView;
    this.xsmMainCancelBtn = xsmMainCancelBtn;
    this.xsmMainCgtsRcycview = xsmMainCgtsRcycview;
    this.xsmMainCheck = xsmMainCheck;
    this.xsmMainCustomerLevelTv = xsmMainCustomerLevelTv;
    this.xsmMainCustomerNameTv = xsmMainCustomerNameTv;
    this.xsmMainManagerNameTv = xsmMainManagerNameTv;
    this.xsmMainModifyBtn = xsmMainModifyBtn;
    this.xsmMainOrderAmountTv = xsmMainOrderAmountTv;
    this.xsmMainOrderInfoTv = xsmMainOrderInfoTv;
    this.xsmMainOrderNumberTv = xsmMainOrderNumberTv;
    this.xsmMainOrderTimeTv = xsmMainOrderTimeTv;
    this.xsmMainOrderedContentLayout = xsmMainOrderedContentLayout;
    this.xsmMainOrderingContentLayout = xsmMainOrderingContentLayout;
    this.xsmMainPandaIntegralTv = xsmMainPandaIntegralTv;
    this.xsmMainPayBtn = xsmMainPayBtn;
    this.xsmMainRemindMsgRedTv = xsmMainRemindMsgRedTv;
    this.xsmMainShopNameTv = xsmMainShopNameTv;
    this.xsmMainStude = xsmMainStude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was handed to bind, which is the root the inflater produced.
    return rootView;
  }

  @NonNull
  public static FragmentXsmHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsmHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent while still returning the layout's own root rather than parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_xsm_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here; the
      // view is attached before bind runs, so if bind throws the view stays in parent.
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a missing id surfaces as an exception thrown out
    // of inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentXsmHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xsm_main_cancel_btn;
      // findChildViewById searches below rootView through its children, so a view carrying the id
      // on rootView itself is not matched; null means the id is absent beneath the root.
      Button xsmMainCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainCancelBtn == null) {
        // Skips every remaining lookup and the return, landing at the throw with id still holding
        // this view's id.
        break missingId;
      }

      id = R.id.xsm_main_cgts_rcycview;
      XRecyclerView xsmMainCgtsRcycview = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainCgtsRcycview == null) {
        break missingId;
      }

      id = R.id.xsm_main_check;
      Button xsmMainCheck = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainCheck == null) {
        break missingId;
      }

      id = R.id.xsm_main_customer_level_tv;
      TextView xsmMainCustomerLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainCustomerLevelTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_customer_name_tv;
      TextView xsmMainCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_manager_name_tv;
      TextView xsmMainManagerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainManagerNameTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_modify_btn;
      Button xsmMainModifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainModifyBtn == null) {
        break missingId;
      }

      id = R.id.xsm_main_order_amount_tv;
      TextView xsmMainOrderAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderAmountTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_order_info_tv;
      TextView xsmMainOrderInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderInfoTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_order_number_tv;
      TextView xsmMainOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderNumberTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_order_time_tv;
      TextView xsmMainOrderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderTimeTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_ordered_content_layout;
      LinearLayout xsmMainOrderedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderedContentLayout == null) {
        break missingId;
      }

      id = R.id.xsm_main_ordering_content_layout;
      LinearLayout xsmMainOrderingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainOrderingContentLayout == null) {
        break missingId;
      }

      id = R.id.xsm_main_panda_integral_tv;
      TextView xsmMainPandaIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainPandaIntegralTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_pay_btn;
      Button xsmMainPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainPayBtn == null) {
        break missingId;
      }

      id = R.id.xsm_main_remind_msg_red_tv;
      TextView xsmMainRemindMsgRedTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainRemindMsgRedTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_shop_name_tv;
      TextView xsmMainShopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainShopNameTv == null) {
        break missingId;
      }

      id = R.id.xsm_main_stude;
      TextView xsmMainStude = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainStude == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null.
      return new FragmentXsmHomeBinding((LinearLayout) rootView, xsmMainCancelBtn,
          xsmMainCgtsRcycview, xsmMainCheck, xsmMainCustomerLevelTv, xsmMainCustomerNameTv,
          xsmMainManagerNameTv, xsmMainModifyBtn, xsmMainOrderAmountTv, xsmMainOrderInfoTv,
          xsmMainOrderNumberTv, xsmMainOrderTimeTv, xsmMainOrderedContentLayout,
          xsmMainOrderingContentLayout, xsmMainPandaIntegralTv, xsmMainPayBtn,
          xsmMainRemindMsgRedTv, xsmMainShopNameTv, xsmMainStude);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // xsm_main_check gives a message ending in ":id/xsm_main_check"; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
