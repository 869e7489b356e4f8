/*
 * Binds the activity_xsm_login layout: a Button, three EditTexts, a HeadBar, and two parallel
 * groups, comp and province, each made of a RelativeLayout, an ImageView, a TextView and a plain
 * View. inflate creates the tree from the layout resource. bind then finds all thirteen children
 * by ID, in the order shown below, before calling the private constructor. Any missing child stops
 * binding with a NullPointerException that names it, so a half-filled binding never exists.
 */
package com.seltanix.xsm.databinding;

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

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityXsmLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires. Its type
   * is LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText xsmLoginAccountEdt;

  @NonNull
  public final EditText xsmLoginCellEdt;

  @NonNull
  public final RelativeLayout xsmLoginComp;

  @NonNull
  public final ImageView xsmLoginCompIgv;

  @NonNull
  public final TextView xsmLoginCompTv;

  @NonNull
  public final View xsmLoginCompView;

  @NonNull
  public final HeadBar xsmLoginHeadbar;

  @NonNull
  public final EditText xsmLoginPasswordEdt;

  @NonNull
  public final RelativeLayout xsmLoginProvince;

  @NonNull
  public final ImageView xsmLoginProvinceIgv;

  @NonNull
  public final TextView xsmLoginProvinceTv;

  @NonNull
  public final View xsmLoginProvinceView;

  /**
   * Receives views that are already resolved. Only bind calls it, and only after checking every
   * argument for null.
   */
  private ActivityXsmLoginBinding(@NonNull LinearLayout rootView, @NonNull Button loginBtn,
      @NonNull EditText xsmLoginAccountEdt, @NonNull EditText xsmLoginCellEdt,
      @NonNull RelativeLayout xsmLoginComp, @NonNull ImageView xsmLoginCompIgv,
      @NonNull TextView xsmLoginCompTv, @NonNull View xsmLoginCompView,
      @NonNull HeadBar xsmLoginHeadbar, @NonNull EditText xsmLoginPasswordEdt,
      @NonNull RelativeLayout xsmLoginProvince, @NonNull ImageView xsmLoginProvinceIgv,
      @NonNull TextView xsmLoginProvinceTv, @NonNull View xsmLoginProvinceView) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.xsmLoginAccountEdt = xsmLoginAccountEdt;
    this.xsmLoginCellEdt = xsmLoginCellEdt;
    this.xsmLoginComp = xsmLoginComp;
    this.xsmLoginCompIgv = xsmLoginCompIgv;
    this.xsmLoginCompTv = xsmLoginCompTv;
    this.xsmLoginCompView = xsmLoginCompView;
    this.xsmLoginHeadbar = xsmLoginHeadbar;
    this.xsmLoginPasswordEdt = xsmLoginPasswordEdt;
    this.xsmLoginProvince = xsmLoginProvince;
    this.xsmLoginProvinceIgv = xsmLoginProvinceIgv;
    this.xsmLoginProvinceTv = xsmLoginProvinceTv;
    this.xsmLoginProvinceView = xsmLoginProvinceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML take effect only once
    // the caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because an attaching inflate returns the parent
    // instead of the layout's own root. The manual addView gives the same attachment while bind
    // still receives the real root.
    View root = inflater.inflate(R.layout.activity_xsm_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup stores its ID in id first, and any null result breaks out past
    // the return. The code after the block therefore runs only on failure and reports whichever ID
    // was current.
    missingId: {
      id = R.id.login_btn;
      // findChildViewById searches below rootView, never rootView itself. If a view of another
      // class sits under this ID, the assignment to Button throws ClassCastException.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.xsm_login_account_edt;
      EditText xsmLoginAccountEdt = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginAccountEdt == null) {
        break missingId;
      }

      id = R.id.xsm_login_cell_edt;
      EditText xsmLoginCellEdt = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginCellEdt == null) {
        break missingId;
      }

      // The comp lookups and the province lookups follow the same four-view pattern. A layout edit
      // that removes or changes the class of any one of these views breaks bind at that point.
      id = R.id.xsm_login_comp;
      RelativeLayout xsmLoginComp = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginComp == null) {
        break missingId;
      }

      id = R.id.xsm_login_comp_igv;
      ImageView xsmLoginCompIgv = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginCompIgv == null) {
        break missingId;
      }

      id = R.id.xsm_login_comp_tv;
      TextView xsmLoginCompTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginCompTv == null) {
        break missingId;
      }

      id = R.id.xsm_login_comp_view;
      View xsmLoginCompView = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginCompView == null) {
        break missingId;
      }

      id = R.id.xsm_login_headbar;
      HeadBar xsmLoginHeadbar = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginHeadbar == null) {
        break missingId;
      }

      id = R.id.xsm_login_password_edt;
      EditText xsmLoginPasswordEdt = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginPasswordEdt == null) {
        break missingId;
      }

      id = R.id.xsm_login_province;
      RelativeLayout xsmLoginProvince = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginProvince == null) {
        break missingId;
      }

      id = R.id.xsm_login_province_igv;
      ImageView xsmLoginProvinceIgv = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginProvinceIgv == null) {
        break missingId;
      }

      id = R.id.xsm_login_province_tv;
      TextView xsmLoginProvinceTv = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginProvinceTv == null) {
        break missingId;
      }

      id = R.id.xsm_login_province_view;
      View xsmLoginProvinceView = ViewBindings.findChildViewById(rootView, id);
      if (xsmLoginProvinceView == null) {
        break missingId;
      }

      // All thirteen views were found. The cast fails with ClassCastException if the layout's root
      // element is not a LinearLayout.
      return new ActivityXsmLoginBinding((LinearLayout) rootView, loginBtn, xsmLoginAccountEdt,
          xsmLoginCellEdt, xsmLoginComp, xsmLoginCompIgv, xsmLoginCompTv, xsmLoginCompView,
          xsmLoginHeadbar, xsmLoginPasswordEdt, xsmLoginProvince, xsmLoginProvinceIgv,
          xsmLoginProvinceTv, xsmLoginProvinceView);
    }
    // Runs only after a break. getResourceName gives the full resource name of the failing ID, and
    // the NullPointerException, being unchecked, reaches whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
