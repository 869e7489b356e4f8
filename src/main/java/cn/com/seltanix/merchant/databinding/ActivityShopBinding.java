/*
 * Inflates or wraps the activity_shop layout and collects seven required views into final fields.
 * These are an XRecyclerView, a header bar, one android.widget.TextView and four TextViews of
 * another class. Both inflate overloads lead to bind, which checks each view in order and throws
 * naming the first one that is missing. Only when all seven are found does bind call the private
 * constructor and return the binding.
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

public final class ActivityShopBinding implements ViewBinding {
  /**
   * Comes from casting the root passed to bind; a root of another class throws ClassCastException
   * when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView employeeList;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView seeMoreShop;

  /**
   * Fully qualified because the simple name TextView already refers to android.widget.TextView
   * through the import; the view at shop_address must be this other class.
   */
  @NonNull
  public final net.qiujuer.genius.ui.widget.TextView shopAddress;

  @NonNull
  public final net.qiujuer.genius.ui.widget.TextView shopAliases;

  @NonNull
  public final net.qiujuer.genius.ui.widget.TextView shopName;

  @NonNull
  public final net.qiujuer.genius.ui.widget.TextView shopNumber;

  /**
   * Private, so bind is the only way in and every argument has passed its null check.
   */
  private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView employeeList,
      @NonNull HeadBar headBar, @NonNull TextView seeMoreShop,
      @NonNull net.qiujuer.genius.ui.widget.TextView shopAddress,
      @NonNull net.qiujuer.genius.ui.widget.TextView shopAliases,
      @NonNull net.qiujuer.genius.ui.widget.TextView shopName,
      @NonNull net.qiujuer.genius.ui.widget.TextView shopNumber) {
    this.rootView = rootView;
    this.employeeList = employeeList;
    this.headBar = headBar;
    this.seeMoreShop = seeMoreShop;
    this.shopAddress = shopAddress;
    this.shopAliases = shopAliases;
    this.shopName = shopName;
    this.shopNumber = shopNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the parent only supplies layout params; adding happens
    // below, which with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the first missing one
    // and the remaining lookups are skipped.
    int id;
    missingId: {
      id = R.id.employee_list;
      XRecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.see_more_shop;
      // Declared as android.widget.TextView, unlike the four shop fields that follow, so a view of
      // the other TextView class here throws ClassCastException.
      TextView seeMoreShop = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreShop == null) {
        break missingId;
      }

      id = R.id.shop_address;
      net.qiujuer.genius.ui.widget.TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_aliases;
      net.qiujuer.genius.ui.widget.TextView shopAliases = ViewBindings.findChildViewById(rootView, id);
      if (shopAliases == null) {
        break missingId;
      }

      id = R.id.shop_name;
      net.qiujuer.genius.ui.widget.TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_number;
      net.qiujuer.genius.ui.widget.TextView shopNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopNumber == null) {
        break missingId;
      }

      // Argument order must match the constructor; the four shop TextViews share one type, so
      // swapping two would compile and show text in the wrong view.
      return new ActivityShopBinding((LinearLayout) rootView, employeeList, headBar, seeMoreShop,
          shopAddress, shopAliases, shopName, shopNumber);
    }
    // The resource name makes the exception readable; Resources.NotFoundException is thrown
    // instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
