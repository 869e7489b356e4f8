/*
 * Gives typed access to the dialog_agreement layout: agree and disagree buttons, a check box, two
 * TextViews, a LinearLayout, a progress bar, a CustomWebView and an error panel inside a
 * RelativeLayout root. Callers inflate through one of the two inflate methods or hand an existing
 * tree to bind. bind resolves all nine children in a fixed order and either returns the populated
 * holder or throws, naming the first id it could not find. The binding keeps references only and
 * changes no view state.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.seltanix.common.widget.CustomWebView;

import net.qiujuer.genius.ui.widget.Button;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogAgreementAgree;

  @NonNull
  public final CheckBox dialogAgreementCheck;

  @NonNull
  public final Button dialogAgreementDisagree;

  @NonNull
  public final TextView dialogAgreementHint;

  @NonNull
  public final LinearLayout dialogAgreementLinear;

  @NonNull
  public final TextView dialogAgreementNum;

  @NonNull
  public final ProgressBar dialogAgreementProgress;

  /**
   * Typed as CustomWebView, so a view of any other class carrying dialog_agreement_webView fails
   * the cast in bind.
   */
  @NonNull
  public final CustomWebView dialogAgreementWebView;

  @NonNull
  public final LinearLayout webLoadError;

  private DialogAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogAgreementAgree, @NonNull CheckBox dialogAgreementCheck,
      @NonNull Button dialogAgreementDisagree, @NonNull TextView dialogAgreementHint,
      @NonNull LinearLayout dialogAgreementLinear, @NonNull TextView dialogAgreementNum,
      @NonNull ProgressBar dialogAgreementProgress,
      @NonNull CustomWebView dialogAgreementWebView, @NonNull LinearLayout webLoadError) {
    this.rootView = rootView;
    this.dialogAgreementAgree = dialogAgreementAgree;
    this.dialogAgreementCheck = dialogAgreementCheck;
    this.dialogAgreementDisagree = dialogAgreementDisagree;
    this.dialogAgreementHint = dialogAgreementHint;
    this.dialogAgreementLinear = dialogAgreementLinear;
    this.dialogAgreementNum = dialogAgreementNum;
    this.dialogAgreementProgress = dialogAgreementProgress;
    this.dialogAgreementWebView = dialogAgreementWebView;
    this.webLoadError = webLoadError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is decided by attachToParent in the next step,
    // and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so when several views are missing only the first
      // is reported. With dialog_agreement_hint and web_load_error both absent, id still equals
      // dialog_agreement_hint at the break and the message names it.
      id = R.id.dialog_agreement_agree;
      Button dialogAgreementAgree = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementAgree == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_check;
      CheckBox dialogAgreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementCheck == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_disagree;
      Button dialogAgreementDisagree = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementDisagree == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_hint;
      TextView dialogAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementHint == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_linear;
      LinearLayout dialogAgreementLinear = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementLinear == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_num;
      TextView dialogAgreementNum = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementNum == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_progress;
      ProgressBar dialogAgreementProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementProgress == null) {
        break missingId;
      }

      id = R.id.dialog_agreement_webView;
      CustomWebView dialogAgreementWebView = ViewBindings.findChildViewById(rootView, id);
      if (dialogAgreementWebView == null) {
        break missingId;
      }

      id = R.id.web_load_error;
      LinearLayout webLoadError = ViewBindings.findChildViewById(rootView, id);
      if (webLoadError == null) {
        break missingId;
      }

      // Every child was found; the cast here requires the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new DialogAgreementBinding((RelativeLayout) rootView, dialogAgreementAgree,
          dialogAgreementCheck, dialogAgreementDisagree, dialogAgreementHint, dialogAgreementLinear,
          dialogAgreementNum, dialogAgreementProgress, dialogAgreementWebView, webLoadError);
    }
    // getResourceName expands the numeric id to its full package:id/name form, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
