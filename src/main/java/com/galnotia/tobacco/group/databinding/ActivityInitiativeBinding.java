/*
 * Holds typed references to the views of the activity_initiative layout: a LinearLayout root with
 * a HeadBar, a ViewPager2 and an XRecyclerView. Both inflate overloads end in bind, which looks up
 * each required child by id and builds the object only when all three are found. Otherwise it
 * throws, naming the first id that was missing. The one-argument inflate passes a null parent and
 * does not attach.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityInitiativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ViewPager2 initiativeViewPager;

  @NonNull
  public final XRecyclerView recycler;

  private ActivityInitiativeBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull ViewPager2 initiativeViewPager, @NonNull XRecyclerView recycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.initiativeViewPager = initiativeViewPager;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitiativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitiativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root rather
    // than parent, and parent only supplies layout params. Attaching is then done by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_initiative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitiativeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The lookups run in declaration order and stop at the first null, so the reported id depends
    // on that order. If head_bar is found but initiative_view_pager is not, id holds
    // R.id.initiative_view_pager and recycler is never searched.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.initiative_view_pager;
      ViewPager2 initiativeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (initiativeViewPager == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityInitiativeBinding((LinearLayout) rootView, headBar, initiativeViewPager,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
