/*
 * Gives typed access to the activity_price_inquiry layout: a HeadBar, two RadioButtons, an
 * XRecyclerContentLayout and a SearchScanView under a LinearLayout root. Callers get a binding
 * from inflate, which builds the tree and delegates to bind, or from bind on an existing view.
 * Either way, every field is non-null once the binding is constructed.
 */
package cn.com.seltanix.merchant.trade.management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.trade.management.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.SearchScanView;

public final class ActivityPriceInquiryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final RadioButton priceAscending;

  @NonNull
  public final RadioButton priceDescending;

  @NonNull
  public final XRecyclerContentLayout recycler;

  @NonNull
  public final SearchScanView search;

  private ActivityPriceInquiryBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull RadioButton priceAscending, @NonNull RadioButton priceDescending,
      @NonNull XRecyclerContentLayout recycler, @NonNull SearchScanView search) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.priceAscending = priceAscending;
    this.priceDescending = priceDescending;
    this.recycler = recycler;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards only when asked,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_price_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceInquiryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // Lookups run in field order head_bar, price_ascending, price_descending, recycler, search,
    // and id holds the last one tried; if price_descending and search are both absent, the
    // exception names only price_descending.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.price_ascending;
      RadioButton priceAscending = ViewBindings.findChildViewById(rootView, id);
      if (priceAscending == null) {
        break missingId;
      }

      id = R.id.price_descending;
      RadioButton priceDescending = ViewBindings.findChildViewById(rootView, id);
      if (priceDescending == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerContentLayout recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      SearchScanView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of any other type throws ClassCastException.
      return new ActivityPriceInquiryBinding((LinearLayout) rootView, headBar, priceAscending,
          priceDescending, recycler, search);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
