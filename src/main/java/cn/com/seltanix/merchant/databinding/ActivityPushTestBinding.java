/*
 * Wraps the activity_push_test layout in a holder with its LinearLayout root, a Button, two
 * EditText fields and a HeadBar. inflate builds the tree and passes it to bind. bind resolves the
 * four children once and either returns the holder or throws an exception naming the first child
 * it could not find.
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

public final class ActivityPushTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText content;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final EditText pushTitle;

  /**
   * content and pushTitle are both EditText, so bind must pass them in this order. Swapping them
   * would compile and bind each field to the other view.
   */
  private ActivityPushTestBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText content, @NonNull HeadBar headBar, @NonNull EditText pushTitle) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.headBar = headBar;
    this.pushTitle = pushTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run button, content, head_bar, push_title. A null stops at that step, so with content
    // and push_title both absent, the message names content.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.push_title;
      EditText pushTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushTitle == null) {
        break missingId;
      }

      return new ActivityPushTestBinding((LinearLayout) rootView, button, content, headBar,
          pushTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
