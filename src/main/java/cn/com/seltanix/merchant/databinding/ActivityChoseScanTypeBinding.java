/*
 * Exposes the eight named views of R.layout.activity_chose_scan_type as typed fields. inflate
 * builds the tree and passes its root to bind. bind finds each child by id, in the order the
 * fields are declared, and constructs the binding only when every view exists. The first view it
 * cannot find ends the search with a NullPointerException that names that id.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityChoseScanTypeBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind requires a LinearLayout because it casts the root to
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editMoney;

  @NonNull
  public final HeadBar headBar;

  /**
   * An XRecyclerView from cn.droidlover.xrecyclerview. Its lookup result is cast to this type, so
   * the layout tag must match it.
   */
  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final ImageView shopPayImg;

  /**
   * android.widget.Button, the only Button imported in this file.
   */
  @NonNull
  public final Button sure;

  /**
   * A child LinearLayout bound to R.id.view. This is a separate view from the root.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Private; only bind calls it, once all eight lookups have returned non-null views.
   */
  private ActivityChoseScanTypeBinding(@NonNull LinearLayout rootView, @NonNull EditText editMoney,
      @NonNull HeadBar headBar, @NonNull XRecyclerView recycler, @NonNull EditText remark,
      @NonNull TextView shopName, @NonNull ImageView shopPayImg, @NonNull Button sure,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.editMoney = editMoney;
    this.headBar = headBar;
    this.recycler = recycler;
    this.remark = remark;
    this.shopName = shopName;
    this.shopPayImg = shopPayImg;
    this.sure = sure;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is not attached and takes no layout params from a parent.
   */
  @NonNull
  public static ActivityChoseScanTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoseScanTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from inflate, because that would return parent rather than the
    // inflated root that bind needs. Passing parent still supplies layout params. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_chose_scan_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoseScanTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id equal to the lookup that failed, and the lookups after it are skipped.
    // For example, if recycler is missing, the block exits with id set to R.id.recycler, and
    // remark through view are not searched.
    missingId: {
      id = R.id.edit_money;
      EditText editMoney = ViewBindings.findChildViewById(rootView, id);
      if (editMoney == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_pay_img;
      ImageView shopPayImg = ViewBindings.findChildViewById(rootView, id);
      if (shopPayImg == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached when all eight views were found. A root that is not a LinearLayout throws a
      // ClassCastException in this cast.
      return new ActivityChoseScanTypeBinding((LinearLayout) rootView, editMoney, headBar,
          recycler, remark, shopName, shopPayImg, sure, view);
    }
    // Converts the numeric id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
