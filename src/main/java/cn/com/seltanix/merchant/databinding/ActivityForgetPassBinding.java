/*
 * Binds the password-reset layout, R.layout.activity_forget_pass, to seven typed final fields held
 * beside its LinearLayout root. inflate loads the layout and passes its root to bind. bind looks
 * up each child by id and builds the binding only when every one is present; otherwise it throws,
 * naming the first id that was not found.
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

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final EditText challenge;

  @NonNull
  public final Button getchallenge;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText pass;

  @NonNull
  public final ContainsEmojiEditText pass2;

  /**
   * This binding holds two different Button classes. getchallenge is android.widget.Button, while
   * sure is net.qiujuer.genius.ui.widget.Button, spelled out in full because only one Button can
   * be imported. The layout elements must match these classes, or bind throws ClassCastException.
   */
  @NonNull
  public final net.qiujuer.genius.ui.widget.Button sure;

  private ActivityForgetPassBinding(@NonNull LinearLayout rootView,
      @NonNull ClearWithSpaceEditText cell, @NonNull EditText challenge,
      @NonNull Button getchallenge, @NonNull HeadBar headBar, @NonNull ContainsEmojiEditText pass,
      @NonNull ContainsEmojiEditText pass2, @NonNull net.qiujuer.genius.ui.widget.Button sure) {
    this.rootView = rootView;
    this.cell = cell;
    this.challenge = challenge;
    this.getchallenge = getchallenge;
    this.headBar = headBar;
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
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself afterwards, so bind always receives the
    // inflated LinearLayout rather than the parent. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cell and challenge are found but getchallenge is absent, id still holds R.id.getchallenge
    // when the break leaves this block, so the exception reports getchallenge.
    missingId: {
      id = R.id.cell;
      ClearWithSpaceEditText cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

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

      id = R.id.pass;
      ContainsEmojiEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      // The field is pass2 while the layout id is pass_2. The lookup goes only by id, so renaming
      // the field does not change which view it receives.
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

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException follows after all seven lookups have succeeded.
      return new ActivityForgetPassBinding((LinearLayout) rootView, cell, challenge, getchallenge,
          headBar, pass, pass2, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
