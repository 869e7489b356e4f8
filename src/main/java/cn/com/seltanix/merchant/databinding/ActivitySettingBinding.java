/*
 * Inflates or wraps the activity_setting layout and gathers fifteen required views into one
 * holder. These are mostly LinearLayout rows, plus text labels, two ImageViews, a header bar and
 * one plain View. Both inflate overloads delegate to bind, which can also wrap a tree inflated by
 * other means. bind checks the views in declaration order and stops at the first missing one,
 * throwing an exception that names its resource. Otherwise it passes all fifteen to the private
 * constructor, which stores them in final fields, and the binding exposes its LinearLayout root
 * through getRoot.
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

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Comes from casting the view handed to bind, so that view must be a LinearLayout or
   * construction throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeSpeaker;

  @NonNull
  public final LinearLayout contactOnlineLayout;

  @NonNull
  public final HeadBar headBar;

  /**
   * Typed as plain View, so any view class at linear_view satisfies the lookup; only its absence
   * fails bind.
   */
  @NonNull
  public final View linearView;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final ImageView message;

  @NonNull
  public final LinearLayout messageLinear;

  @NonNull
  public final LinearLayout reportLogLayout;

  @NonNull
  public final TextView speaker;

  @NonNull
  public final ImageView speech;

  @NonNull
  public final LinearLayout speechLinear;

  @NonNull
  public final LinearLayout systemCleanLayout;

  @NonNull
  public final LinearLayout systemContactLayout;

  /**
   * Despite its name this is a LinearLayout container; the text is in versionName.
   */
  @NonNull
  public final LinearLayout version;

  @NonNull
  public final TextView versionName;

  /**
   * Reached only from bind, once all fifteen lookups have returned non-null, so none of these
   * fields is ever null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeSpeaker, @NonNull LinearLayout contactOnlineLayout,
      @NonNull HeadBar headBar, @NonNull View linearView, @NonNull TextView loginOut,
      @NonNull ImageView message, @NonNull LinearLayout messageLinear,
      @NonNull LinearLayout reportLogLayout, @NonNull TextView speaker, @NonNull ImageView speech,
      @NonNull LinearLayout speechLinear, @NonNull LinearLayout systemCleanLayout,
      @NonNull LinearLayout systemContactLayout, @NonNull LinearLayout version,
      @NonNull TextView versionName) {
    this.rootView = rootView;
    this.changeSpeaker = changeSpeaker;
    this.contactOnlineLayout = contactOnlineLayout;
    this.headBar = headBar;
    this.linearView = linearView;
    this.loginOut = loginOut;
    this.message = message;
    this.messageLinear = messageLinear;
    this.reportLogLayout = reportLogLayout;
    this.speaker = speaker;
    this.speech = speech;
    this.speechLinear = speechLinear;
    this.systemCleanLayout = systemCleanLayout;
    this.systemContactLayout = systemContactLayout;
    this.version = version;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can create matching layout params; adding is done
    // by hand below, so passing attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it holds the id of the first missing
    // view and the exception names it.
    int id;
    missingId: {
      id = R.id.change_speaker;
      // The lookup's return type comes from this variable, so a view of another class at the id
      // throws ClassCastException here rather than failing the null check.
      LinearLayout changeSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (changeSpeaker == null) {
        break missingId;
      }

      id = R.id.contact_online_layout;
      LinearLayout contactOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactOnlineLayout == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.linear_view;
      // Any View subclass passes this lookup, unlike the typed lookups around it.
      View linearView = ViewBindings.findChildViewById(rootView, id);
      if (linearView == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_linear;
      LinearLayout messageLinear = ViewBindings.findChildViewById(rootView, id);
      if (messageLinear == null) {
        break missingId;
      }

      id = R.id.report_log_layout;
      LinearLayout reportLogLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLogLayout == null) {
        break missingId;
      }

      id = R.id.speaker;
      TextView speaker = ViewBindings.findChildViewById(rootView, id);
      if (speaker == null) {
        break missingId;
      }

      id = R.id.speech;
      ImageView speech = ViewBindings.findChildViewById(rootView, id);
      if (speech == null) {
        break missingId;
      }

      id = R.id.speech_linear;
      LinearLayout speechLinear = ViewBindings.findChildViewById(rootView, id);
      if (speechLinear == null) {
        break missingId;
      }

      id = R.id.system_clean_layout;
      LinearLayout systemCleanLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemCleanLayout == null) {
        break missingId;
      }

      id = R.id.system_contact_layout;
      LinearLayout systemContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemContactLayout == null) {
        break missingId;
      }

      // The lookups run in declaration order; if, say, both version and version_name were absent,
      // only version would be reported, because the break skips the rest.
      id = R.id.version;
      LinearLayout version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type, so a swap
      // would still compile and bind the wrong view to a field.
      return new ActivitySettingBinding((LinearLayout) rootView, changeSpeaker, contactOnlineLayout,
          headBar, linearView, loginOut, message, messageLinear, reportLogLayout, speaker, speech,
          speechLinear, systemCleanLayout, systemContactLayout, version, versionName);
    }
    // getResourceName turns the numeric id into its resource name; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
