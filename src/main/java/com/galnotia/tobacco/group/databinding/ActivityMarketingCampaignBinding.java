/*
 * Binds the activity_marketing_campaign layout, a LinearLayout root holding a HeadBar and an
 * XRecyclerContentLayout, to final fields. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which is
 * the only place an instance is built.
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

public final class ActivityMarketingCampaignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerContentLayout recycler;

  private ActivityMarketingCampaignBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBar headBar, @NonNull XRecyclerContentLayout recycler) {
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
  public static ActivityMarketingCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root from the XML, so
    // the root carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_marketing_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingCampaignBinding bind(@NonNull View rootView) {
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

      // This is reached only when both lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout; bind does not check that, so another root type throws ClassCastException
      // here.
      return new ActivityMarketingCampaignBinding((LinearLayout) rootView, headBar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
