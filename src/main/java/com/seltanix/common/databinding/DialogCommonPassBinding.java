/*
 * Binds the dialog_common_pass layout: an EditText and four TextViews under a LinearLayout root.
 * inflate creates the tree and defers to bind. bind resolves each child by ID in a fixed order and
 * throws on the first missing one, so every field of a returned binding is non-null.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;

public final class DialogCommonPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonPassDialogCancleTv;

  /**
   * The only editable view; the other four children are TextViews.
   */
  @NonNull
  public final EditText commonPassDialogPassEdt;

  @NonNull
  public final TextView commonPassDialogPassHint;

  @NonNull
  public final TextView commonPassDialogSureTv;

  @NonNull
  public final TextView commonPassDialogTitleTv;

  /**
   * Private, so only bind constructs this, after every lookup has succeeded.
   */
  private DialogCommonPassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonPassDialogCancleTv, @NonNull EditText commonPassDialogPassEdt,
      @NonNull TextView commonPassDialogPassHint, @NonNull TextView commonPassDialogSureTv,
      @NonNull TextView commonPassDialogTitleTv) {
    this.rootView = rootView;
    this.commonPassDialogCancleTv = commonPassDialogCancleTv;
    this.commonPassDialogPassEdt = commonPassDialogPassEdt;
    this.commonPassDialogPassHint = commonPassDialogPassHint;
    this.commonPassDialogSureTv = commonPassDialogSureTv;
    this.commonPassDialogTitleTv = commonPassDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params yet return
    // the layout root itself. The optional attach is done next by addView.
    View root = inflater.inflate(R.layout.dialog_common_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Order decides the message. With both cancle_tv and sure_tv missing, the break happens at the
    // first check and sure_tv is never looked up.
    missingId: {
      id = R.id.common_pass_dialog_cancle_tv;
      TextView commonPassDialogCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonPassDialogCancleTv == null) {
        break missingId;
      }

      id = R.id.common_pass_dialog_pass_edt;
      // findChildViewById returns null for an absent ID; a view that is present with another type
      // fails the cast at this assignment instead.
      EditText commonPassDialogPassEdt = ViewBindings.findChildViewById(rootView, id);
      if (commonPassDialogPassEdt == null) {
        break missingId;
      }

      id = R.id.common_pass_dialog_pass_hint;
      TextView commonPassDialogPassHint = ViewBindings.findChildViewById(rootView, id);
      if (commonPassDialogPassHint == null) {
        break missingId;
      }

      id = R.id.common_pass_dialog_sure_tv;
      TextView commonPassDialogSureTv = ViewBindings.findChildViewById(rootView, id);
      if (commonPassDialogSureTv == null) {
        break missingId;
      }

      id = R.id.common_pass_dialog_title_tv;
      TextView commonPassDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (commonPassDialogTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogCommonPassBinding((LinearLayout) rootView, commonPassDialogCancleTv,
          commonPassDialogPassEdt, commonPassDialogPassHint, commonPassDialogSureTv,
          commonPassDialogTitleTv);
    }
    // getResourceName yields the full package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
