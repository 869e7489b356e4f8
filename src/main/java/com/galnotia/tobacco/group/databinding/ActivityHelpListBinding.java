/*
 * Binds the activity_help_list layout, pairing a HeadBar with an XRecyclerView and a ViewPager2
 * under a LinearLayout root. inflate builds the tree from the layout and passes its root to bind.
 * bind finds the three children in a fixed order and throws if one is absent, so a binding is only
 * ever created with all three views.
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

public final class ActivityHelpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerView recycler;

  /**
   * The binding only stores this reference and sets no adapter, so the ViewPager2 shows no pages
   * until the caller gives it one.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHelpListBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerView recycler, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recycler = recycler;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; with attachToParent true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpListBinding bind(@NonNull View rootView) {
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

      // Last lookup: if head_bar and recycler exist but view_pager does not, id equals
      // R.id.view_pager at the break and the message names view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityHelpListBinding((LinearLayout) rootView, headBar, recycler, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
