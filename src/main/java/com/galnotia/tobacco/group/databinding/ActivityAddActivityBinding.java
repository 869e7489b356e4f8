/*
 * Holds typed references to the views of the activity_add_activity layout. inflate builds the
 * layout and passes its root to bind, which looks up eight child views by id in a fixed order and
 * either builds the binding with all of them or throws; no instance ever holds a missing view. The
 * root must be a LinearLayout, since bind casts it.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityAddActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's own root, never the parent passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityContext;

  @NonNull
  public final ContainsEmojiEditText activityTitle;

  @NonNull
  public final TextView endtime;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView isTop;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView startime;

  private ActivityAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityContext, @NonNull ContainsEmojiEditText activityTitle,
      @NonNull TextView endtime, @NonNull HeadBar headBar, @NonNull TextView isTop,
      @NonNull XRecyclerView recycler, @NonNull Button save, @NonNull TextView startime) {
    this.rootView = rootView;
    this.activityContext = activityContext;
    this.activityTitle = activityTitle;
    this.endtime = endtime;
    this.headBar = headBar;
    this.isTop = isTop;
    this.recycler = recycler;
    this.save = save;
    this.startime = startime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so root layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout root, which bind
    // needs; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_add_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddActivityBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the throw below.
    missingId: {
      id = R.id.activity_context;
      EditText activityContext = ViewBindings.findChildViewById(rootView, id);
      if (activityContext == null) {
        break missingId;
      }

      id = R.id.activity_title;
      ContainsEmojiEditText activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.endtime;
      TextView endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.is_top;
      TextView isTop = ViewBindings.findChildViewById(rootView, id);
      if (isTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.startime;
      TextView startime = ViewBindings.findChildViewById(rootView, id);
      if (startime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityAddActivityBinding((LinearLayout) rootView, activityContext,
          activityTitle, endtime, headBar, isTop, recycler, save, startime);
    }
    // Lookups stop at the first miss, so if both endtime and save are absent only endtime is named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
