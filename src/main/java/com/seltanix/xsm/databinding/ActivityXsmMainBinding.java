/*
 * Binds the activity_xsm_main layout, a LinearLayout root that holds a HeadBar and a
 * TabContainerView. inflate creates the tree, and bind looks up head_bar and then
 * xsm_main_container. The binding is built only when both are found; otherwise bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.widget.hometable.TabContainerView;
import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityXsmMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TabContainerView xsmMainContainer;

  private ActivityXsmMainBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull TabContainerView xsmMainContainer) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.xsmMainContainer = xsmMainContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. The explicit addView does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xsm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.xsm_main_container;
      TabContainerView xsmMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (xsmMainContainer == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout's root element to be a LinearLayout.
      return new ActivityXsmMainBinding((LinearLayout) rootView, headBar, xsmMainContainer);
    }
    // id still holds the ID whose lookup returned null, so the message identifies the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
