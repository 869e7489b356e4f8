/*
 * Binds the activity_xsm_order layout, giving typed access to its head bar, the order_detail list,
 * several text views and two inner LinearLayout containers. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up nine children by id in a fixed order and stops
 * at the first that is absent. Otherwise it passes all nine with the root into the private
 * constructor. Callers that already hold an inflated tree may call bind directly, provided its
 * root is a LinearLayout.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityXsmOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amtSum;

  @NonNull
  public final TextView distDate;

  /**
   * A LinearLayout found inside the tree by id dist_date_linear. The lookup in bind casts to
   * LinearLayout, so the layout must give that id to a LinearLayout.
   */
  @NonNull
  public final LinearLayout distDateLinear;

  @NonNull
  public final HeadBar headBar;

  /**
   * Typed as XRecyclerView, so the view with id order_detail must be that class or a subclass.
   */
  @NonNull
  public final XRecyclerView orderDetail;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final LinearLayout shopLinear;

  @NonNull
  public final TextView shopName;

  /**
   * Parameters follow the field order and bind passes them by position. The five TextView
   * parameters could be swapped silently if the two lists drifted apart.
   */
  private ActivityXsmOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView amtSum,
      @NonNull TextView distDate, @NonNull LinearLayout distDateLinear, @NonNull HeadBar headBar,
      @NonNull XRecyclerView orderDetail, @NonNull TextView orderId, @NonNull TextView orderNum,
      @NonNull LinearLayout shopLinear, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.amtSum = amtSum;
    this.distDate = distDate;
    this.distDateLinear = distDateLinear;
    this.headBar = headBar;
    this.orderDetail = orderDetail;
    this.orderId = orderId;
    this.orderNum = orderNum;
    this.shopLinear = shopLinear;
    this.shopName = shopName;
  }

  /**
   * Returns the same LinearLayout that bind received; each field above was found within its
   * subtree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens afterwards, so bind
    // receives the layout root rather than parent. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_xsm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.amt_sum;
      TextView amtSum = ViewBindings.findChildViewById(rootView, id);
      if (amtSum == null) {
        break missingId;
      }

      id = R.id.dist_date;
      TextView distDate = ViewBindings.findChildViewById(rootView, id);
      if (distDate == null) {
        break missingId;
      }

      id = R.id.dist_date_linear;
      LinearLayout distDateLinear = ViewBindings.findChildViewById(rootView, id);
      if (distDateLinear == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.order_detail;
      XRecyclerView orderDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetail == null) {
        break missingId;
      }

      // Only the first missing id is reported. If order_id and shop_name are both absent, the
      // search breaks at order_id, and shop_linear and shop_name are never examined.
      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.shop_linear;
      LinearLayout shopLinear = ViewBindings.findChildViewById(rootView, id);
      if (shopLinear == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityXsmOrderBinding((LinearLayout) rootView, amtSum, distDate, distDateLinear,
          headBar, orderDetail, orderId, orderNum, shopLinear, shopName);
    }
    // getResourceName turns the numeric id into package:type/name form, so a missing order_id
    // gives a message ending in :id/order_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
