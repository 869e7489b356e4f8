/*
 * Wraps the dialog_member_good layout, a RelativeLayout root holding an image, two TextViews, an
 * editable price field and cancel and sure buttons. bind fills six fields by id lookup and one,
 * linear, directly from the root, then returns the holder or throws with the first missing id.
 * Both inflate methods end in bind.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import net.qiujuer.genius.ui.widget.Button;

public final class DialogMemberGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advicePrice;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView goodImg;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final EditText goodPrice;

  /**
   * The same object as rootView, exposed publicly while rootView stays private behind getRoot.
   */
  @NonNull
  public final RelativeLayout linear;

  @NonNull
  public final Button sure;

  private DialogMemberGoodBinding(@NonNull RelativeLayout rootView, @NonNull TextView advicePrice,
      @NonNull Button cancel, @NonNull ImageView goodImg, @NonNull TextView goodName,
      @NonNull EditText goodPrice, @NonNull RelativeLayout linear, @NonNull Button sure) {
    this.rootView = rootView;
    this.advicePrice = advicePrice;
    this.cancel = cancel;
    this.goodImg = goodImg;
    this.goodName = goodName;
    this.goodPrice = goodPrice;
    this.linear = linear;
    this.sure = sure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; if attachToParent is true it must not be
    // null, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_member_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberGoodBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advice_price;
      TextView advicePrice = ViewBindings.findChildViewById(rootView, id);
      if (advicePrice == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.good_img;
      ImageView goodImg = ViewBindings.findChildViewById(rootView, id);
      if (goodImg == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.good_price;
      EditText goodPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodPrice == null) {
        break missingId;
      }

      // linear is not looked up: it is the root cast to RelativeLayout, because findChildViewById
      // only searches below the view it is given. This step cannot fail, so it leaves id untouched
      // and never leads to the exception path.
      RelativeLayout linear = (RelativeLayout) rootView;

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      return new DialogMemberGoodBinding((RelativeLayout) rootView, advicePrice, cancel, goodImg,
          goodName, goodPrice, linear, sure);
    }
    // With advice_price and cancel found but good_img absent, id holds good_img when the break
    // exits the block, so the message names good_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
