/*
 * Binds the activity_policies layout, whose LinearLayout root holds a HeadBar and an
 * XRecyclerContentLayout, to public final fields. inflate builds the view tree and passes its root
 * to bind. bind resolves both children by id in a fixed order and fails fast with a
 * NullPointerException on the first one absent.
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

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityPoliciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerContentLayout recycler;

  private ActivityPoliciesBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerContentLayout recycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recycler = recycler;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout so callers can use it without a cast;
   * it is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliciesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerContentLayout recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityPoliciesBinding((LinearLayout) rootView, headBar, recycler);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns it into the package-qualified resource name, so the message names the
    // XML id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
