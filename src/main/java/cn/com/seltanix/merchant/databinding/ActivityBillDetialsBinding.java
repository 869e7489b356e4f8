/*
 * Holds the views of the activity_bill_detials layout: a LinearLayout root and fourteen
 * descendants. These include two XRecyclerViews, an ImageView, a HeadBar, a Button from the
 * qiujuer genius widget library and nine TextViews. Either inflate overload builds the tree and
 * passes it to bind, which resolves each id in turn and creates the binding only when none is
 * missing. If one is missing, the first missing id is named in a NullPointerException.
 */
package cn.com.seltanix.merchant.databinding;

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

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

/**
 * View binding for the layout {@code activity_bill_detials.xml}.
 */
public final class ActivityBillDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityD;

  @NonNull
  public final TextView actualAmt;

  @NonNull
  public final TextView goodsDetail;

  @NonNull
  public final XRecyclerView goodsRecycler;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView image;

  /**
   * Typed as the genius library Button, not android.widget.Button; the view under quest must be of
   * that class for bind's lookup to succeed.
   */
  @NonNull
  public final Button quest;

  @NonNull
  public final XRecyclerView random;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView thirdTradeNo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView trade;

  /**
   * Parameter order must match the constructor call in bind; most parameters are TextViews, so a
   * mismatch would compile and quietly bind the wrong view.
   */
  private ActivityBillDetialsBinding(@NonNull LinearLayout rootView, @NonNull TextView activityD,
      @NonNull TextView actualAmt, @NonNull TextView goodsDetail,
      @NonNull XRecyclerView goodsRecycler, @NonNull HeadBar headBar, @NonNull ImageView image,
      @NonNull Button quest, @NonNull XRecyclerView random, @NonNull TextView remark,
      @NonNull TextView reward, @NonNull TextView status, @NonNull TextView thirdTradeNo,
      @NonNull TextView time, @NonNull TextView trade) {
    this.rootView = rootView;
    this.activityD = activityD;
    this.actualAmt = actualAmt;
    this.goodsDetail = goodsDetail;
    this.goodsRecycler = goodsRecycler;
    this.headBar = headBar;
    this.image = image;
    this.quest = quest;
    this.random = random;
    this.remark = remark;
    this.reward = reward;
    this.status = status;
    this.thirdTradeNo = thirdTradeNo;
    this.time = time;
    this.trade = trade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the layout root itself, which bind casts; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_bill_detials, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetialsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so if image and time were both absent, the exception
      // would name image only.
      id = R.id.activity_d;
      TextView activityD = ViewBindings.findChildViewById(rootView, id);
      if (activityD == null) {
        break missingId;
      }

      // actualAmt, goodsDetail and thirdTradeNo use camelCase ids, so not every R.id name in this
      // layout is snake_case.
      id = R.id.actualAmt;
      TextView actualAmt = ViewBindings.findChildViewById(rootView, id);
      if (actualAmt == null) {
        break missingId;
      }

      id = R.id.goodsDetail;
      TextView goodsDetail = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetail == null) {
        break missingId;
      }

      id = R.id.goods_recycler;
      XRecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.quest;
      // The generic lookup casts to the genius Button on assignment; an android.widget.Button
      // under this id would throw ClassCastException, not the missing-view exception.
      Button quest = ViewBindings.findChildViewById(rootView, id);
      if (quest == null) {
        break missingId;
      }

      id = R.id.random;
      XRecyclerView random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.thirdTradeNo;
      TextView thirdTradeNo = ViewBindings.findChildViewById(rootView, id);
      if (thirdTradeNo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.trade;
      TextView trade = ViewBindings.findChildViewById(rootView, id);
      if (trade == null) {
        break missingId;
      }

      // All fourteen children were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityBillDetialsBinding((LinearLayout) rootView, activityD, actualAmt,
          goodsDetail, goodsRecycler, headBar, image, quest, random, remark, reward, status,
          thirdTradeNo, time, trade);
    }
    // id still holds the id whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
