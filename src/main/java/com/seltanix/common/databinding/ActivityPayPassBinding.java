/*
 * Binds the activity_pay_pass layout to one object holding its root LinearLayout and 21 child
 * views: an ImageView, ten TextViews num0 to num9, six TextViews pass1 to pass6 and four other
 * TextViews. The inflate methods create the tree and pass it to bind, which can also take a tree
 * inflated elsewhere. bind searches for all 21 ids in one fixed order and throws at the first id
 * it cannot find, so a binding it returns never holds a null field.
 */
package com.seltanix.common.databinding;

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

import com.seltanix.common.R;

public final class ActivityPayPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView fogetPass;

  @NonNull
  public final TextView left;

  /**
   * num0 to num9 are found under num_0 to num_9, so the field for digit n holds the view with id
   * num_n.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  /**
   * pass1 to pass6 are found under pass_1 to pass_6 and are looked up after all ten num views, so
   * a missing num view is always reported before a missing pass view.
   */
  @NonNull
  public final TextView pass1;

  @NonNull
  public final TextView pass2;

  @NonNull
  public final TextView pass3;

  @NonNull
  public final TextView pass4;

  @NonNull
  public final TextView pass5;

  @NonNull
  public final TextView pass6;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has checked every view it passes here for
   * null.
   */
  private ActivityPayPassBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView fogetPass, @NonNull TextView left, @NonNull TextView num0,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3,
      @NonNull TextView num4, @NonNull TextView num5, @NonNull TextView num6,
      @NonNull TextView num7, @NonNull TextView num8, @NonNull TextView num9,
      @NonNull TextView pass1, @NonNull TextView pass2, @NonNull TextView pass3,
      @NonNull TextView pass4, @NonNull TextView pass5, @NonNull TextView pass6,
      @NonNull TextView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fogetPass = fogetPass;
    this.left = left;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.pass3 = pass3;
    this.pass4 = pass4;
    this.pass5 = pass5;
    this.pass6 = pass6;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. addView below
    // does the attaching and throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.activity_pay_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPassBinding bind(@NonNull View rootView) {
    // id always holds the id currently being searched for. After a failed lookup breaks out of the
    // labelled block, the code below can name exactly that id.
    int id;
    missingId: {
      id = R.id.cancel;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when no view matches.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.foget_pass;
      TextView fogetPass = ViewBindings.findChildViewById(rootView, id);
      if (fogetPass == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // For example, if the layout lacks num_5, the lookups from cancel through num_4 succeed, id
      // is R.id.num_5 when the break runs, and the exception reports num_5.
      id = R.id.num_0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num_1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num_2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num_3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num_4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num_5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num_6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num_7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num_8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num_9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.pass_1;
      TextView pass1 = ViewBindings.findChildViewById(rootView, id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass_2;
      TextView pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass_3;
      TextView pass3 = ViewBindings.findChildViewById(rootView, id);
      if (pass3 == null) {
        break missingId;
      }

      id = R.id.pass_4;
      TextView pass4 = ViewBindings.findChildViewById(rootView, id);
      if (pass4 == null) {
        break missingId;
      }

      id = R.id.pass_5;
      TextView pass5 = ViewBindings.findChildViewById(rootView, id);
      if (pass5 == null) {
        break missingId;
      }

      id = R.id.pass_6;
      TextView pass6 = ViewBindings.findChildViewById(rootView, id);
      if (pass6 == null) {
        break missingId;
      }

      // right and title are the last two lookups, so the exception names one of them only when
      // every earlier view exists.
      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityPayPassBinding((LinearLayout) rootView, cancel, fogetPass, left, num0,
          num1, num2, num3, num4, num5, num6, num7, num8, num9, pass1, pass2, pass3, pass4, pass5,
          pass6, right, title);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like id/num_5 rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
