/*
 * Binds the activity_detail_activity layout, a LinearLayout root holding nine required children: a
 * HeadBar, an XRecyclerView, two Buttons, a LinearLayout and four TextViews. inflate builds the
 * view tree from the layout and forwards its root to bind, and bind can also be called directly on
 * a root inflated elsewhere. bind resolves the children one at a time in a fixed order and
 * constructs the binding only if all of them exist, so every public field refers to a view found
 * under that root.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkLinear;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hG;

  @NonNull
  public final TextView hT;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final Button noPass;

  @NonNull
  public final Button pass;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final TextView titleP;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ActivityDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkLinear, @NonNull TextView content, @NonNull TextView hG,
      @NonNull TextView hT, @NonNull HeadBar headBar, @NonNull Button noPass, @NonNull Button pass,
      @NonNull XRecyclerView recycler, @NonNull TextView titleP) {
    this.rootView = rootView;
    this.checkLinear = checkLinear;
    this.content = content;
    this.hG = hG;
    this.hT = hT;
    this.headBar = headBar;
    this.noPass = noPass;
    this.pass = pass;
    this.recycler = recycler;
    this.titleP = titleP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root itself; when
    // attachToParent is true, parent must be non-null, because it receives the root on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss: if both no_pass and title_p are
    // absent, id still holds R.id.no_pass when the block exits, so only no_pass is reported.
    missingId: {
      id = R.id.check_linear;
      LinearLayout checkLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkLinear == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.h_g;
      TextView hG = ViewBindings.findChildViewById(rootView, id);
      if (hG == null) {
        break missingId;
      }

      id = R.id.h_t;
      TextView hT = ViewBindings.findChildViewById(rootView, id);
      if (hT == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.no_pass;
      Button noPass = ViewBindings.findChildViewById(rootView, id);
      if (noPass == null) {
        break missingId;
      }

      id = R.id.pass;
      Button pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_p;
      TextView titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityDetailActivityBinding((LinearLayout) rootView, checkLinear, content, hG,
          hT, headBar, noPass, pass, recycler, titleP);
    }
    // Reached only through a break; the message uses the resource name of id, so it names the
    // missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
