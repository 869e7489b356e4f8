/*
 * Maps the views of R.layout.activity_change_secondary_pass onto typed public fields. Its field
 * set and lookup order are the same as those of the change-password binding. inflate builds the
 * tree and passes the root to bind. bind checks each view by id in turn and returns an instance
 * only when none is missing. On the first failed lookup it throws a NullPointerException that
 * carries that view's resource name.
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

public final class ActivityChangeSecondaryPassBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It must be a LinearLayout, because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText challenge;

  /**
   * android.widget.Button, from the imports; sure uses a different Button class.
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
   * Comes from R.id.pass_2; the underscore is dropped in the field name.
   */
  @NonNull
  public final ContainsEmojiEditText pass2;

  /**
   * Fully qualified, since the name Button in this file already means android.widget.Button.
   */
  @NonNull
  public final net.qiujuer.genius.ui.widget.Button sure;

  /**
   * Private constructor; bind creates instances only after all seven views have been found.
   */
  private ActivityChangeSecondaryPassBinding(@NonNull LinearLayout rootView,
      @NonNull EditText challenge, @NonNull Button getchallenge, @NonNull HeadBar headBar,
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
  public static ActivityChangeSecondaryPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeSecondaryPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because inflate with attach set to true would return the parent
    // instead of the root. parent is still passed so the root gets matching layout params. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_secondary_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeSecondaryPassBinding bind(@NonNull View rootView) {
    int id;
    // A failed check jumps past the return with id still holding the id that was looked up, so
    // later views are not searched. For example, a missing getchallenge leaves id as
    // R.id.getchallenge.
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

      // Reached only if every lookup succeeded. The cast throws a ClassCastException when the root
      // is not a LinearLayout.
      return new ActivityChangeSecondaryPassBinding((LinearLayout) rootView, challenge, getchallenge,
          headBar, oldPass, pass, pass2, sure);
    }
    // Resolves the int id to its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
