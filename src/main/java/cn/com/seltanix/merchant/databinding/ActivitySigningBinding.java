/*
 * Binds the activity_signing layout, whose root is a LinearLayoutCompat rather than a plain
 * LinearLayout, to six typed child fields: a CheckBox, a HeadBar, a FrameLayout, a Button, a
 * ProgressBar and a CustomWebView. inflate produces the tree, and bind resolves each child by id,
 * throwing on the first absent one and otherwise handing all of them to the private constructor.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.seltanix.common.widget.CustomWebView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivitySigningBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final FrameLayout normalWebView;

  @NonNull
  public final Button sign;

  @NonNull
  public final ProgressBar webNormalProgressBar;

  @NonNull
  public final CustomWebView webView;

  /**
   * Reached only through bind, so every field is non-null once the object exists.
   */
  private ActivitySigningBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox agreeCheck, @NonNull HeadBar headBar, @NonNull FrameLayout normalWebView,
      @NonNull Button sign, @NonNull ProgressBar webNormalProgressBar,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.headBar = headBar;
    this.normalWebView = normalWebView;
    this.sign = sign;
    this.webNormalProgressBar = webNormalProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the root itself for bind; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.activity_signing, parent, false);
    // attachToParent true requires a non-null parent, since it is attached by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigningBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the code after the block can report which one failed.
    int id;
    // A null from any lookup breaks out before the constructor. Example: if web_view is absent,
    // the first five lookups succeed, id is left at R.id.web_view, and the exception names it.
    missingId: {
      id = R.id.agree_check;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.normal_webView;
      FrameLayout normalWebView = ViewBindings.findChildViewById(rootView, id);
      if (normalWebView == null) {
        break missingId;
      }

      id = R.id.sign;
      Button sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.web_normal_progressBar;
      ProgressBar webNormalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webNormalProgressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of a type other than LinearLayoutCompat fails this cast with ClassCastException.
      return new ActivitySigningBinding((LinearLayoutCompat) rootView, agreeCheck, headBar,
          normalWebView, sign, webNormalProgressBar, webView);
    }
    // Resource name of the missing id, used so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
