/*
 * View binding for a layout whose root is a LinearLayout: inflate turns the layout resource into
 * views, and bind looks up four children by id and wraps them with the root in one immutable
 * object. A screen calls inflate, or bind on an already inflated view, then reads the public final
 * fields instead of looking views up itself. Every lookup must succeed or bind throws.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galnotia.cn.utill.widget.HeadBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

/**
 * Binding for activity_computer: the cloud-computer login screen with its head bar, a result picture, a message and the scan button, under a LinearLayout root.
 */
public final class ActivityComputerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvMsg;

  private ActivityComputerBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull HeadBar headBar, @NonNull ImageView image, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.button = button;
    this.headBar = headBar;
    this.image = image;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComputerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComputerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root and parent only lends
    // its layout params; if attachToParent is true and parent is null, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_computer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComputerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding that view's id, so the
    // error after the block names the first missing view.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityComputerBinding((LinearLayout) rootView, button, headBar, image, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
