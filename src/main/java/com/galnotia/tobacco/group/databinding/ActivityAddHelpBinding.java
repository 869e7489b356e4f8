/*
 * Binds the activity_add_help layout: a head bar, title and content text fields, an image list,
 * two LinearLayout play areas with a text label, record, cancel and save controls, and a
 * VoiceRecorderView. bind looks each of the eleven ids up under the root in the order listed and
 * throws a NullPointerException naming the first one absent, so a successful binding has every
 * field set. inflate inflates without attaching, optionally adds the root to the parent, then
 * binds; the root is cast to LinearLayout.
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

public final class ActivityAddHelpBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final EditText helpContext;

  @NonNull
  public final ContainsEmojiEditText helpTitle;

  @NonNull
  public final XRecyclerView image;

  /**
   * playSound and playSoundL are distinct LinearLayout ids, each required.
   */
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
  public final VoiceRecorderView voiceRecorder;

  private ActivityAddHelpBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull EditText helpContext, @NonNull ContainsEmojiEditText helpTitle,
      @NonNull XRecyclerView image, @NonNull LinearLayout playSound,
      @NonNull LinearLayout playSoundL, @NonNull TextView playText, @NonNull Button record,
      @NonNull ImageView recordCancel, @NonNull Button save,
      @NonNull VoiceRecorderView voiceRecorder) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.helpContext = helpContext;
    this.helpTitle = helpTitle;
    this.image = image;
    this.playSound = playSound;
    this.playSoundL = playSoundL;
    this.playText = playText;
    this.record = record;
    this.recordCancel = recordCancel;
    this.save = save;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_help, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHelpBinding bind(@NonNull View rootView) {
    // Tracks the id currently being checked, which is what the error message reports.
    int id;
    // Labeled block: any null lookup breaks here and falls to the throw after it.
    missingId: {
      id = R.id.head_bar;
      // findChildViewById searches the views below rootView, not rootView itself.
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.help_context;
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

      id = R.id.voice_recorder;
      VoiceRecorderView voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // All eleven views were found; the root is cast to LinearLayout here, so another root type
      // throws ClassCastException.
      return new ActivityAddHelpBinding((LinearLayout) rootView, headBar, helpContext, helpTitle,
          image, playSound, playSoundL, playText, record, recordCancel, save, voiceRecorder);
    }
    // With voiceRecorder absent but all else present, id is R.id.voice_recorder here and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
