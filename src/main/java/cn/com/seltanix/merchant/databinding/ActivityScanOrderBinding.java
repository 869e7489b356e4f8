/*
 * Inflates or wraps the activity_scan_order layout and gathers ten required views, including an
 * ImageView, an XRecyclerView and several TextViews, into one holder. Both inflate overloads
 * delegate to bind, and bind can also be used on an existing view tree. bind looks the views up
 * one by one in a fixed order and stops at the first missing one, throwing with that view's
 * resource name. Otherwise it builds the binding through the private constructor, whose final
 * fields are never reassigned. The root is exposed through getRoot as a LinearLayout.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityScanOrderBinding implements ViewBinding {
  /**
   * bind produces this by casting the root view, so a layout with a different root class throws
   * ClassCastException at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualAmt;

  /**
   * Uses the Button class imported from outside android.widget, so the view at check_pay must be
   * that class or one of its subclasses.
   */
  @NonNull
  public final Button checkPay;

  @NonNull
  public final TextView goodsDetail;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView image;

  /**
   * Holds the XRecyclerView found at R.id.random; bind requires it like every other field here.
   */
  @NonNull
  public final XRecyclerView random;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView thirdTradeNo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tradeNo;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityScanOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView actualAmt,
      @NonNull Button checkPay, @NonNull TextView goodsDetail, @NonNull HeadBar headBar,
      @NonNull ImageView image, @NonNull XRecyclerView random, @NonNull TextView status,
      @NonNull TextView thirdTradeNo, @NonNull TextView time, @NonNull TextView tradeNo) {
    this.rootView = rootView;
    this.actualAmt = actualAmt;
    this.checkPay = checkPay;
    this.goodsDetail = goodsDetail;
    this.headBar = headBar;
    this.image = image;
    this.random = random;
    this.status = status;
    this.thirdTradeNo = thirdTradeNo;
    this.time = time;
    this.tradeNo = tradeNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching
    // happens below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanOrderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on a break, it names the failing view; for example, if
    // only thirdTradeNo is absent, the lookups for time and tradeNo never run and the message
    // names thirdTradeNo.
    int id;
    missingId: {
      id = R.id.actualAmt;
      // The assignment fixes the type the lookup returns, so a view of the wrong class at this id
      // throws ClassCastException here, not NullPointerException.
      TextView actualAmt = ViewBindings.findChildViewById(rootView, id);
      if (actualAmt == null) {
        break missingId;
      }

      id = R.id.check_pay;
      Button checkPay = ViewBindings.findChildViewById(rootView, id);
      if (checkPay == null) {
        break missingId;
      }

      id = R.id.goodsDetail;
      TextView goodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetail == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.random;
      XRecyclerView random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.thirdTradeNo;
      TextView thirdTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (thirdTradeNo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tradeNo;
      TextView tradeNo = ViewBindings.findChildViewById(rootView, id);
      if (tradeNo == null) {
        break missingId;
      }

      return new ActivityScanOrderBinding((LinearLayout) rootView, actualAmt, checkPay, goodsDetail,
          headBar, image, random, status, thirdTradeNo, time, tradeNo);
    }
    // The resource name gives a readable message; an id the resources cannot resolve throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
