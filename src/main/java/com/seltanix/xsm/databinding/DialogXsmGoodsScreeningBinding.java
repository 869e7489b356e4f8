/*
 * Binds the dialog_xsm_goods_screening layout, a LinearLayout root holding three XRecyclerView
 * lists, a button, a title and a plain View, to typed fields. Both inflate overloads build the
 * view tree and end in bind. bind resolves the six ids in order. It either returns a fully
 * populated binding or throws for the first id it cannot find, so no field of a returned instance
 * is null.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.xsm.R;

/**
 * A view binding class for the layout 'dialog_xsm_goods_screening.xml'.
 */
public final class DialogXsmGoodsScreeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final XRecyclerView recycler2;

  @NonNull
  public final XRecyclerView recycler3;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so the lookup only requires that some view carries this id, whatever its
   * class.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, so callers never see a partly filled binding.
   */
  private DialogXsmGoodsScreeningBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView recycler, @NonNull XRecyclerView recycler2,
      @NonNull XRecyclerView recycler3, @NonNull Button sure, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.recycler2 = recycler2;
    this.recycler3 = recycler3;
    this.sure = sure;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXsmGoodsScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXsmGoodsScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. Attaching happens below when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_xsm_goods_screening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXsmGoodsScreeningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If recycler and recycler2 are found but recycler3 is not, id is left at recycler3's id, and
    // sure, title and view are never searched.
    missingId: {
      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler2;
      XRecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.recycler3;
      XRecyclerView recycler3 = ViewBindings.findChildViewById(rootView, id);
      if (recycler3 == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // Unlike the typed lookups above, this one cannot fail on the view's class, only on the id
      // being absent.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new DialogXsmGoodsScreeningBinding((LinearLayout) rootView, recycler, recycler2,
          recycler3, sure, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
