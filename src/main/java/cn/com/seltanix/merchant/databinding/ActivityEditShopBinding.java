/*
 * Wraps the shop-editing layout, R.layout.activity_edit_shop, so callers read its widgets through
 * typed final fields instead of looking them up by id. Either inflate overload loads the layout
 * and passes its root to bind. bind resolves twenty-two child views by id in a fixed order and
 * builds the binding only when all of them are found. The root and those children, set once in the
 * constructor, are the class's only state. A missing id stops binding at the first gap and throws
 * an exception naming that id, so the layout and this class must change together.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * Implements ViewBinding so shared code can reach the layout's root through getRoot without
 * knowing the concrete binding type.
 */
public final class ActivityEditShopBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so a layout whose top
   * element is another class fails with ClassCastException after every child lookup has already
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public widget field is final and assigned only in the constructor. bind reaches the
   * constructor only after every lookup returned non-null, so callers can use these fields without
   * null checks.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final RelativeLayout businessLicense;

  @NonNull
  public final EditText businessLicenseId;

  @NonNull
  public final ImageView businessLicenseIgv;

  @NonNull
  public final LinearLayout businessLicenseLinear;

  @NonNull
  public final EditText channelCode;

  @NonNull
  public final TextView city;

  @NonNull
  public final ContainsEmojiEditText detailedAddress;

  @NonNull
  public final TextView district;

  @NonNull
  public final TextView editShopHint;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView province;

  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final Button save;

  @NonNull
  public final ContainsEmojiEditText shopAliases;

  @NonNull
  public final ContainsEmojiEditText shopCell;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final LinearLayout shopImageLinear;

  @NonNull
  public final RelativeLayout shopImageRelative;

  @NonNull
  public final ContainsEmojiEditText shopName;

  @NonNull
  public final Button sure;

  /**
   * Private, so instances come only from bind, which passes views that were all found under
   * rootView.
   */
  private ActivityEditShopBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreement, @NonNull RelativeLayout businessLicense,
      @NonNull EditText businessLicenseId, @NonNull ImageView businessLicenseIgv,
      @NonNull LinearLayout businessLicenseLinear, @NonNull EditText channelCode,
      @NonNull TextView city, @NonNull ContainsEmojiEditText detailedAddress,
      @NonNull TextView district, @NonNull TextView editShopHint, @NonNull HeadBar headBar,
      @NonNull TextView province, @NonNull XRecyclerView recycler, @NonNull Button save,
      @NonNull ContainsEmojiEditText shopAliases, @NonNull ContainsEmojiEditText shopCell,
      @NonNull ImageView shopImage, @NonNull LinearLayout shopImageLinear,
      @NonNull RelativeLayout shopImageRelative, @NonNull ContainsEmojiEditText shopName,
      @NonNull Button sure) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreement = agreement;
    this.businessLicense = businessLicense;
    this.businessLicenseId = businessLicenseId;
    this.businessLicenseIgv = businessLicenseIgv;
    this.businessLicenseLinear = businessLicenseLinear;
    this.channelCode = channelCode;
    this.city = city;
    this.detailedAddress = detailedAddress;
    this.district = district;
    this.editShopHint = editShopHint;
    this.headBar = headBar;
    this.province = province;
    this.recycler = recycler;
    this.save = save;
    this.shopAliases = shopAliases;
    this.shopCell = shopCell;
    this.shopImage = shopImage;
    this.shopImageLinear = shopImageLinear;
    this.shopImageRelative = shopImageRelative;
    this.shopName = shopName;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are not applied until the caller places the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asks for attachment. The parent, if given,
    // only supplies LayoutParams, and the addView below does the attaching, so the value passed to
    // bind is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_shop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The single-argument inflate
      // passes false, so it never reaches this call.
      parent.addView(root);
    }
    // The lookups run after addView, so if bind throws, the inflated root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing at the exception code below. id always holds the id last tried, so that code knows
    // which view was missing.
    missingId: {
      id = R.id.agree;
      // findChildViewById returns its result as the declared type. A widget of a different class
      // under this id makes the assignment throw ClassCastException rather than yield null.
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. For example, if agree exists but agreement does not, id is
      // left at R.id.agreement and the exception names agreement, not any later missing view.
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.business_license;
      RelativeLayout businessLicense = ViewBindings.findChildViewById(rootView, id);
      if (businessLicense == null) {
        break missingId;
      }

      id = R.id.business_license_id;
      EditText businessLicenseId = ViewBindings.findChildViewById(rootView, id);
      if (businessLicenseId == null) {
        break missingId;
      }

      id = R.id.business_license_igv;
      ImageView businessLicenseIgv = ViewBindings.findChildViewById(rootView, id);
      if (businessLicenseIgv == null) {
        break missingId;
      }

      id = R.id.business_license_linear;
      LinearLayout businessLicenseLinear = ViewBindings.findChildViewById(rootView, id);
      if (businessLicenseLinear == null) {
        break missingId;
      }

      id = R.id.channelCode;
      EditText channelCode = ViewBindings.findChildViewById(rootView, id);
      if (channelCode == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.detailed_address;
      ContainsEmojiEditText detailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailedAddress == null) {
        break missingId;
      }

      id = R.id.district;
      TextView district = ViewBindings.findChildViewById(rootView, id);
      if (district == null) {
        break missingId;
      }

      id = R.id.edit_shop_hint;
      TextView editShopHint = ViewBindings.findChildViewById(rootView, id);
      if (editShopHint == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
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
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.shop_aliases;
      ContainsEmojiEditText shopAliases = ViewBindings.findChildViewById(rootView, id);
      if (shopAliases == null) {
        break missingId;
      }

      id = R.id.shop_cell;
      ContainsEmojiEditText shopCell = ViewBindings.findChildViewById(rootView, id);
      if (shopCell == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_image_linear;
      LinearLayout shopImageLinear = ViewBindings.findChildViewById(rootView, id);
      if (shopImageLinear == null) {
        break missingId;
      }

      id = R.id.shop_image_relative;
      RelativeLayout shopImageRelative = ViewBindings.findChildViewById(rootView, id);
      if (shopImageRelative == null) {
        break missingId;
      }

      id = R.id.shop_name;
      ContainsEmojiEditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The arguments follow the constructor's
      // parameter order, so adding a view means updating the field, the constructor and this call
      // together.
      return new ActivityEditShopBinding((LinearLayout) rootView, agree, agreement, businessLicense,
          businessLicenseId, businessLicenseIgv, businessLicenseLinear, channelCode, city,
          detailedAddress, district, editShopHint, headBar, province, recycler, save, shopAliases,
          shopCell, shopImage, shopImageLinear, shopImageRelative, shopName, sure);
    }
    // getResourceName turns the int id back into its package:type/entry name, giving a readable
    // message instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
