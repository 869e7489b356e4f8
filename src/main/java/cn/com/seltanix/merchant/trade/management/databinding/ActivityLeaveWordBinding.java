/*
 * Gives typed access to the activity_leave_word layout, whose only required child is the head_bar
 * HeadBar. inflate creates the view tree and hands it to bind, which looks the child up and either
 * builds the binding or throws an exception naming the missing id.
 */
package cn.com.seltanix.merchant.trade.management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.trade.management.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityLeaveWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  private ActivityLeaveWordBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself afterwards, so parent only
    // supplies layout params here; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_leave_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveWordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout
      // throws ClassCastException.
      return new ActivityLeaveWordBinding((LinearLayout) rootView, headBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
