/*
 * Binds the fragment_check_help layout, a LinearLayout root with a StateView, an XRecyclerView and
 * a SwipeRefreshLayout, to public final fields. Construction goes only through bind, reached
 * directly or from either inflate method. bind resolves check_help_error, check_help_recycler and
 * swipe in that order and throws on the first one missing. The binding only holds references and
 * sets up no refresh or state behaviour itself.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.widget.StateView;
import com.galnotia.tobacco.group.R;

public final class FragmentCheckHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateView checkHelpError;

  @NonNull
  public final XRecyclerView checkHelpRecycler;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private FragmentCheckHelpBinding(@NonNull LinearLayout rootView,
      @NonNull StateView checkHelpError, @NonNull XRecyclerView checkHelpRecycler,
      @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.checkHelpError = checkHelpError;
    this.checkHelpRecycler = checkHelpRecycler;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root. parent, if given, only
    // supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.fragment_check_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckHelpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // If check_help_error is present but check_help_recycler is not, id is left at
    // R.id.check_help_recycler and swipe is never searched.
    missingId: {
      id = R.id.check_help_error;
      StateView checkHelpError = ViewBindings.findChildViewById(rootView, id);
      if (checkHelpError == null) {
        break missingId;
      }

      id = R.id.check_help_recycler;
      XRecyclerView checkHelpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checkHelpRecycler == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast assumes the layout
      // root is a LinearLayout.
      return new FragmentCheckHelpBinding((LinearLayout) rootView, checkHelpError, checkHelpRecycler,
          swipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
