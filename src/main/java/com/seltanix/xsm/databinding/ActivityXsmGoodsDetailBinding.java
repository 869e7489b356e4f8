/*
 * Gives typed access to the seventeen child views of the activity_xsm_goods_detail layout:
 * fourteen TextViews, a HeadBar, an ImageView and an XRecyclerView. inflate creates the tree from
 * the layout resource and hands its root to bind. bind finds every child by resource ID, then
 * either builds the binding or throws. The root and children are fixed at construction, so after a
 * successful inflate or bind, callers read them through final fields and never see a partly filled
 * binding.
 */
package com.seltanix.xsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.xsm.R;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityXsmGoodsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cgtBrandName;

  @NonNull
  public final TextView cgtCartonCode;

  @NonNull
  public final TextView cgtCode;

  @NonNull
  public final TextView cgtName;

  @NonNull
  public final TextView cgtPacketCode;

  @NonNull
  public final TextView cgtTypeName;

  @NonNull
  public final TextView coCont;

  @NonNull
  public final TextView gasNicotine;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView mfrIdName;

  @NonNull
  public final XRecyclerView pointRecycler;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView rtlPrice;

  @NonNull
  public final TextView shortCode;

  @NonNull
  public final TextView tarVal;

  @NonNull
  public final TextView umSaleName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityXsmGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cgtBrandName, @NonNull TextView cgtCartonCode, @NonNull TextView cgtCode,
      @NonNull TextView cgtName, @NonNull TextView cgtPacketCode, @NonNull TextView cgtTypeName,
      @NonNull TextView coCont, @NonNull TextView gasNicotine, @NonNull HeadBar headBar,
      @NonNull ImageView image, @NonNull TextView mfrIdName, @NonNull XRecyclerView pointRecycler,
      @NonNull TextView price, @NonNull TextView rtlPrice, @NonNull TextView shortCode,
      @NonNull TextView tarVal, @NonNull TextView umSaleName) {
    this.rootView = rootView;
    this.cgtBrandName = cgtBrandName;
    this.cgtCartonCode = cgtCartonCode;
    this.cgtCode = cgtCode;
    this.cgtName = cgtName;
    this.cgtPacketCode = cgtPacketCode;
    this.cgtTypeName = cgtTypeName;
    this.coCont = coCont;
    this.gasNicotine = gasNicotine;
    this.headBar = headBar;
    this.image = image;
    this.mfrIdName = mfrIdName;
    this.pointRecycler = pointRecycler;
    this.price = price;
    this.rtlPrice = rtlPrice;
    this.shortCode = shortCode;
    this.tarVal = tarVal;
    this.umSaleName = umSaleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXsmGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not applied until
    // the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXsmGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching happens through addView below, because an
    // inflater asked to attach returns the parent rather than the inflated root, and bind needs
    // the root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xsm_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXsmGoodsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out past the return, so the code after the block
    // runs only on failure, with id naming the view that was not found.
    missingId: {
      id = R.id.cgt_brand_name;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Its generic result is assigned to the declared widget type, so a view of another class
      // under this ID throws ClassCastException here instead of returning null.
      TextView cgtBrandName = ViewBindings.findChildViewById(rootView, id);
      if (cgtBrandName == null) {
        break missingId;
      }

      id = R.id.cgt_carton_code;
      TextView cgtCartonCode = ViewBindings.findChildViewById(rootView, id);
      if (cgtCartonCode == null) {
        break missingId;
      }

      id = R.id.cgt_code;
      TextView cgtCode = ViewBindings.findChildViewById(rootView, id);
      if (cgtCode == null) {
        break missingId;
      }

      id = R.id.cgt_name;
      TextView cgtName = ViewBindings.findChildViewById(rootView, id);
      if (cgtName == null) {
        break missingId;
      }

      id = R.id.cgt_packet_code;
      TextView cgtPacketCode = ViewBindings.findChildViewById(rootView, id);
      if (cgtPacketCode == null) {
        break missingId;
      }

      id = R.id.cgt_type_name;
      TextView cgtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (cgtTypeName == null) {
        break missingId;
      }

      id = R.id.co_cont;
      TextView coCont = ViewBindings.findChildViewById(rootView, id);
      if (coCont == null) {
        break missingId;
      }

      id = R.id.gas_nicotine;
      TextView gasNicotine = ViewBindings.findChildViewById(rootView, id);
      if (gasNicotine == null) {
        break missingId;
      }

      id = R.id.head_bar;
      // Lookups run in alphabetical order of ID. If several views are missing, the message reports
      // the first in that order; for example, if both head_bar and image are absent, the message
      // names head_bar.
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mfr_id_name;
      TextView mfrIdName = ViewBindings.findChildViewById(rootView, id);
      if (mfrIdName == null) {
        break missingId;
      }

      id = R.id.point_recycler;
      // The XRecyclerView type must match the class the layout declares under point_recycler, or
      // the assignment throws even though a view was found.
      XRecyclerView pointRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pointRecycler == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rtl_price;
      TextView rtlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rtlPrice == null) {
        break missingId;
      }

      id = R.id.short_code;
      TextView shortCode = ViewBindings.findChildViewById(rootView, id);
      if (shortCode == null) {
        break missingId;
      }

      id = R.id.tar_val;
      TextView tarVal = ViewBindings.findChildViewById(rootView, id);
      if (tarVal == null) {
        break missingId;
      }

      id = R.id.um_sale_name;
      TextView umSaleName = ViewBindings.findChildViewById(rootView, id);
      if (umSaleName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups return a view. The cast throws ClassCastException
      // if the layout's root element is not a LinearLayout.
      return new ActivityXsmGoodsDetailBinding((LinearLayout) rootView, cgtBrandName, cgtCartonCode,
          cgtCode, cgtName, cgtPacketCode, cgtTypeName, coCont, gasNicotine, headBar, image,
          mfrIdName, pointRecycler, price, rtlPrice, shortCode, tarVal, umSaleName);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
