/*
 * Binds the activity_shop_statement layout, whose root LinearLayout holds a HeadBar, two
 * ImageViews, a TextView and three XRecyclerViews, to public final fields. inflate creates the
 * tree and passes the root to bind. bind looks up all seven children in a fixed order and throws
 * naming the first id that yields no view, otherwise constructing the binding. The binding keeps
 * no state beyond these references.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityShopStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView left;

  /**
   * The three XRecyclerView fields are separate views with their own ids; each must be present for
   * bind to succeed.
   */
  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final XRecyclerView rewardRecycler;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView time;

  @NonNull
  public final XRecyclerView totalRecycler;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityShopStatementBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull ImageView left, @NonNull XRecyclerView recycler,
      @NonNull XRecyclerView rewardRecycler, @NonNull ImageView right, @NonNull TextView time,
      @NonNull XRecyclerView totalRecycler) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.left = left;
    this.recycler = recycler;
    this.rewardRecycler = rewardRecycler;
    this.right = right;
    this.time = time;
    this.totalRecycler = totalRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the inflated root itself; parent still shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_shop_statement, parent, false);
    // Manual attach, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopStatementBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the missing view.
    int id;
    // Example: a layout lacking the view with id time gets through head_bar, left, recycler,
    // reward_recycler and right, then breaks at the sixth lookup with id set to R.id.time.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reward_recycler;
      XRecyclerView rewardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rewardRecycler == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.total_recycler;
      XRecyclerView totalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (totalRecycler == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind must be given the layout's root, not a child of
      // it.
      return new ActivityShopStatementBinding((LinearLayout) rootView, headBar, left, recycler,
          rewardRecycler, right, time, totalRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
