/*
 * Binds eight views of R.layout.activity_code_manage to typed public fields. inflate creates the
 * tree and gives its root to bind. bind then finds every child by id in a fixed order and creates
 * the instance only once all of them are found. If a view is absent, bind throws a
 * NullPointerException that carries the resource name of the first missing id.
 */
package cn.com.seltanix.merchant.databinding;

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

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.widget.StateView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityCodeManageBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the root to LinearLayout, so the layout
   * needs one at the top.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both lists are XRecyclerView instances. Each lookup result is cast to that type, so the layout
   * tags must be this class or a subclass.
   */
  @NonNull
  public final XRecyclerView authEmployee;

  @NonNull
  public final XRecyclerView authOther;

  @NonNull
  public final StateView errorView;

  /**
   * Bound to R.id.error_view2. It is a second StateView, separate from errorView.
   */
  @NonNull
  public final StateView errorView2;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final LinearLayout shopLinear;

  @NonNull
  public final TextView shopName;

  /**
   * android.widget.Button, as imported.
   */
  @NonNull
  public final Button sure;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private ActivityCodeManageBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView authEmployee, @NonNull XRecyclerView authOther,
      @NonNull StateView errorView, @NonNull StateView errorView2, @NonNull HeadBar headBar,
      @NonNull LinearLayout shopLinear, @NonNull TextView shopName, @NonNull Button sure) {
    this.rootView = rootView;
    this.authEmployee = authEmployee;
    this.authOther = authOther;
    this.errorView = errorView;
    this.errorView2 = errorView2;
    this.headBar = headBar;
    this.shopLinear = shopLinear;
    this.shopName = shopName;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ActivityCodeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never asks inflate to attach, because with attach set to true inflate returns the parent
    // instead of the new root. Passing parent still lets the root take layout params from it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_code_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeManageBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id holding the id that was not found, and the lookups after it are
    // skipped. For example, a missing error_view2 leaves id as R.id.error_view2, even though
    // auth_employee, auth_other and error_view were found.
    missingId: {
      id = R.id.auth_employee;
      XRecyclerView authEmployee = ViewBindings.findChildViewById(rootView, id);
      if (authEmployee == null) {
        break missingId;
      }

      id = R.id.auth_other;
      XRecyclerView authOther = ViewBindings.findChildViewById(rootView, id);
      if (authOther == null) {
        break missingId;
      }

      id = R.id.error_view;
      StateView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_view2;
      StateView errorView2 = ViewBindings.findChildViewById(rootView, id);
      if (errorView2 == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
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

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException in this cast.
      return new ActivityCodeManageBinding((LinearLayout) rootView, authEmployee, authOther,
          errorView, errorView2, headBar, shopLinear, shopName, sure);
    }
    // Resolves the failing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
