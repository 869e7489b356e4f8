/*
 * Inflates or wraps the activity_security layout and holds its header bar and three LinearLayout
 * rows as final fields. Both inflate overloads end in bind, which looks up each view in turn. bind
 * returns a complete binding only when all four are present, and otherwise throws naming the first
 * one missing.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before the constructor runs, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelXsm;

  @NonNull
  public final LinearLayout changePass;

  @NonNull
  public final LinearLayout changeSecondaryPass;

  @NonNull
  public final HeadBar headBar;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelXsm, @NonNull LinearLayout changePass,
      @NonNull LinearLayout changeSecondaryPass, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.cancelXsm = cancelXsm;
    this.changePass = changePass;
    this.changeSecondaryPass = changeSecondaryPass;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; with attachToParent true the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the exception names the first absent
    // view.
    int id;
    missingId: {
      id = R.id.cancel_xsm;
      LinearLayout cancelXsm = ViewBindings.findChildViewById(rootView, id);
      if (cancelXsm == null) {
        break missingId;
      }

      id = R.id.change_pass;
      LinearLayout changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.change_secondary_pass;
      LinearLayout changeSecondaryPass = ViewBindings.findChildViewById(rootView, id);
      if (changeSecondaryPass == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      return new ActivitySecurityBinding((LinearLayout) rootView, cancelXsm, changePass,
          changeSecondaryPass, headBar);
    }
    // Resources.NotFoundException replaces this message if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
