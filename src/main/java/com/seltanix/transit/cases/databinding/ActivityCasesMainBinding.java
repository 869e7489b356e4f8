/*
 * Binds the cases main screen layout: inflate builds the view tree from activity_cases_main, and
 * bind looks up its seven required child views by id and wraps them together with the root. The
 * lookups run in a fixed order and stop at the first absent view, which is reported by its
 * resource name in a NullPointerException. The root must be a LinearLayout, because bind casts it
 * to one.
 */
package com.seltanix.transit.cases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.transit.cases.R;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityCasesMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final RelativeLayout orderDelivery;

  @NonNull
  public final ImageView orderDeliveryNew;

  @NonNull
  public final RelativeLayout recyclingBoxHistory;

  @NonNull
  public final RelativeLayout recyclingBoxRecovery;

  @NonNull
  public final ImageView recyclingBoxRecoveryNew;

  @NonNull
  public final RelativeLayout scanCode;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityCasesMainBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull RelativeLayout orderDelivery, @NonNull ImageView orderDeliveryNew,
      @NonNull RelativeLayout recyclingBoxHistory, @NonNull RelativeLayout recyclingBoxRecovery,
      @NonNull ImageView recyclingBoxRecoveryNew, @NonNull RelativeLayout scanCode) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.orderDelivery = orderDelivery;
    this.orderDeliveryNew = orderDeliveryNew;
    this.recyclingBoxHistory = recyclingBoxHistory;
    this.recyclingBoxRecovery = recyclingBoxRecovery;
    this.recyclingBoxRecoveryNew = recyclingBoxRecoveryNew;
    this.scanCode = scanCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCasesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCasesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand below, so the returned view is
    // always the layout root rather than the parent; parent must be non-null when attachToParent
    // is true, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_cases_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCasesMainBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it still names the one that was
    // absent.
    int id;
    // Each lookup breaks out of this labeled block on null; completing all seven lookups returns
    // the binding, while falling past the block means a view was missing.
    missingId: {
      id = R.id.headBar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.orderDelivery;
      RelativeLayout orderDelivery = ViewBindings.findChildViewById(rootView, id);
      if (orderDelivery == null) {
        break missingId;
      }

      id = R.id.order_delivery_new;
      ImageView orderDeliveryNew = ViewBindings.findChildViewById(rootView, id);
      if (orderDeliveryNew == null) {
        break missingId;
      }

      id = R.id.recycling_box_history;
      RelativeLayout recyclingBoxHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclingBoxHistory == null) {
        break missingId;
      }

      id = R.id.recycling_box_recovery;
      RelativeLayout recyclingBoxRecovery = ViewBindings.findChildViewById(rootView, id);
      if (recyclingBoxRecovery == null) {
        break missingId;
      }

      id = R.id.recycling_box_recovery_new;
      ImageView recyclingBoxRecoveryNew = ViewBindings.findChildViewById(rootView, id);
      if (recyclingBoxRecoveryNew == null) {
        break missingId;
      }

      id = R.id.scan_code;
      RelativeLayout scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }

      return new ActivityCasesMainBinding((LinearLayout) rootView, headBar, orderDelivery,
          orderDeliveryNew, recyclingBoxHistory, recyclingBoxRecovery, recyclingBoxRecoveryNew,
          scanCode);
    }
    // For example, if scan_code is absent, id still holds R.id.scan_code and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
