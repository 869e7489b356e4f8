/*
 * Binds the fragment_message layout, a LinearLayout root holding an EmptyLayout, a HeadBar and an
 * XRecyclerContentLayout, to public fields. The inflate methods build the tree and call bind. bind
 * fetches the three children by id and returns the holder, or throws a NullPointerException naming
 * the first missing one.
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

import com.seltanix.common.widget.EmptyLayout;
import com.galnotia.cn.utill.widget.HeadBar;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final XRecyclerContentLayout messageRecycler;

  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayout emptyLayout,
      @NonNull HeadBar headBar, @NonNull XRecyclerContentLayout messageRecycler) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.headBar = headBar;
    this.messageRecycler = messageRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Lookup order is empty_layout, head_bar, message_recycler; if the first two are both
      // missing, only empty_layout is reported.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      XRecyclerContentLayout messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class throws ClassCastException here.
      return new FragmentMessageBinding((LinearLayout) rootView, emptyLayout, headBar,
          messageRecycler);
    }
    // The message joins the fixed prefix with the full resource name, for example ending in
    // id/message_recycler when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
