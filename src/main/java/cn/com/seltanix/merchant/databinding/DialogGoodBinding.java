/*
 * Exposes the views of the dialog_good layout: a LinearLayout root with a HeadBar title, four
 * TextViews, the editable good_num and good_price fields, and cancel and sure buttons. The static
 * inflate methods produce the tree and delegate to bind. bind finds the nine children by id, stops
 * at the first missing one and otherwise returns the holder. The binding only stores references
 * and sets no text or listeners.
 */
package cn.com.seltanix.merchant.databinding;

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

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public final class DialogGoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advicePrice;

  @NonNull
  public final TextView amount;

  /**
   * cancel and sure are the Button class from net.qiujuer.genius.ui.widget, not
   * android.widget.Button, so the views at both ids must be instances of that class for bind to
   * succeed.
   */
  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final EditText goodNum;

  @NonNull
  public final EditText goodPrice;

  @NonNull
  public final TextView goodUnit;

  @NonNull
  public final Button sure;

  @NonNull
  public final HeadBar title;

  private DialogGoodBinding(@NonNull LinearLayout rootView, @NonNull TextView advicePrice,
      @NonNull TextView amount, @NonNull Button cancel, @NonNull TextView goodName,
      @NonNull EditText goodNum, @NonNull EditText goodPrice, @NonNull TextView goodUnit,
      @NonNull Button sure, @NonNull HeadBar title) {
    this.rootView = rootView;
    this.advicePrice = advicePrice;
    this.amount = amount;
    this.cancel = cancel;
    this.goodName = goodName;
    this.goodNum = goodNum;
    this.goodPrice = goodPrice;
    this.goodUnit = goodUnit;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; the parent, when given, only supplies layout
    // parameters, and the root is added below only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advice_price;
      TextView advicePrice = ViewBindings.findChildViewById(rootView, id);
      if (advicePrice == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Ids are resolved only inside rootView's subtree, so the same cancel id used in other
      // layouts does not clash with this lookup.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_num;
      // goodNum and goodPrice are EditText, so a plain TextView placed at good_num or good_price
      // throws ClassCastException here instead of the missing-view error.
      EditText goodNum = ViewBindings.findChildViewById(rootView, id);
      if (goodNum == null) {
        break missingId;
      }

      id = R.id.good_price;
      EditText goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      id = R.id.good_unit;
      TextView goodUnit = ViewBindings.findChildViewById(rootView, id);
      if (goodUnit == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      HeadBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new DialogGoodBinding((LinearLayout) rootView, advicePrice, amount, cancel, goodName,
          goodNum, goodPrice, goodUnit, sure, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
