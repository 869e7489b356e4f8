/*
 * Holds typed references to the views of the activity_turnover layout so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up the head bar, the XRecyclerContentLayout and the
 * XRecyclerView by id, in that order. It returns a binding holding all three with the root, or
 * throws a NullPointerException naming the first id it could not find. Callers may also call bind
 * on a tree they inflated themselves, as long as its root is a LinearLayout.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTurnoverBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  /**
   * Typed as XRecyclerContentLayout, so the view with id recycler must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRecyclerContentLayout recycler;

  @NonNull
  public final XRecyclerView totalRecycler;

  private ActivityTurnoverBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull XRecyclerContentLayout recycler, @NonNull XRecyclerView totalRecycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recycler = recycler;
    this.totalRecycler = totalRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. parent still supplies layout params, and attaching is done by hand
    // below. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_turnover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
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

      id = R.id.total_recycler;
      XRecyclerView totalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (totalRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top element is any other type fails here
      // with ClassCastException.
      return new ActivityTurnoverBinding((LinearLayout) rootView, headBar, recycler,
          totalRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
