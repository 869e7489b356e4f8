/*
 * Binds the dialog_amount layout to typed references held in public final fields: one EditText,
 * one HeadBar, thirteen Genius Buttons and one ImageView. A caller gets an instance in one of two
 * ways. inflate builds the view tree and hands its root to bind, or bind is called directly on a
 * tree the caller already has. bind looks up each child by ID in a fixed order and builds the
 * object only when all are found, so a returned binding never holds a null field. No state is kept
 * between calls, and each call inflates or looks up afresh.
 */
package com.seltanix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanix.common.R;
import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public final class DialogAmountBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to LinearLayout to
   * fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountDialogEdit;

  @NonNull
  public final HeadBar amountDialogHeadbar;

  /**
   * Button here is the imported Genius widget, not android.widget.Button, so code using these
   * fields works with that class's API.
   */
  @NonNull
  public final Button amountDialogKey0;

  @NonNull
  public final Button amountDialogKey1;

  @NonNull
  public final Button amountDialogKey2;

  @NonNull
  public final Button amountDialogKey3;

  @NonNull
  public final Button amountDialogKey4;

  @NonNull
  public final Button amountDialogKey5;

  @NonNull
  public final Button amountDialogKey6;

  @NonNull
  public final Button amountDialogKey7;

  @NonNull
  public final Button amountDialogKey8;

  @NonNull
  public final Button amountDialogKey9;

  @NonNull
  public final Button amountDialogKeyCancel;

  /**
   * The delete key is bound as an ImageView, unlike the other keys, so Button methods do not apply
   * to it.
   */
  @NonNull
  public final ImageView amountDialogKeyDel;

  @NonNull
  public final Button amountDialogKeyPoint;

  @NonNull
  public final Button amountDialogKeySure;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogAmountBinding(@NonNull LinearLayout rootView, @NonNull EditText amountDialogEdit,
      @NonNull HeadBar amountDialogHeadbar, @NonNull Button amountDialogKey0,
      @NonNull Button amountDialogKey1, @NonNull Button amountDialogKey2,
      @NonNull Button amountDialogKey3, @NonNull Button amountDialogKey4,
      @NonNull Button amountDialogKey5, @NonNull Button amountDialogKey6,
      @NonNull Button amountDialogKey7, @NonNull Button amountDialogKey8,
      @NonNull Button amountDialogKey9, @NonNull Button amountDialogKeyCancel,
      @NonNull ImageView amountDialogKeyDel, @NonNull Button amountDialogKeyPoint,
      @NonNull Button amountDialogKeySure) {
    this.rootView = rootView;
    this.amountDialogEdit = amountDialogEdit;
    this.amountDialogHeadbar = amountDialogHeadbar;
    this.amountDialogKey0 = amountDialogKey0;
    this.amountDialogKey1 = amountDialogKey1;
    this.amountDialogKey2 = amountDialogKey2;
    this.amountDialogKey3 = amountDialogKey3;
    this.amountDialogKey4 = amountDialogKey4;
    this.amountDialogKey5 = amountDialogKey5;
    this.amountDialogKey6 = amountDialogKey6;
    this.amountDialogKey7 = amountDialogKey7;
    this.amountDialogKey8 = amountDialogKey8;
    this.amountDialogKey9 = amountDialogKey9;
    this.amountDialogKeyCancel = amountDialogKeyCancel;
    this.amountDialogKeyDel = amountDialogKeyDel;
    this.amountDialogKeyPoint = amountDialogKeyPoint;
    this.amountDialogKeySure = amountDialogKeySure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form that passes a null parent and attachToParent false, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static DialogAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so it returns the layout's own root
    // rather than parent, and that root is what bind needs. Passing parent still lets the inflater
    // build layout params for the root, and any requested attach is done on the next lines by
    // addView.
    View root = inflater.inflate(R.layout.dialog_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants by ID, and the first null ends the search.
   * Example: if amount_dialog_key_3 is absent, id still holds R.id.amount_dialog_key_3 when the
   * block is left, the keys after it are never looked up, and the exception names that ID.
   */
  @NonNull
  public static DialogAmountBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_dialog_edit;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // with this ID but another type throws ClassCastException here instead of yielding null.
      EditText amountDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogEdit == null) {
        break missingId;
      }

      id = R.id.amount_dialog_headbar;
      HeadBar amountDialogHeadbar = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogHeadbar == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_0;
      Button amountDialogKey0 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey0 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_1;
      Button amountDialogKey1 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey1 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_2;
      Button amountDialogKey2 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey2 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_3;
      Button amountDialogKey3 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey3 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_4;
      Button amountDialogKey4 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey4 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_5;
      Button amountDialogKey5 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey5 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_6;
      Button amountDialogKey6 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey6 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_7;
      Button amountDialogKey7 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey7 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_8;
      Button amountDialogKey8 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey8 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_9;
      Button amountDialogKey9 = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKey9 == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_cancel;
      Button amountDialogKeyCancel = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKeyCancel == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_del;
      ImageView amountDialogKeyDel = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKeyDel == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_point;
      Button amountDialogKeyPoint = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKeyPoint == null) {
        break missingId;
      }

      id = R.id.amount_dialog_key_sure;
      Button amountDialogKeySure = ViewBindings.findChildViewById(rootView, id);
      if (amountDialogKeySure == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout; any other root throws
      // ClassCastException even after every child was found.
      return new DialogAmountBinding((LinearLayout) rootView, amountDialogEdit, amountDialogHeadbar,
          amountDialogKey0, amountDialogKey1, amountDialogKey2, amountDialogKey3, amountDialogKey4,
          amountDialogKey5, amountDialogKey6, amountDialogKey7, amountDialogKey8, amountDialogKey9,
          amountDialogKeyCancel, amountDialogKeyDel, amountDialogKeyPoint, amountDialogKeySure);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name for the message, and throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
