/*
 * Gives typed access to the activity_online_store_management_main layout: its LinearLayoutCompat
 * root, a HeadBar and a TabContainerView. inflate creates the tree and passes it to bind. bind
 * finds both children below the root and either builds the holder or throws, naming the first
 * child it could not find.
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

import com.seltanix.common.widget.hometable.TabContainerView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityOnlineStoreManagementMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TabContainerView onlineStoreMain;

  private ActivityOnlineStoreManagementMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull HeadBar headBar, @NonNull TabContainerView onlineStoreMain) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.onlineStoreMain = onlineStoreMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStoreManagementMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreManagementMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, while the
    // parent, if given, still supplies layout params. Attaching with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.activity_online_store_management_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreManagementMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null the break leaves that
    // id behind for the error message. head_bar is checked before online_store_main, so if both
    // are missing, only head_bar is reported.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.online_store_main;
      TabContainerView onlineStoreMain = ViewBindings.findChildViewById(rootView, id);
      if (onlineStoreMain == null) {
        break missingId;
      }

      return new ActivityOnlineStoreManagementMainBinding((LinearLayoutCompat) rootView, headBar,
          onlineStoreMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
