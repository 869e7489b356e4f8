/*
 * Binds the login layout, R.layout.activity_login, to nine typed widget fields held beside its
 * LinearLayout root. inflate loads the layout and passes its root to bind. bind looks up each id
 * in a fixed order and constructs the binding only after all are found; the first absent id ends
 * the search and is reported in the exception. The fields are final, so a binding keeps referring
 * to the same views.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final CheckBox agreementCheck;

  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final TextView fogetPass;

  /**
   * Here the short name Button means net.qiujuer.genius.ui.widget.Button from the import, while
   * regist below is spelled android.widget.Button. If the element classes in the layout are
   * swapped, bind throws ClassCastException.
   */
  @NonNull
  public final Button loginLogin;

  @NonNull
  public final ContainsEmojiEditText pass;

  @NonNull
  public final android.widget.Button regist;

  @NonNull
  public final CheckBox remberPass;

  @NonNull
  public final TextView version;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull CheckBox agreementCheck, @NonNull ClearWithSpaceEditText cell,
      @NonNull TextView fogetPass, @NonNull Button loginLogin, @NonNull ContainsEmojiEditText pass,
      @NonNull android.widget.Button regist, @NonNull CheckBox remberPass,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementCheck = agreementCheck;
    this.cell = cell;
    this.fogetPass = fogetPass;
    this.loginLogin = loginLogin;
    this.pass = pass;
    this.regist = regist;
    this.remberPass = remberPass;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so bind always gets the inflated root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Failed lookups break out of this block with id holding the id just tried. If foget_pass is
    // missing, for example, agreement, agreement_check and cell were found and the message names
    // foget_pass.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_check;
      CheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.cell;
      ClearWithSpaceEditText cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.foget_pass;
      TextView fogetPass = ViewBindings.findChildViewById(rootView, id);
      if (fogetPass == null) {
        break missingId;
      }

      id = R.id.login_login;
      Button loginLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginLogin == null) {
        break missingId;
      }

      id = R.id.pass;
      ContainsEmojiEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.regist;
      android.widget.Button regist = ViewBindings.findChildViewById(rootView, id);
      if (regist == null) {
        break missingId;
      }

      id = R.id.rember_pass;
      CheckBox remberPass = ViewBindings.findChildViewById(rootView, id);
      if (remberPass == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All nine lookups passed. The argument order must match the constructor's parameter order,
      // which is also the field declaration order.
      return new ActivityLoginBinding((LinearLayout) rootView, agreement, agreementCheck, cell,
          fogetPass, loginLogin, pass, regist, remberPass, version);
    }
    // getResourceName gives the id's package:type/entry name, so the message reads as a name and
    // not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
