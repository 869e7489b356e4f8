/*
 * Binds the activity_group_main layout, whose LinearLayout root contains a HeadBar and two
 * XRecyclerView instances, recycler and recyclerChilder. inflate creates the tree from the layout
 * and passes its root to bind. bind finds the three children by id in a fixed order and throws
 * before construction if any is absent, so a returned binding always holds all three views.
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

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityGroupMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerView recycler;

  /**
   * Resolved from the recycler_childer id, which differs from the recycler id, so the two
   * XRecyclerView fields hold two different views.
   */
  @NonNull
  public final XRecyclerView recyclerChilder;

  private ActivityGroupMainBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerView recycler, @NonNull XRecyclerView recyclerChilder) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recycler = recycler;
    this.recyclerChilder = recyclerChilder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflated root as the return value; with attachToParent true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_group_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The third and last check; reaching the constructor call below means all three lookups
      // returned non-null views.
      id = R.id.recycler_childer;
      XRecyclerView recyclerChilder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChilder == null) {
        break missingId;
      }

      return new ActivityGroupMainBinding((LinearLayout) rootView, headBar, recycler,
          recyclerChilder);
    }
    // id still holds whichever of the three ids failed, for example R.id.recycler if head_bar was
    // found but recycler was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
