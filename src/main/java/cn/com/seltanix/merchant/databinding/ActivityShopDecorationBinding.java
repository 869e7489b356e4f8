/*
 * Binds the views of the activity_shop_decoration layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind looks up each required child by id, stops at the first one that is absent, and throws
 * naming that id; otherwise it passes every found view to the private constructor. The resulting
 * object only holds references, the root LinearLayout and thirteen children, all final and set
 * once.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityShopDecorationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts whatever view it is given to LinearLayout, so a root of
   * another type fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advertisingBack;

  @NonNull
  public final EditText advertisingEdit;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView previewImg;

  @NonNull
  public final RelativeLayout previewRelatvie;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final ImageView shopHeadImg;

  @NonNull
  public final LinearLayout shopHeadLinear;

  @NonNull
  public final RelativeLayout shopHeadRelative;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textType;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ActivityShopDecorationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advertisingBack, @NonNull EditText advertisingEdit,
      @NonNull HeadBar headBar, @NonNull ImageView previewImg,
      @NonNull RelativeLayout previewRelatvie, @NonNull TextView previewText,
      @NonNull ImageView shopHeadImg, @NonNull LinearLayout shopHeadLinear,
      @NonNull RelativeLayout shopHeadRelative, @NonNull Button sure, @NonNull TextView textColor,
      @NonNull TextView textSize, @NonNull TextView textType) {
    this.rootView = rootView;
    this.advertisingBack = advertisingBack;
    this.advertisingEdit = advertisingEdit;
    this.headBar = headBar;
    this.previewImg = previewImg;
    this.previewRelatvie = previewRelatvie;
    this.previewText = previewText;
    this.shopHeadImg = shopHeadImg;
    this.shopHeadLinear = shopHeadLinear;
    this.shopHeadRelative = shopHeadRelative;
    this.sure = sure;
    this.textColor = textColor;
    this.textSize = textSize;
    this.textType = textType;
  }

  /**
   * Returns the view that was passed to bind, typed as the LinearLayout it was cast to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes have no parent
   * to build layout parameters from.
   */
  @NonNull
  public static ActivityShopDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build the root's layout parameters from
    // parent yet still return the root itself; with attach true it would return parent, and bind
    // would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_shop_decoration, parent, false);
    // Attaching is done here by hand, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDecorationBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it is exactly the id that was not found.
    int id;
    // Every lookup leaves this labelled block on null, so the return inside is reached only once
    // all thirteen views exist. Example: with preview_img absent, the first three lookups succeed,
    // the fourth breaks with id set to R.id.preview_img, and the code after the block reports that
    // id.
    missingId: {
      id = R.id.advertising_back;
      TextView advertisingBack = ViewBindings.findChildViewById(rootView, id);
      if (advertisingBack == null) {
        break missingId;
      }

      id = R.id.advertising_edit;
      EditText advertisingEdit = ViewBindings.findChildViewById(rootView, id);
      if (advertisingEdit == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.preview_img;
      ImageView previewImg = ViewBindings.findChildViewById(rootView, id);
      if (previewImg == null) {
        break missingId;
      }

      id = R.id.preview_relatvie;
      RelativeLayout previewRelatvie = ViewBindings.findChildViewById(rootView, id);
      if (previewRelatvie == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.shop_head_img;
      ImageView shopHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadImg == null) {
        break missingId;
      }

      id = R.id.shop_head_linear;
      LinearLayout shopHeadLinear = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadLinear == null) {
        break missingId;
      }

      id = R.id.shop_head_relative;
      RelativeLayout shopHeadRelative = ViewBindings.findChildViewById(rootView, id);
      if (shopHeadRelative == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text_color;
      TextView textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new ActivityShopDecorationBinding((LinearLayout) rootView, advertisingBack,
          advertisingEdit, headBar, previewImg, previewRelatvie, previewText, shopHeadImg,
          shopHeadLinear, shopHeadRelative, sure, textColor, textSize, textType);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
