/*
 * Binds the activity_policy layout to public final fields that never change after construction.
 * The layout is a LinearLayout root with three TextViews (createName, createTime, titleP), a
 * HeadBar and an XRecyclerView. inflate only produces the view tree, and bind does all the
 * lookups, in the order createName, createTime, head_bar, recycler, title_p. The object is
 * constructed once all five are present.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final TextView titleP;

  /**
   * Private so that bind is the only way in, which guarantees each field was checked non-null
   * before it is stored.
   */
  private ActivityPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView createName,
      @NonNull TextView createTime, @NonNull HeadBar headBar, @NonNull XRecyclerView recycler,
      @NonNull TextView titleP) {
    this.rootView = rootView;
    this.createName = createName;
    this.createTime = createTime;
    this.headBar = headBar;
    this.recycler = recycler;
    this.titleP = titleP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // When several views are missing, only the first in lookup order is reported. If createTime
    // and title_p are both absent, the block breaks at createTime with id set to R.id.createTime,
    // and title_p is never searched.
    missingId: {
      id = R.id.createName;
      TextView createName = ViewBindings.findChildViewById(rootView, id);
      if (createName == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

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

      id = R.id.title_p;
      TextView titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      return new ActivityPolicyBinding((LinearLayout) rootView, createName, createTime, headBar,
          recycler, titleP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
