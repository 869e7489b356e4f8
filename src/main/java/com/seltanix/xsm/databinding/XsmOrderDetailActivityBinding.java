/*
 * Binds the order-detail activity layout, whose root is a RelativeLayout, to typed fields for its
 * header bar, its error layout and an included container bound through
 * XsmOrderDetailContainerBinding. Both inflate overloads end in bind, which can also be called on
 * a root inflated elsewhere. bind checks every required child in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned instance never holds a
 * null field.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.widget.EmptyLayout;
import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

public final class XsmOrderDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XsmOrderDetailContainerBinding xsmOrderDetailContainer;

  @NonNull
  public final EmptyLayout xsmOrderDetailErrorLayout;

  @NonNull
  public final HeadBar xsmOrderDetailHeadbar;

  private XsmOrderDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull XsmOrderDetailContainerBinding xsmOrderDetailContainer,
      @NonNull EmptyLayout xsmOrderDetailErrorLayout, @NonNull HeadBar xsmOrderDetailHeadbar) {
    this.rootView = rootView;
    this.xsmOrderDetailContainer = xsmOrderDetailContainer;
    this.xsmOrderDetailErrorLayout = xsmOrderDetailErrorLayout;
    this.xsmOrderDetailHeadbar = xsmOrderDetailHeadbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsmOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsmOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind then
    // casts that root; parent still supplies layout params. With attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.xsm_order_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsmOrderDetailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.xsm_order_detail_container;
      View xsmOrderDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailContainer == null) {
        break missingId;
      }
      // A missing view inside the container throws from this nested bind, so its ID is reported
      // before the error layout and header bar are checked.
      XsmOrderDetailContainerBinding binding_xsmOrderDetailContainer = XsmOrderDetailContainerBinding.bind(xsmOrderDetailContainer);

      id = R.id.xsm_order_detail_error_layout;
      EmptyLayout xsmOrderDetailErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailErrorLayout == null) {
        break missingId;
      }

      id = R.id.xsm_order_detail_headbar;
      HeadBar xsmOrderDetailHeadbar = ViewBindings.findChildViewById(rootView, id);
      if (xsmOrderDetailHeadbar == null) {
        break missingId;
      }

      return new XsmOrderDetailActivityBinding((RelativeLayout) rootView,
          binding_xsmOrderDetailContainer, xsmOrderDetailErrorLayout, xsmOrderDetailHeadbar);
    }
    // id still holds the ID of the lookup that failed first; with both the error layout and the
    // header bar missing, the message names the error layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
