/*
 * Holds the fourteen views of the activity_authorization_code layout: a LinearLayout root and
 * thirteen descendants. These include a CheckBox, two RadioButtons with a RadioGroup, an
 * XRecyclerView, a StateView and four TextViews. Instances come only from bind, which is called
 * directly for a tree inflated elsewhere or through either inflate overload. bind resolves the
 * thirteen ids one by one and builds the binding only after all are found; the first id that
 * resolves to nothing ends the lookup and is reported in a NullPointerException.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.widget.StateView;
import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * View binding for the layout {@code activity_authorization_code.xml}.
 */
public final class ActivityAuthorizationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ClearWithSpaceEditText authorizationAccount;

  @NonNull
  public final XRecyclerView authorizationEmployee;

  @NonNull
  public final LinearLayout authorizationOther;

  @NonNull
  public final TextView authorizationTime;

  @NonNull
  public final RadioButton employee;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final StateView noEmployee;

  @NonNull
  public final RadioButton other;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView sure;

  /**
   * Parameters are assigned in the order bind passes them, so this list must stay in step with
   * that call; neighbours share types such as TextView and RadioButton, and a swap would still
   * compile.
   */
  private ActivityAuthorizationCodeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreement, @NonNull ClearWithSpaceEditText authorizationAccount,
      @NonNull XRecyclerView authorizationEmployee, @NonNull LinearLayout authorizationOther,
      @NonNull TextView authorizationTime, @NonNull RadioButton employee,
      @NonNull HeadBar headBar, @NonNull StateView noEmployee, @NonNull RadioButton other,
      @NonNull RadioGroup radio, @NonNull TextView shopName, @NonNull TextView sure) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreement = agreement;
    this.authorizationAccount = authorizationAccount;
    this.authorizationEmployee = authorizationEmployee;
    this.authorizationOther = authorizationOther;
    this.authorizationTime = authorizationTime;
    this.employee = employee;
    this.headBar = headBar;
    this.noEmployee = noEmployee;
    this.other = other;
    this.radio = radio;
    this.shopName = shopName;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's layout params are not generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout root itself; any attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_authorization_code, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the id order below; if agree and sure were both absent, only agree would be
      // named in the exception.
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.authorization_account;
      ClearWithSpaceEditText authorizationAccount = ViewBindings.findChildViewById(rootView, id);
      if (authorizationAccount == null) {
        break missingId;
      }

      id = R.id.authorization_employee;
      // findChildViewById is generic, so the view under this id is cast to XRecyclerView on
      // assignment; a view of another class here throws ClassCastException rather than the
      // missing-view exception.
      XRecyclerView authorizationEmployee = ViewBindings.findChildViewById(rootView, id);
      if (authorizationEmployee == null) {
        break missingId;
      }

      id = R.id.authorization_other;
      LinearLayout authorizationOther = ViewBindings.findChildViewById(rootView, id);
      if (authorizationOther == null) {
        break missingId;
      }

      id = R.id.authorization_time;
      TextView authorizationTime = ViewBindings.findChildViewById(rootView, id);
      if (authorizationTime == null) {
        break missingId;
      }

      id = R.id.employee;
      // Each RadioButton is bound by its own id, not reached through the RadioGroup's children.
      RadioButton employee = ViewBindings.findChildViewById(rootView, id);
      if (employee == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.no_employee;
      StateView noEmployee = ViewBindings.findChildViewById(rootView, id);
      if (noEmployee == null) {
        break missingId;
      }

      id = R.id.other;
      RadioButton other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups have succeeded; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivityAuthorizationCodeBinding((LinearLayout) rootView, agree, agreement,
          authorizationAccount, authorizationEmployee, authorizationOther, authorizationTime,
          employee, headBar, noEmployee, other, radio, shopName, sure);
    }
    // id still holds the value set just before the failing lookup, so the name matches the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
