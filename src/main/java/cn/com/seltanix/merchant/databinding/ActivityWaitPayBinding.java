/*
 * Binds the activity_wait_pay layout. The inflate overloads build the tree and pass its root to
 * bind, which collects the head bar, the Loading view and the text view. It returns them together
 * with the root, or throws naming the first id that is absent. linear is not looked up like the
 * other children. It is the root LinearLayout itself, so linear and getRoot() return the same
 * object.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Loading;

public final class ActivityWaitPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  /**
   * Same object as rootView. It is set from the root cast in bind, not from an id lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final Loading progress;

  @NonNull
  public final TextView text;

  private ActivityWaitPayBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull LinearLayout linear, @NonNull Loading progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.linear = linear;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind expects. With
    // true it would return parent instead. When attachToParent is true, a non-null parent is
    // required for addView.
    View root = inflater.inflate(R.layout.activity_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // The root itself serves as linear, so no lookup is made for it and it can never be the
      // cause of the missing-view error.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.progress;
      Loading progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityWaitPayBinding((LinearLayout) rootView, headBar, linear, progress, text);
    }
    // Reached only through a break. If head_bar is found but progress is not, id still holds
    // R.id.progress, and the message ends with its resource name in package:id/progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
