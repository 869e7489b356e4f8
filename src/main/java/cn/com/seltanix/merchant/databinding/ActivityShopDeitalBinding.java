/*
 * Exposes the fourteen child views of the activity_shop_deital layout, plus its root LinearLayout,
 * as final fields filled once at construction. The two inflate methods build the layout and pass
 * its root to bind. bind looks up every child by id in a fixed order and either returns a complete
 * binding or throws naming the first id it could not find. No field is ever reassigned, so one
 * binding matches one inflated view tree for its whole life.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.TextView;

public final class ActivityShopDeitalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLinear;

  /**
   * Like most text fields here, this uses the imported net.qiujuer.genius TextView class rather
   * than android.widget.TextView.
   */
  @NonNull
  public final TextView bankCard;

  @NonNull
  public final TextView cell;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView idCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopAliases;

  @NonNull
  public final LinearLayout shopCertificate;

  @NonNull
  public final TextView shopCertificateCode;

  @NonNull
  public final ImageView shopCertificateIgv;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopNumber;

  @NonNull
  public final TextView subBank;

  /**
   * Argument order mirrors the order of the lookups in bind, the only caller.
   */
  private ActivityShopDeitalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLinear, @NonNull TextView bankCard, @NonNull TextView cell,
      @NonNull HeadBar headBar, @NonNull TextView idCard, @NonNull TextView name,
      @NonNull TextView shopAddress, @NonNull TextView shopAliases,
      @NonNull LinearLayout shopCertificate, @NonNull TextView shopCertificateCode,
      @NonNull ImageView shopCertificateIgv, @NonNull TextView shopName,
      @NonNull TextView shopNumber, @NonNull TextView subBank) {
    this.rootView = rootView;
    this.accountLinear = accountLinear;
    this.bankCard = bankCard;
    this.cell = cell;
    this.headBar = headBar;
    this.idCard = idCard;
    this.name = name;
    this.shopAddress = shopAddress;
    this.shopAliases = shopAliases;
    this.shopCertificate = shopCertificate;
    this.shopCertificateCode = shopCertificateCode;
    this.shopCertificateIgv = shopCertificateIgv;
    this.shopName = shopName;
    this.shopNumber = shopNumber;
    this.subBank = subBank;
  }

  /**
   * Returns the root view that bind received, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent; the returned root is detached and must be added to a window or parent by
   * the caller.
   */
  @NonNull
  public static ActivityShopDeitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDeitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; attach stays false so the call returns the
    // inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_shop_deital, parent, false);
    // Attaching after inflation means attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDeitalBinding bind(@NonNull View rootView) {
    // Carries the id being looked up so the error after the block can name it.
    int id;
    // Each null result breaks out of the labelled block and skips the constructor. Example: if
    // shop_aliases is missing, the first seven lookups succeed, the eighth breaks with id equal to
    // R.id.shop_aliases, and the thrown message names that resource.
    missingId: {
      id = R.id.account_linear;
      LinearLayout accountLinear = ViewBindings.findChildViewById(rootView, id);
      if (accountLinear == null) {
        break missingId;
      }

      id = R.id.bank_card;
      // The variable's declared type drives the cast of the found view, so a view of another class
      // with this id fails here with ClassCastException, not with the missing-view message.
      TextView bankCard = ViewBindings.findChildViewById(rootView, id);
      if (bankCard == null) {
        break missingId;
      }

      id = R.id.cell;
      TextView cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.id_card;
      TextView idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.shop_address;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_aliases;
      TextView shopAliases = ViewBindings.findChildViewById(rootView, id);
      if (shopAliases == null) {
        break missingId;
      }

      id = R.id.shop_certificate;
      LinearLayout shopCertificate = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificate == null) {
        break missingId;
      }

      id = R.id.shop_certificate_code;
      TextView shopCertificateCode = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificateCode == null) {
        break missingId;
      }

      id = R.id.shop_certificate_igv;
      ImageView shopCertificateIgv = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificateIgv == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_number;
      TextView shopNumber = ViewBindings.findChildViewById(rootView, id);
      if (shopNumber == null) {
        break missingId;
      }

      id = R.id.sub_bank;
      TextView subBank = ViewBindings.findChildViewById(rootView, id);
      if (subBank == null) {
        break missingId;
      }

      // The root is cast, not looked up: bind assumes the view it was handed is itself the
      // layout's LinearLayout root.
      return new ActivityShopDeitalBinding((LinearLayout) rootView, accountLinear, bankCard, cell,
          headBar, idCard, name, shopAddress, shopAliases, shopCertificate, shopCertificateCode,
          shopCertificateIgv, shopName, shopNumber, subBank);
    }
    // Only reached after a break; the full resource name makes the message name the absent view
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
