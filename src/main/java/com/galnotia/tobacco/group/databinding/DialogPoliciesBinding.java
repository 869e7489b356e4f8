/*
 * Binds the dialog_policies layout, whose root is a RelativeLayout rather than a LinearLayout, to
 * a Button, an XRecyclerView and a ViewPager2. inflate produces the view tree, and bind resolves
 * the three children by id in the order next, policy_recycler, policy_view_pager. The object is
 * created only when all three are found.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.tobacco.group.R;

public final class DialogPoliciesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button next;

  @NonNull
  public final XRecyclerView policyRecycler;

  @NonNull
  public final ViewPager2 policyViewPager;

  private DialogPoliciesBinding(@NonNull RelativeLayout rootView, @NonNull Button next,
      @NonNull XRecyclerView policyRecycler, @NonNull ViewPager2 policyViewPager) {
    this.rootView = rootView;
    this.next = next;
    this.policyRecycler = policyRecycler;
    this.policyViewPager = policyViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static DialogPoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoliciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoliciesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // For example, if next and policy_recycler are found but policy_view_pager is not, id ends as
    // R.id.policy_view_pager and the message names that entry.
    missingId: {
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.policy_recycler;
      XRecyclerView policyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (policyRecycler == null) {
        break missingId;
      }

      id = R.id.policy_view_pager;
      ViewPager2 policyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (policyViewPager == null) {
        break missingId;
      }

      // The cast is to RelativeLayout, so binding a view tree whose root has any other type throws
      // ClassCastException here, even if all three children exist.
      return new DialogPoliciesBinding((RelativeLayout) rootView, next, policyRecycler,
          policyViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
