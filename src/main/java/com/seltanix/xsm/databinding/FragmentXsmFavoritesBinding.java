/*
 * Binds the fragment_xsm_favorites layout, a LinearLayout root holding one XRecyclerContentLayout,
 * so a caller gets the list container as a typed field. Either inflate overload builds the view
 * tree and passes its root to bind. bind returns a binding only if the xsm_fav_recycler id is
 * found below the root, and throws otherwise.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.seltanix.xsm.R;

/**
 * A view binding class for the layout 'fragment_xsm_favorites.xml'.
 */
public final class FragmentXsmFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout xsmFavRecycler;

  private FragmentXsmFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout xsmFavRecycler) {
    this.rootView = rootView;
    this.xsmFavRecycler = xsmFavRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXsmFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsmFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. If attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_xsm_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXsmFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With a single lookup, id can only hold xsm_fav_recycler's id when the block is left.
    missingId: {
      id = R.id.xsm_fav_recycler;
      XRecyclerContentLayout xsmFavRecycler = ViewBindings.findChildViewById(rootView, id);
      if (xsmFavRecycler == null) {
        break missingId;
      }

      // Reached only when the recycler was found. The root must be a LinearLayout for the cast.
      return new FragmentXsmFavoritesBinding((LinearLayout) rootView, xsmFavRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
