/*
 * Gives typed access to seven views of R.layout.activity_change_pass. inflate creates the tree and
 * hands its root to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all of them are present. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityChangePassBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the root to LinearLayout, so the
   * layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText challenge;

  /**
   * android.widget.Button, the type that is imported, unlike sure below.
   */
  @NonNull
  public final Button getchallenge;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText oldPass;

  @NonNull
  public final ContainsEmojiEditText pass;

  /**
   * Bound to R.id.pass_2; the field name drops the underscore.
   */
  @NonNull
  public final ContainsEmojiEditText pass2;

  /**
   * Written with its full package name because the simple name Button already refers to
   * android.widget.Button in this file.
   */
  @NonNull
  public final net.qiujuer.genius.ui.widget.Button sure;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ActivityChangePassBinding(@NonNull LinearLayout rootView, @NonNull EditText challenge,
      @NonNull Button getchallenge, @NonNull HeadBar headBar,
      @NonNull ContainsEmojiEditText oldPass, @NonNull ContainsEmojiEditText pass,
      @NonNull ContainsEmojiEditText pass2, @NonNull net.qiujuer.genius.ui.widget.Button sure) {
    this.rootView = rootView;
    this.challenge = challenge;
    this.getchallenge = getchallenge;
    this.headBar = headBar;
    this.oldPass = oldPass;
    this.pass = pass;
    this.pass2 = pass2;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: with attach set to true, inflate returns the parent, not
    // the new root. Passing parent still gives the root layout params. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id that was not found. For example, if
    // old_pass is missing, the block exits with id equal to R.id.old_pass, and pass, pass_2 and
    // sure are never searched.
    missingId: {
      id = R.id.challenge;
      EditText challenge = ViewBindings.findChildViewById(rootView, id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.getchallenge;
      Button getchallenge = ViewBindings.findChildViewById(rootView, id);
      if (getchallenge == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.old_pass;
      ContainsEmojiEditText oldPass = ViewBindings.findChildViewById(rootView, id);
      if (oldPass == null) {
        break missingId;
      }

      id = R.id.pass;
      ContainsEmojiEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_2;
      ContainsEmojiEditText pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.sure;
      net.qiujuer.genius.ui.widget.Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // Runs only when all seven views were found. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new ActivityChangePassBinding((LinearLayout) rootView, challenge, getchallenge,
          headBar, oldPass, pass, pass2, sure);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
