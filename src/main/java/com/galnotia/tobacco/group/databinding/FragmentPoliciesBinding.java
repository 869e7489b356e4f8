/*
 * Wraps the policy page layout and resolves its four required child views once, so callers use the
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which checks the
 * ids in a fixed order and throws on the first one that is missing.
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

import com.galnotia.tobacco.group.R;

/**
 * Binding for R.layout.fragment_policies, one page of the forced-policies pager: title, author,
 * date and the picture list.
 */
public final class FragmentPoliciesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policyFCreateName;

  @NonNull
  public final TextView policyFCreateTime;

  @NonNull
  public final XRecyclerView policyFRecycler;

  @NonNull
  public final TextView policyFTitleP;

  private FragmentPoliciesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView policyFCreateName, @NonNull TextView policyFCreateTime,
      @NonNull XRecyclerView policyFRecycler, @NonNull TextView policyFTitleP) {
    this.rootView = rootView;
    this.policyFCreateName = policyFCreateName;
    this.policyFCreateTime = policyFCreateTime;
    this.policyFRecycler = policyFRecycler;
    this.policyFTitleP = policyFTitleP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false inflates against the parent's layout params without attaching; if attaching is
    // asked for, it happens once just below.
    View root = inflater.inflate(R.layout.fragment_policies, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoliciesBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out, and the exception names that id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // the earliest one in this list.
      id = R.id.policy_f_create_name;
      TextView policyFCreateName = ViewBindings.findChildViewById(rootView, id);
      if (policyFCreateName == null) {
        break missingId;
      }

      id = R.id.policy_f_create_time;
      TextView policyFCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (policyFCreateTime == null) {
        break missingId;
      }

      id = R.id.policy_f_recycler;
      XRecyclerView policyFRecycler = ViewBindings.findChildViewById(rootView, id);
      if (policyFRecycler == null) {
        break missingId;
      }

      id = R.id.policy_f_title_p;
      TextView policyFTitleP = ViewBindings.findChildViewById(rootView, id);
      if (policyFTitleP == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentPoliciesBinding((LinearLayout) rootView, policyFCreateName,
          policyFCreateTime, policyFRecycler, policyFTitleP);
    }
    // id holds the last id assigned, which is the one whose lookup failed: if name and time are
    // found but the recycler is missing, id is R.id.policy_f_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
