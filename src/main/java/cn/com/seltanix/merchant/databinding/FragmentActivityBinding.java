/*
 * Binds the fragment_activity layout, a LinearLayout root with a HeadBar and an
 * XRecyclerContentLayout, to two public fields. Inflate builds the tree and delegates to bind,
 * which checks both children and throws, naming the first one absent.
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

import com.galnotia.cn.utill.widget.HeadBar;

public final class FragmentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as XRecyclerContentLayout rather than XRecyclerView; a view of another class at
   * activity_recycler fails the cast in bind.
   */
  @NonNull
  public final XRecyclerContentLayout activityRecycler;

  @NonNull
  public final HeadBar headBar;

  private FragmentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout activityRecycler, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.activityRecycler = activityRecycler;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activity_recycler;
      XRecyclerContentLayout activityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityRecycler == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; once both children are present, a ClassCastException here
      // is the only way bind can still fail.
      return new FragmentActivityBinding((LinearLayout) rootView, activityRecycler, headBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
