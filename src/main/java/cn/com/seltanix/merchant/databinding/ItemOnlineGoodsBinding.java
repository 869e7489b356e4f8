/*
 * Wraps the inflated item_online_goods layout, whose root has to be a LinearLayout, with no child
 * views looked up. Both inflate overloads inflate the layout and pass its root to bind, which only
 * checks for null and casts.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.seltanix.merchant.R;

/**
 * Binding for item_online_goods: one online-store article row. The adapter binds no child view yet, so only the LinearLayout root is held.
 */
public final class ItemOnlineGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOnlineGoodsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root, which addView then
    // attaches when asked.
    View root = inflater.inflate(R.layout.item_online_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineGoodsBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView" before the cast; a
    // root of another view type throws ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemOnlineGoodsBinding((LinearLayout) rootView);
  }
}
