/*
 * Inflates or wraps the layout holding the user's own activity list and exposes its root and list
 * view as fields. Both inflate overloads funnel into bind, so the lookup and the null check run
 * the same way whether the view was just inflated or supplied by a caller.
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
 * Binding for R.layout.fragment_mine_activity, which has one required child, an
 * XRecyclerContentLayout.
 */
public final class FragmentMineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout mineActivityRecycler;

  private FragmentMineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout mineActivityRecycler) {
    this.rootView = rootView;
    this.mineActivityRecycler = mineActivityRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent layout params and stays unattached; the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineActivityBinding bind(@NonNull View rootView) {
    int id = R.id.mine_activity_recycler;
    // The lookup searches rootView's hierarchy for the ID and yields null when it is absent, which
    // the check below turns into an exception.
    XRecyclerContentLayout mineActivityRecycler = ViewBindings.findChildViewById(rootView, id);
    if (mineActivityRecycler == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast assumes the layout's root is a LinearLayout; any other root type throws
    // ClassCastException here.
    return new FragmentMineActivityBinding((LinearLayout) rootView, mineActivityRecycler);
  }
}
