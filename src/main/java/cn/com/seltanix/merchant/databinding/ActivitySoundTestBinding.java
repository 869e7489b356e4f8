/*
 * Binds the activity_sound_test layout, a root LinearLayout with a Button, an EditText and a
 * HeadBar. inflate creates the tree and passes its root to bind, which requires all three children
 * and throws with the first missing id's name.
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

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivitySoundTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText edit;

  @NonNull
  public final HeadBar headBar;

  private ActivitySoundTestBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText edit, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.button = button;
    this.edit = edit;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, since attach is false; parent, when given, only shapes layout
    // parameters, and attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, edit, head_bar; the first null breaks out with id still naming that
    // view, so only one missing id is ever reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // Casting rootView assumes bind received the layout's LinearLayout root.
      return new ActivitySoundTestBinding((LinearLayout) rootView, button, edit, headBar);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
