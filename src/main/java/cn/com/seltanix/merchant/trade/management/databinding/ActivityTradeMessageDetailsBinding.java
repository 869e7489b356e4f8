/*
 * Gives typed access to the activity_trade_message_details layout: TextViews with the ids content,
 * createName, createTime and title_p, a HeadBar and an XRecyclerView, all under a LinearLayout
 * root. inflate creates the tree and defers to bind, which resolves all six children by id. It
 * returns a binding only when each child is found; otherwise it throws an exception naming the
 * first absent id.
 */
package cn.com.seltanix.merchant.trade.management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.trade.management.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTradeMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView createName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final TextView titleP;

  private ActivityTradeMessageDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView createName, @NonNull TextView createTime,
      @NonNull HeadBar headBar, @NonNull XRecyclerView recycler, @NonNull TextView titleP) {
    this.rootView = rootView;
    this.content = content;
    this.createName = createName;
    this.createTime = createTime;
    this.headBar = headBar;
    this.recycler = recycler;
    this.titleP = titleP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_trade_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeMessageDetailsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    // Checks follow field order content, createName, createTime, head_bar, recycler, title_p; with
    // createTime and title_p both missing, the message names createTime because the block exits at
    // the first null.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.createName;
      TextView createName = ViewBindings.findChildViewById(rootView, id);
      if (createName == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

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

      // The id title_p maps to the field titleP, following the same underscore-to-camel pattern as
      // head_bar and headBar.
      id = R.id.title_p;
      TextView titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check and throws ClassCastException for any
      // other root type.
      return new ActivityTradeMessageDetailsBinding((LinearLayout) rootView, content, createName,
          createTime, headBar, recycler, titleP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
