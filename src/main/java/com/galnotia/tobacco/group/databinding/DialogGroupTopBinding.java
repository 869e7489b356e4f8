/*
 * Binds the dialog_group_top layout, a LinearLayout root with three TextViews (cancleTv, sureTv,
 * titleTv) and four CheckBoxes (noTop, top1, top2, top3), to public final fields. The class holds
 * no state beyond those references and sets no listeners or check states. Any relation among the
 * check boxes is left to the code that uses the binding. Instances come only from bind, reached
 * directly or through either inflate method.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotia.tobacco.group.R;

public final class DialogGroupTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final CheckBox noTop;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CheckBox top1;

  @NonNull
  public final CheckBox top2;

  @NonNull
  public final CheckBox top3;

  /**
   * Takes the views in the same order bind finds them. The three TextViews are interchangeable by
   * type, as are the four CheckBoxes, so a misordered call still compiles yet binds, for example,
   * top1 to top_2's view.
   */
  private DialogGroupTopBinding(@NonNull LinearLayout rootView, @NonNull TextView cancleTv,
      @NonNull CheckBox noTop, @NonNull TextView sureTv, @NonNull TextView titleTv,
      @NonNull CheckBox top1, @NonNull CheckBox top2, @NonNull CheckBox top3) {
    this.rootView = rootView;
    this.cancleTv = cancleTv;
    this.noTop = noTop;
    this.sureTv = sureTv;
    this.titleTv = titleTv;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from the XML until a container
    // assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_group_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupTopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // If, say, top_2 is missing, the block breaks after top_1 succeeds, leaving id equal to
    // R.id.top_2, and top_3 is not searched.
    missingId: {
      id = R.id.cancle_tv;
      TextView cancleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancleTv == null) {
        break missingId;
      }

      id = R.id.no_top;
      CheckBox noTop = ViewBindings.findChildViewById(rootView, id);
      if (noTop == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_1;
      CheckBox top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.top_2;
      CheckBox top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.top_3;
      CheckBox top3 = ViewBindings.findChildViewById(rootView, id);
      if (top3 == null) {
        break missingId;
      }

      return new DialogGroupTopBinding((LinearLayout) rootView, cancleTv, noTop, sureTv, titleTv,
          top1, top2, top3);
    }
    // Views found before the failure are dropped along with the block's locals, so nothing is left
    // partly bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
