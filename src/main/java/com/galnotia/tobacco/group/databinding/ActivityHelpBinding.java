/*
 * Binds the activity_help layout, whose LinearLayout root holds sixteen required children: two
 * CheckBoxes, three LinearLayouts, six TextViews, two Buttons, an ImageView, a HeadBar and an
 * XRecyclerView. inflate builds the tree from the layout and calls bind on its root, and bind can
 * also be used on a root inflated elsewhere. bind resolves the children in the same order as the
 * fields and constructs the binding only when all sixteen are found. As a result every public
 * field is non-null and final for the binding's lifetime.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkLinear;

  /**
   * Typed as CheckBox, not as a text view; the element with id comment must be a CheckBox, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox comment;

  @NonNull
  public final LinearLayout commentL;

  @NonNull
  public final TextView commentT;

  @NonNull
  public final TextView hC;

  @NonNull
  public final TextView hR;

  @NonNull
  public final TextView hS;

  @NonNull
  public final TextView hT;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final Button noPass;

  @NonNull
  public final Button pass;

  @NonNull
  public final ImageView playImage;

  /**
   * Typed as LinearLayout, so only container and View operations are available through this field;
   * the image and text views are looked up under their own ids.
   */
  @NonNull
  public final LinearLayout playSound;

  @NonNull
  public final TextView playText;

  @NonNull
  public final XRecyclerView recycler;

  /**
   * Seventeen parameters in field order, the root first; only bind calls it, after each view has
   * passed its null check.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout checkLinear, @NonNull CheckBox comment, @NonNull LinearLayout commentL,
      @NonNull TextView commentT, @NonNull TextView hC, @NonNull TextView hR, @NonNull TextView hS,
      @NonNull TextView hT, @NonNull HeadBar headBar, @NonNull Button noPass, @NonNull Button pass,
      @NonNull ImageView playImage, @NonNull LinearLayout playSound, @NonNull TextView playText,
      @NonNull XRecyclerView recycler) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkLinear = checkLinear;
    this.comment = comment;
    this.commentL = commentL;
    this.commentT = commentT;
    this.hC = hC;
    this.hR = hR;
    this.hS = hS;
    this.hT = hT;
    this.headBar = headBar;
    this.noPass = noPass;
    this.pass = pass;
    this.playImage = playImage;
    this.playSound = playSound;
    this.playText = playText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind requires, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, after inflation
    // has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow alphabetical id order, check_box first and recycler last; if play_image and
    // recycler are both absent, the break happens at play_image and the recycler lookup never
    // runs.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_linear;
      LinearLayout checkLinear = ViewBindings.findChildViewById(rootView, id);
      if (checkLinear == null) {
        break missingId;
      }

      // comment, comment_l and comment_t are three separate ids, each checked on its own, so any
      // one of them can be the reported missing view.
      id = R.id.comment;
      CheckBox comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_l;
      LinearLayout commentL = ViewBindings.findChildViewById(rootView, id);
      if (commentL == null) {
        break missingId;
      }

      id = R.id.comment_t;
      TextView commentT = ViewBindings.findChildViewById(rootView, id);
      if (commentT == null) {
        break missingId;
      }

      id = R.id.h_c;
      TextView hC = ViewBindings.findChildViewById(rootView, id);
      if (hC == null) {
        break missingId;
      }

      id = R.id.h_r;
      TextView hR = ViewBindings.findChildViewById(rootView, id);
      if (hR == null) {
        break missingId;
      }

      id = R.id.h_s;
      TextView hS = ViewBindings.findChildViewById(rootView, id);
      if (hS == null) {
        break missingId;
      }

      id = R.id.h_t;
      TextView hT = ViewBindings.findChildViewById(rootView, id);
      if (hT == null) {
        break missingId;
      }

      // head_bar comes after the four h_ ids because the underscore sorts before the letter e, so
      // a missing h_t is reported ahead of a missing head_bar.
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.no_pass;
      Button noPass = ViewBindings.findChildViewById(rootView, id);
      if (noPass == null) {
        break missingId;
      }

      id = R.id.pass;
      Button pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.play_image;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.play_sound;
      LinearLayout playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, otherwise this cast throws ClassCastException
      // after all sixteen lookups succeed.
      return new ActivityHelpBinding((LinearLayout) rootView, checkBox, checkLinear, comment,
          commentL, commentT, hC, hR, hS, hT, headBar, noPass, pass, playImage, playSound, playText,
          recycler);
    }
    // Only reached through a break, so id is the first id whose lookup returned null, turned into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
