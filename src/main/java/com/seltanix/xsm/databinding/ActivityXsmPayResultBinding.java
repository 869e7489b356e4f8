/*
 * Binds the activity_xsm_pay_result layout, a LinearLayout root with a header bar, two text views
 * and an image, to four typed fields. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds the views by id in the order check_pay, head_bar, pay_result,
 * pay_result_image and throws on the first one that is absent, so a returned binding has every
 * field set.
 */
package com.seltanix.xsm.databinding;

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

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * A view binding class for the layout 'activity_xsm_pay_result.xml'.
 */
public final class ActivityXsmPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkPay;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView payResult;

  @NonNull
  public final ImageView payResultImage;

  private ActivityXsmPayResultBinding(@NonNull LinearLayout rootView, @NonNull TextView checkPay,
      @NonNull HeadBar headBar, @NonNull TextView payResult, @NonNull ImageView payResultImage) {
    this.rootView = rootView;
    this.checkPay = checkPay;
    this.headBar = headBar;
    this.payResult = payResult;
    this.payResultImage = payResultImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's own root. When attachToParent is true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_xsm_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmPayResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If check_pay is present but head_bar is missing, the break leaves id at head_bar's id and
    // the exception names that view; pay_result and pay_result_image are not searched.
    missingId: {
      id = R.id.check_pay;
      TextView checkPay = ViewBindings.findChildViewById(rootView, id);
      if (checkPay == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.pay_result;
      TextView payResult = ViewBindings.findChildViewById(rootView, id);
      if (payResult == null) {
        break missingId;
      }

      id = R.id.pay_result_image;
      ImageView payResultImage = ViewBindings.findChildViewById(rootView, id);
      if (payResultImage == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityXsmPayResultBinding((LinearLayout) rootView, checkPay, headBar, payResult,
          payResultImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
