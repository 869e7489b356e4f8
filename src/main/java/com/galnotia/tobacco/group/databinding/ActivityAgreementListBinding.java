/*
 * Binds the activity_agreement_list layout to typed references for its HeadBar and its
 * XRecyclerContentLayout. Callers either use inflate, which builds the view tree and passes its
 * root to bind, or call bind on a root created elsewhere. bind looks up each required child by id
 * and creates the object only when every lookup succeeds, so both public fields are set once and
 * are never null afterwards.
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

public final class ActivityAgreementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerContentLayout recycler;

  private ActivityAgreementListBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerContentLayout recycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // what bind needs, while parent still supplies layout parameters; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_agreement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // naming the view that was not found.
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAgreementListBinding((LinearLayout) rootView, headBar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
