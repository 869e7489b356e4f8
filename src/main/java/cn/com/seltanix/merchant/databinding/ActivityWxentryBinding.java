/*
 * Binds the activity_wxentry layout, holding its head bar, one button and two text fields as typed
 * fields. The inflate overloads inflate that layout and route the root through bind. bind checks
 * each id in turn and either builds the binding from all four views plus the root, or throws a
 * NullPointerException naming the first missing one. Whatever tree is bound, its root must be a
 * LinearLayout.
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

public final class ActivityWxentryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  /**
   * Declared as android.widget.Button, so the view with id jump must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button jump;

  @NonNull
  public final EditText path;

  @NonNull
  public final EditText userName;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityWxentryBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull Button jump, @NonNull EditText path, @NonNull EditText userName) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.jump = jump;
    this.path = path;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own top view. addView below attaches
    // it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wxentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxentryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.jump;
      Button jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If path and userName are both absent, only path is
      // reported and userName is never searched for.
      id = R.id.path;
      EditText path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityWxentryBinding((LinearLayout) rootView, headBar, jump, path, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
