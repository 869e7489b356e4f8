/*
 * Gives typed access to the fragment_home layout: a HeadBar, two XRecyclerViews, a TextView and an
 * XRecyclerContentLayout under a LinearLayout root. Both inflate methods create the tree and pass
 * the root to bind. bind resolves the five children in order and returns the holder, or throws
 * naming the first id not found.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  /**
   * homeMain and homeServiceRecycler share the XRecyclerView type, while homeOrderRecycler is an
   * XRecyclerContentLayout. Putting the home_order_recycler id on an XRecyclerView therefore
   * throws ClassCastException in bind.
   */
  @NonNull
  public final XRecyclerView homeMain;

  @NonNull
  public final TextView homeOrderHead;

  @NonNull
  public final XRecyclerContentLayout homeOrderRecycler;

  @NonNull
  public final XRecyclerView homeServiceRecycler;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerView homeMain, @NonNull TextView homeOrderHead,
      @NonNull XRecyclerContentLayout homeOrderRecycler,
      @NonNull XRecyclerView homeServiceRecycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.homeMain = homeMain;
    this.homeOrderHead = homeOrderHead;
    this.homeOrderRecycler = homeOrderRecycler;
    this.homeServiceRecycler = homeServiceRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never adds the root itself; the following addView
    // does that when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // head_bar is also looked up by the other fragment bindings here; each search is limited to
      // this rootView's subtree, so the shared id does not cross layouts.
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.home_main;
      XRecyclerView homeMain = ViewBindings.findChildViewById(rootView, id);
      if (homeMain == null) {
        break missingId;
      }

      id = R.id.home_order_head;
      TextView homeOrderHead = ViewBindings.findChildViewById(rootView, id);
      if (homeOrderHead == null) {
        break missingId;
      }

      id = R.id.home_order_recycler;
      XRecyclerContentLayout homeOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeOrderRecycler == null) {
        break missingId;
      }

      id = R.id.home_service_recycler;
      XRecyclerView homeServiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeServiceRecycler == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, headBar, homeMain, homeOrderHead,
          homeOrderRecycler, homeServiceRecycler);
    }
    // If home_main is missing, the break leaves id equal to home_main, and the exception message
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
