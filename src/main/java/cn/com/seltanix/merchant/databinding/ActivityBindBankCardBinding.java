/*
 * Holds the views of the activity_bind_bank_card layout: a LinearLayout root and thirteen
 * descendants. These include a CheckBox, two ClearWithSpaceEditText fields, two android Buttons,
 * an XRecyclerView, a HeadBar and six TextViews. bind is the one place instances are made: both
 * inflate overloads lead into it, and a tree inflated elsewhere can be passed to it directly. It
 * resolves each id in turn and builds the binding only if every one is found.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * View binding for the layout {@code activity_bind_bank_card.xml}.
 */
public final class ActivityBindBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ClearWithSpaceEditText bankCard;

  /**
   * Same class as bankCard; the two are told apart only by their ids, cell and bank_card.
   */
  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final TextView city;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView province;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView subBank;

  @NonNull
  public final Button sure;

  /**
   * Parameter order must match the call in bind; with six TextViews, two Buttons and two edit
   * fields of the same type, a swapped argument still compiles.
   */
  private ActivityBindBankCardBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreement, @NonNull TextView bank, @NonNull ClearWithSpaceEditText bankCard,
      @NonNull ClearWithSpaceEditText cell, @NonNull TextView city, @NonNull HeadBar headBar,
      @NonNull TextView hint, @NonNull TextView province, @NonNull XRecyclerView recycler,
      @NonNull Button save, @NonNull TextView subBank, @NonNull Button sure) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreement = agreement;
    this.bank = bank;
    this.bankCard = bankCard;
    this.cell = cell;
    this.city = city;
    this.headBar = headBar;
    this.hint = hint;
    this.province = province;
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
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the layout root, not the parent; attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null; if hint and save were both missing,
      // only hint would be reported.
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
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

      id = R.id.province;
      TextView province = ViewBindings.findChildViewById(rootView, id);
      if (province == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.save;
      // Here Button is android.widget.Button; the lookup's implicit cast throws ClassCastException
      // if the view under save is not a Button.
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

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBindBankCardBinding((LinearLayout) rootView, agree, agreement, bank,
          bankCard, cell, city, headBar, hint, province, recycler, save, subBank, sure);
    }
    // id holds the id of the failed lookup, so getResourceName reports the first missing view in
    // full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
