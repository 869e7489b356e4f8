/*
 * Gives typed access to twenty-one views of one layout, rooted in a LinearLayout. inflate creates
 * the tree from the layout resource, optionally adds it to a parent, and always finishes in bind;
 * bind can also be called directly on a tree inflated elsewhere. bind looks up each view under the
 * root in a fixed order and builds the holder only when all are present, so no field is ever null.
 * The first absent view aborts with a NullPointerException carrying its resource name.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityEditBankCardBinding implements ViewBinding {
  /**
   * The view given to bind, kept with its LinearLayout type for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreement;

  /**
   * backOfIdentityCard and faceOfIdentityCard each come as a RelativeLayout, an ImageView and a
   * LinearLayout, all looked up separately by their own ids.
   */
  @NonNull
  public final RelativeLayout backOfIdentityCard;

  @NonNull
  public final ImageView backOfIdentityCardImage;

  @NonNull
  public final LinearLayout backOfIdentityCardLinear;

  @NonNull
  public final TextView bank;

  /**
   * bankCard, cell and idCard share the ClearWithSpaceEditText type, while realName uses
   * ContainsEmojiEditText. Each field's declared type must match the view in the layout, since
   * bind assigns the lookup result straight to it.
   */
  @NonNull
  public final ClearWithSpaceEditText bankCard;

  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final TextView city;

  @NonNull
  public final RelativeLayout faceOfIdentityCard;

  @NonNull
  public final ImageView faceOfIdentityCardImage;

  @NonNull
  public final LinearLayout faceOfIdentityCardLinear;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ClearWithSpaceEditText idCard;

  @NonNull
  public final TextView province;

  @NonNull
  public final ContainsEmojiEditText realName;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView subBank;

  @NonNull
  public final Button sure;

  /**
   * Private, so bind is the sole caller and has null-checked every argument before it runs; the
   * arguments arrive in the same order as the lookups.
   */
  private ActivityEditBankCardBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreement, @NonNull RelativeLayout backOfIdentityCard,
      @NonNull ImageView backOfIdentityCardImage, @NonNull LinearLayout backOfIdentityCardLinear,
      @NonNull TextView bank, @NonNull ClearWithSpaceEditText bankCard,
      @NonNull ClearWithSpaceEditText cell, @NonNull TextView city,
      @NonNull RelativeLayout faceOfIdentityCard, @NonNull ImageView faceOfIdentityCardImage,
      @NonNull LinearLayout faceOfIdentityCardLinear, @NonNull HeadBar headBar, @NonNull TextView hint,
      @NonNull ClearWithSpaceEditText idCard, @NonNull TextView province,
      @NonNull ContainsEmojiEditText realName, @NonNull XRecyclerView recycler,
      @NonNull Button save, @NonNull TextView subBank, @NonNull Button sure) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreement = agreement;
    this.backOfIdentityCard = backOfIdentityCard;
    this.backOfIdentityCardImage = backOfIdentityCardImage;
    this.backOfIdentityCardLinear = backOfIdentityCardLinear;
    this.bank = bank;
    this.bankCard = bankCard;
    this.cell = cell;
    this.city = city;
    this.faceOfIdentityCard = faceOfIdentityCard;
    this.faceOfIdentityCardImage = faceOfIdentityCardImage;
    this.faceOfIdentityCardLinear = faceOfIdentityCardLinear;
    this.headBar = headBar;
    this.hint = hint;
    this.idCard = idCard;
    this.province = province;
    this.realName = realName;
    this.recycler = recycler;
    this.save = save;
    this.subBank = subBank;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params for the root, and false keeps
    // the root detached. Attaching happens below, so parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBankCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Control never
    // falls off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.agree;
      // findChildViewById returns a generic type inferred from the variable, so a view with this
      // id that is not a CheckBox throws ClassCastException here rather than reaching the
      // missing-view path.
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.back_of_identity_card;
      RelativeLayout backOfIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCard == null) {
        break missingId;
      }

      id = R.id.back_of_identity_card_image;
      ImageView backOfIdentityCardImage = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCardImage == null) {
        break missingId;
      }

      id = R.id.back_of_identity_card_linear;
      LinearLayout backOfIdentityCardLinear = ViewBindings.findChildViewById(rootView, id);
      if (backOfIdentityCardLinear == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_card;
      ClearWithSpaceEditText bankCard = ViewBindings.findChildViewById(rootView, id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.cell;
      ClearWithSpaceEditText cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card;
      RelativeLayout faceOfIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCard == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card_image;
      ImageView faceOfIdentityCardImage = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCardImage == null) {
        break missingId;
      }

      id = R.id.face_of_identity_card_linear;
      LinearLayout faceOfIdentityCardLinear = ViewBindings.findChildViewById(rootView, id);
      if (faceOfIdentityCardLinear == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // Lookups happen in field order, so when idCard and save are both absent the message names
      // only id_card, the first one reached.
      id = R.id.id_card;
      ClearWithSpaceEditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.province;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.real_name;
      ContainsEmojiEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sub_bank;
      TextView subBank = ViewBindings.findChildViewById(rootView, id);
      if (subBank == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Only here is the root cast; if it is not a LinearLayout this throws ClassCastException
      // after all twenty-one lookups have succeeded.
      return new ActivityEditBankCardBinding((LinearLayout) rootView, agree, agreement,
          backOfIdentityCard, backOfIdentityCardImage, backOfIdentityCardLinear, bank, bankCard,
          cell, city, faceOfIdentityCard, faceOfIdentityCardImage, faceOfIdentityCardLinear,
          headBar, hint, idCard, province, realName, recycler, save, subBank, sure);
    }
    // id holds the last value assigned before the break, e.g. R.id.sub_bank when only subBank is
    // missing, giving a message ending in the name id/sub_bank.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix and the resource name; the exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
