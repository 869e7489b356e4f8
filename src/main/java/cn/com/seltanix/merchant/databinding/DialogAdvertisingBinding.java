/*
 * Holds typed references to the views of the dialog_advertising layout, whose RelativeLayout root
 * contains a TextView, a ViewPager2 and a cancel image. Either inflate overload builds the tree
 * and ends in bind, which looks up the three children by id and fails fast when any one is absent.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;

public final class DialogAdvertisingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advertisingNum;

  @NonNull
  public final ViewPager2 advertisingViewPager;

  @NonNull
  public final ImageView cancel;

  private DialogAdvertisingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView advertisingNum, @NonNull ViewPager2 advertisingViewPager,
      @NonNull ImageView cancel) {
    this.rootView = rootView;
    this.advertisingNum = advertisingNum;
    this.advertisingViewPager = advertisingViewPager;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so layout_
    // attributes on the root element are not applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advertising_num;
      // findChildViewById searches below rootView, never rootView itself. A view with this id but
      // of another class fails with ClassCastException on this assignment rather than reaching the
      // missing-id branch.
      TextView advertisingNum = ViewBindings.findChildViewById(rootView, id);
      if (advertisingNum == null) {
        break missingId;
      }

      id = R.id.advertising_view_pager;
      ViewPager2 advertisingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (advertisingViewPager == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogAdvertisingBinding((RelativeLayout) rootView, advertisingNum,
          advertisingViewPager, cancel);
    }
    // Reached only after a break, so id still holds the constant that failed. With advertising_num
    // present and advertising_view_pager missing, the message names advertising_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
