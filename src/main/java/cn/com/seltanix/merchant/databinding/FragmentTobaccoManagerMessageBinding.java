/*
 * Binds the fragment_tobacco_manager_message layout: a LinearLayout root with a required
 * XRecyclerContentLayout and a required SearchView from com.galnotia.cn.utill.widget, not the
 * platform one. Instances come from bind, directly or via inflate, and only when both views are
 * found.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.widget.SearchView;

public final class FragmentTobaccoManagerMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout recycler;

  @NonNull
  public final SearchView search;

  private FragmentTobaccoManagerMessageBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout recycler, @NonNull SearchView search) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTobaccoManagerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTobaccoManagerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; parent, when non-null, only lends layout
    // params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.fragment_tobacco_manager_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTobaccoManagerMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // recycler is looked up before search, and id is updated before each lookup, so a break leaves
    // id naming the missing view.
    missingId: {
      id = R.id.recycler;
      XRecyclerContentLayout recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new FragmentTobaccoManagerMessageBinding((LinearLayout) rootView, recycler, search);
    }
    // With recycler present and search missing, id is R.id.search and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
