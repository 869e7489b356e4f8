/*
 * Turns the activity_online_goods layout into a typed holder for its root LinearLayoutCompat and
 * its HeadBar. inflate builds the view tree and hands it to bind, which looks up the head_bar
 * child once and stores it, so callers read the field instead of searching the tree again.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityOnlineGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final HeadBar headBar;

  private ActivityOnlineGoodsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_online_goods, parent, false);
    // Attaching needs a non-null parent, because addView is called on it here. Adding the view
    // here rather than in the inflater keeps the method's return value the layout root, not the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      return new ActivityOnlineGoodsBinding((LinearLayoutCompat) rootView, headBar);
    }
    // Reached only when the lookup failed. getResourceName turns the numeric id into a
    // package:id/head_bar style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
