/*
 * Binds the fragment_online_store layout, whose only required view is mine_shop inside a
 * LinearLayout root. With a single lookup, bind checks it directly and throws if it is absent,
 * rather than using a labeled block.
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

public final class FragmentOnlineStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mineShop;

  private FragmentOnlineStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mineShop) {
    this.rootView = rootView;
    this.mineShop = mineShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the call returns it. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_online_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineStoreBinding bind(@NonNull View rootView) {
    LinearLayout mineShop = ViewBindings.findChildViewById(rootView, R.id.mine_shop);
    if (mineShop == null) {
      // The message carries the resource name of mine_shop, the only id this layout requires.
      String missingId =
          rootView.getResources().getResourceName(R.id.mine_shop);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentOnlineStoreBinding((LinearLayout) rootView, mineShop);
  }
}
