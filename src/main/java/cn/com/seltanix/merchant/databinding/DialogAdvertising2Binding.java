/*
 * Binds the dialog_advertising2 layout, a LinearLayout holding a close image, a ViewPager2 and an
 * XRecyclerView, to typed fields so callers look each view up only once. Both inflate overloads
 * build the view tree and pass its root to bind, which resolves every child, checks that none is
 * missing and returns a holder whose fields never change. bind may also be called on its own for a
 * tree inflated elsewhere.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

public final class DialogAdvertising2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView advertisingCancel;

  @NonNull
  public final ViewPager2 advertisingViewPager;

  @NonNull
  public final XRecyclerView advertisingViewPoint;

  private DialogAdvertising2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView advertisingCancel, @NonNull ViewPager2 advertisingViewPager,
      @NonNull XRecyclerView advertisingViewPoint) {
    this.rootView = rootView;
    this.advertisingCancel = advertisingCancel;
    this.advertisingViewPager = advertisingViewPager;
    this.advertisingViewPoint = advertisingViewPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertising2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertising2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout
    // parameters for the root without adding it yet. The explicit addView below means the attached
    // and detached paths both end in the same bind call.
    View root = inflater.inflate(R.layout.dialog_advertising2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertising2Binding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advertising_cancel;
      ImageView advertisingCancel = ViewBindings.findChildViewById(rootView, id);
      if (advertisingCancel == null) {
        break missingId;
      }

      id = R.id.advertising_view_pager;
      ViewPager2 advertisingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (advertisingViewPager == null) {
        break missingId;
      }

      id = R.id.advertising_view_point;
      XRecyclerView advertisingViewPoint = ViewBindings.findChildViewById(rootView, id);
      if (advertisingViewPoint == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogAdvertising2Binding((LinearLayout) rootView, advertisingCancel,
          advertisingViewPager, advertisingViewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
