/*
 * Binds the fragment_shop_manage layout: a LinearLayout root with one TextView, one
 * XRecyclerContentLayout and one XRecyclerView, all required. inflate creates the tree and
 * delegates to bind. bind either returns an instance with all three fields set or throws naming
 * the first view it could not find.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

public final class FragmentShopManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeOrderShopManageHead;

  @NonNull
  public final XRecyclerContentLayout homeOrderShopManageRecycler;

  @NonNull
  public final XRecyclerView homeServiceShopManageRecycler;

  /**
   * Private; bind calls it only after all three lookups returned non-null views.
   */
  private FragmentShopManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeOrderShopManageHead,
      @NonNull XRecyclerContentLayout homeOrderShopManageRecycler,
      @NonNull XRecyclerView homeServiceShopManageRecycler) {
    this.rootView = rootView;
    this.homeOrderShopManageHead = homeOrderShopManageHead;
    this.homeOrderShopManageRecycler = homeOrderShopManageRecycler;
    this.homeServiceShopManageRecycler = homeServiceShopManageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root comes back for bind; parent, if given, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_shop_manage, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run home_order_shop_manage_head, then home_order_shop_manage_recycler, then
    // home_service_shop_manage_recycler. A null result breaks to the throw with id still set to
    // the failed lookup's id.
    missingId: {
      id = R.id.home_order_shop_manage_head;
      TextView homeOrderShopManageHead = ViewBindings.findChildViewById(rootView, id);
      if (homeOrderShopManageHead == null) {
        break missingId;
      }

      id = R.id.home_order_shop_manage_recycler;
      XRecyclerContentLayout homeOrderShopManageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeOrderShopManageRecycler == null) {
        break missingId;
      }

      id = R.id.home_service_shop_manage_recycler;
      XRecyclerView homeServiceShopManageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceShopManageRecycler == null) {
        break missingId;
      }

      // Only reached when all three views exist; rootView must be a LinearLayout or the cast
      // throws.
      return new FragmentShopManageBinding((LinearLayout) rootView, homeOrderShopManageHead,
          homeOrderShopManageRecycler, homeServiceShopManageRecycler);
    }
    // E.g. with the head present but home_order_shop_manage_recycler absent, id is that recycler's
    // id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
