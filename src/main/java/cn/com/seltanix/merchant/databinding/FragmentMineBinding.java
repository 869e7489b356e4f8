/*
 * Gives typed access to eight views of the fragment_mine layout and to its LinearLayout root. Both
 * inflate methods build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds every required view by id, then either returns a complete
 * instance or throws, so no field is left null.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authCode;

  @NonNull
  public final TextView loginAccount;

  @NonNull
  public final LinearLayout mineAgreement;

  @NonNull
  public final HeadBar mineHead;

  @NonNull
  public final XRecyclerView mineRecycler;

  @NonNull
  public final LinearLayout mineSecurity;

  @NonNull
  public final LinearLayout mineSetting;

  @NonNull
  public final LinearLayout mineShop;

  /**
   * Private: the only caller is bind, and it calls this only after checking all eight views.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout authCode,
      @NonNull TextView loginAccount, @NonNull LinearLayout mineAgreement,
      @NonNull HeadBar mineHead, @NonNull XRecyclerView mineRecycler,
      @NonNull LinearLayout mineSecurity, @NonNull LinearLayout mineSetting,
      @NonNull LinearLayout mineShop) {
    this.rootView = rootView;
    this.authCode = authCode;
    this.loginAccount = loginAccount;
    this.mineAgreement = mineAgreement;
    this.mineHead = mineHead;
    this.mineRecycler = mineRecycler;
    this.mineSecurity = mineSecurity;
    this.mineSetting = mineSetting;
    this.mineShop = mineShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params and the call returns the layout's
    // own root; attaching, when requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id first, so breaking out of this block leaves id holding
    // the id that was not found. Lookups run in field order, so when several views are missing the
    // first one is reported.
    missingId: {
      id = R.id.auth_code;
      LinearLayout authCode = ViewBindings.findChildViewById(rootView, id);
      if (authCode == null) {
        break missingId;
      }

      id = R.id.login_account;
      TextView loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.mine_agreement;
      LinearLayout mineAgreement = ViewBindings.findChildViewById(rootView, id);
      if (mineAgreement == null) {
        break missingId;
      }

      id = R.id.mine_head;
      HeadBar mineHead = ViewBindings.findChildViewById(rootView, id);
      if (mineHead == null) {
        break missingId;
      }

      id = R.id.mine_recycler;
      XRecyclerView mineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mineRecycler == null) {
        break missingId;
      }

      id = R.id.mine_security;
      LinearLayout mineSecurity = ViewBindings.findChildViewById(rootView, id);
      if (mineSecurity == null) {
        break missingId;
      }

      id = R.id.mine_setting;
      LinearLayout mineSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineSetting == null) {
        break missingId;
      }

      id = R.id.mine_shop;
      LinearLayout mineShop = ViewBindings.findChildViewById(rootView, id);
      if (mineShop == null) {
        break missingId;
      }

      // Runs only if all eight lookups found a view; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, authCode, loginAccount, mineAgreement,
          mineHead, mineRecycler, mineSecurity, mineSetting, mineShop);
    }
    // Example: auth_code is found but login_account is not, so id is R.id.login_account and the
    // message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
