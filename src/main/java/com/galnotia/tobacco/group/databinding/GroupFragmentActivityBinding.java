/*
 * Inflates or wraps the group activity list layout and exposes its root and list view as fields.
 * The one-argument inflate delegates to the three-argument one with no parent, which inflates,
 * optionally attaches, then calls bind; bind alone does the lookup and validation, so all three
 * entry points share it.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.tobacco.group.R;

/**
 * Binding for R.layout.group_fragment_activity, which has one required child, an
 * XRecyclerContentLayout.
 */
public final class GroupFragmentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout activityRecycler;

  private GroupFragmentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout activityRecycler) {
    this.rootView = rootView;
    this.activityRecycler = activityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attaching stays an explicit step below; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.group_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers that already hold the inflated view call this directly; the root must be a
   * LinearLayout containing activity_recycler.
   */
  @NonNull
  public static GroupFragmentActivityBinding bind(@NonNull View rootView) {
    int id = R.id.activity_recycler;
    XRecyclerContentLayout activityRecycler = ViewBindings.findChildViewById(rootView, id);
    if (activityRecycler == null) {
      // Missing activity_recycler is reported right away, naming the ID, instead of leaving a null
      // field for later code.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new GroupFragmentActivityBinding((LinearLayout) rootView, activityRecycler);
  }
}
