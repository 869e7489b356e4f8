/*
 * Wraps R.layout.activity_code in typed fields for nine of its child views. inflate builds the
 * tree and hands the root to bind. bind searches for each id in a fixed order and builds the
 * binding only when all of the views are present. A missing view stops the search, and bind throws
 * a NullPointerException that names that view's resource. getRoot returns the LinearLayout that
 * was given to bind.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.seltanix.common.widget.CountDownView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityCodeBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts the root to LinearLayout, so the layout must
   * start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CountDownView from com.seltanix.common.widget. The lookup result is cast to this type, so a
   * different class in the layout throws a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CountDownView countdown;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView managementCodeHint;

  @NonNull
  public final LinearLayout shopLinear;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView shopPayImg;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView time;

  /**
   * Bound to R.id.view as a RelativeLayout. It is a distinct child view, not the root.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Private; instances come only from bind, after all nine views have been found.
   */
  private ActivityCodeBinding(@NonNull LinearLayout rootView, @NonNull CountDownView countdown,
      @NonNull HeadBar headBar, @NonNull TextView managementCodeHint,
      @NonNull LinearLayout shopLinear, @NonNull TextView shopName, @NonNull ImageView shopPayImg,
      @NonNull TextView text, @NonNull TextView time, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.headBar = headBar;
    this.managementCodeHint = managementCodeHint;
    this.shopLinear = shopLinear;
    this.shopName = shopName;
    this.shopPayImg = shopPayImg;
    this.text = text;
    this.time = time;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and receives no parent layout params.
   */
  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate even when attaching: with true, inflate would return parent, and
    // bind would search from the wrong view. parent is still passed so the root gets layout
    // params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block while id still holds that lookup's id, and the views
    // after it are not searched. For example, if countdown and head_bar are present but
    // management_code_hint is not, the third check exits with id set to R.id.management_code_hint,
    // and that name appears in the exception.
    missingId: {
      id = R.id.countdown;
      CountDownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.management_code_hint;
      TextView managementCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (managementCodeHint == null) {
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

      id = R.id.shop_pay_img;
      ImageView shopPayImg = ViewBindings.findChildViewById(rootView, id);
      if (shopPayImg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast throws a ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityCodeBinding((LinearLayout) rootView, countdown, headBar,
          managementCodeHint, shopLinear, shopName, shopPayImg, text, time, view);
    }
    // getResourceName turns the int id into a resource name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
