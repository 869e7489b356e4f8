/*
 * Gives typed access to the activity_trade_message_list layout, which holds a HeadBar and an
 * XRecyclerContentLayout under a LinearLayout root. Its shape matches the trade message binding,
 * except that the list here is an XRecyclerContentLayout rather than a bare XRecyclerView. inflate
 * builds the tree and calls bind, which fills both fields or throws.
 */
package cn.com.seltanix.merchant.trade.management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.trade.management.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTradeMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerContentLayout recycler;

  private ActivityTradeMessageListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTradeMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root to parent here and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_trade_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeMessageListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call with id still set
    // to that lookup, so head_bar is reported if both children are absent.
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

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityTradeMessageListBinding((LinearLayout) rootView, headBar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
