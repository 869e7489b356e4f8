/*
 * Binds the item_xsm_order_logistics layout to typed fields: one image view and four text views
 * under a LinearLayout root. inflate builds the tree and delegates to bind, which finds each child
 * by id. bind stops at the first missing child with a NullPointerException naming it, and
 * otherwise returns the holder.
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

public final class ItemXsmOrderLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distStatus;

  @NonNull
  public final ImageView xsmCgtItemIgv;

  @NonNull
  public final TextView xsmCgtItemNameTv;

  @NonNull
  public final TextView xsmCgtItemPriceTv;

  @NonNull
  public final TextView xsmCgtItemQtyTv;

  private ItemXsmOrderLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distStatus, @NonNull ImageView xsmCgtItemIgv,
      @NonNull TextView xsmCgtItemNameTv, @NonNull TextView xsmCgtItemPriceTv,
      @NonNull TextView xsmCgtItemQtyTv) {
    this.rootView = rootView;
    this.distStatus = distStatus;
    this.xsmCgtItemIgv = xsmCgtItemIgv;
    this.xsmCgtItemNameTv = xsmCgtItemNameTv;
    this.xsmCgtItemPriceTv = xsmCgtItemPriceTv;
    this.xsmCgtItemQtyTv = xsmCgtItemQtyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemXsmOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXsmOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets up layout params. With attachToParent true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_xsm_order_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXsmOrderLogisticsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups follow field order, so when several ids are missing only the first is reported. For
    // example, absent dist_status and xsm_cgt_item_qty_tv give an error for dist_status.
    missingId: {
      id = R.id.dist_status;
      TextView distStatus = ViewBindings.findChildViewById(rootView, id);
      if (distStatus == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_item_igv;
      // findChildViewById is generic and unchecked, so a view with this id that is not an
      // ImageView throws ClassCastException at this assignment.
      ImageView xsmCgtItemIgv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtItemIgv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_item_name_tv;
      TextView xsmCgtItemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtItemNameTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_item_price_tv;
      TextView xsmCgtItemPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtItemPriceTv == null) {
        break missingId;
      }

      id = R.id.xsm_cgt_item_qty_tv;
      TextView xsmCgtItemQtyTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmCgtItemQtyTv == null) {
        break missingId;
      }

      return new ItemXsmOrderLogisticsBinding((LinearLayout) rootView, distStatus, xsmCgtItemIgv,
          xsmCgtItemNameTv, xsmCgtItemPriceTv, xsmCgtItemQtyTv);
    }
    // getResourceName gives the package, type and entry of the id, so the message names the
    // missing view. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
