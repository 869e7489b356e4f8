/*
 * Binds the activity_violation_report layout to thirteen public final view fields under a
 * LinearLayout root. These are a HeadBar, two ContainsEmojiEditText and one EditText, an
 * XRecyclerView, two LinearLayouts, two TextViews, two Buttons, an ImageView and a
 * VoiceRecorderView. Both inflate methods produce the view tree and pass its root to bind, which
 * resolves each field by id in declaration order. An instance exists only if all thirteen lookups
 * succeed; the first missing id aborts with a NullPointerException naming it.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.soltetia.voicerecorder.widget.VoiceRecorderView;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

public final class ActivityViolationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText helpAddress;

  @NonNull
  public final EditText helpContext;

  @NonNull
  public final ContainsEmojiEditText helpTitle;

  @NonNull
  public final XRecyclerView image;

  @NonNull
  public final LinearLayout playSound;

  @NonNull
  public final LinearLayout playSoundL;

  @NonNull
  public final TextView playText;

  @NonNull
  public final Button record;

  @NonNull
  public final ImageView recordCancel;

  @NonNull
  public final Button save;

  @NonNull
  public final TextView violationType;

  @NonNull
  public final VoiceRecorderView voiceRecorder;

  /**
   * The argument order mirrors the field order and the lookup order in bind. Several parameters
   * share a type (two ContainsEmojiEditText, two LinearLayout, two Button, two TextView), so
   * swapping two of them in a call still compiles and wires the wrong view to a field.
   */
  private ActivityViolationReportBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBar headBar, @NonNull ContainsEmojiEditText helpAddress,
      @NonNull EditText helpContext, @NonNull ContainsEmojiEditText helpTitle,
      @NonNull XRecyclerView image, @NonNull LinearLayout playSound,
      @NonNull LinearLayout playSoundL, @NonNull TextView playText, @NonNull Button record,
      @NonNull ImageView recordCancel, @NonNull Button save, @NonNull TextView violationType,
      @NonNull VoiceRecorderView voiceRecorder) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.helpAddress = helpAddress;
    this.helpContext = helpContext;
    this.helpTitle = helpTitle;
    this.image = image;
    this.playSound = playSound;
    this.playSoundL = playSoundL;
    this.playText = playText;
    this.record = record;
    this.recordCancel = recordCancel;
    this.save = save;
    this.violationType = violationType;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViolationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViolationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's root rather than parent.
    // Passing parent still lets LayoutInflater build the root's layout params from the XML.
    View root = inflater.inflate(R.layout.activity_violation_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViolationReportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The lookups are strictly sequential, and a missing view stops the block at once. For a
    // layout lacking both record and save, the error names record, and none of the later views are
    // searched.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.help_address;
      ContainsEmojiEditText helpAddress = ViewBindings.findChildViewById(rootView, id);
      if (helpAddress == null) {
        break missingId;
      }

      id = R.id.help_context;
      // help_context is resolved as a plain EditText, unlike help_address and help_title. The
      // generic findChildViewById takes its type from the assignment, so a view of an incompatible
      // class here fails with ClassCastException rather than yielding null.
      EditText helpContext = ViewBindings.findChildViewById(rootView, id);
      if (helpContext == null) {
        break missingId;
      }

      id = R.id.help_title;
      ContainsEmojiEditText helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.image;
      XRecyclerView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.play_sound;
      LinearLayout playSound = ViewBindings.findChildViewById(rootView, id);
      if (playSound == null) {
        break missingId;
      }

      id = R.id.play_sound_l;
      LinearLayout playSoundL = ViewBindings.findChildViewById(rootView, id);
      if (playSoundL == null) {
        break missingId;
      }

      id = R.id.play_text;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      id = R.id.record;
      Button record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_cancel;
      ImageView recordCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordCancel == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.violation_type;
      TextView violationType = ViewBindings.findChildViewById(rootView, id);
      if (violationType == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      VoiceRecorderView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, which is what makes the
      // @NonNull field annotations hold. The root cast still assumes a LinearLayout.
      return new ActivityViolationReportBinding((LinearLayout) rootView, headBar, helpAddress,
          helpContext, helpTitle, image, playSound, playSoundL, playText, record, recordCancel,
          save, violationType, voiceRecorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
