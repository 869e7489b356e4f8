/*
 * Turns a layout resource into a holder of typed view references. inflate builds the view tree,
 * attaches it to a parent only on request, and passes the root to bind. bind finds three Buttons
 * and a HeadBar beneath the root and keeps them together with the root. bind also works alone on a
 * tree inflated elsewhere, and a missing view makes it throw rather than return a partly filled
 * holder.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityCrashReportTestBinding implements ViewBinding {
  /**
   * The same view that bind received, kept as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTestANRCrash;

  @NonNull
  public final Button btnTestJavaCrash;

  @NonNull
  public final Button btnTestNativeCrash;

  @NonNull
  public final HeadBar headBar;

  private ActivityCrashReportTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTestANRCrash, @NonNull Button btnTestJavaCrash,
      @NonNull Button btnTestNativeCrash, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.btnTestANRCrash = btnTestANRCrash;
    this.btnTestJavaCrash = btnTestJavaCrash;
    this.btnTestNativeCrash = btnTestNativeCrash;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashReportTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashReportTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached. Attaching is then done by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crash_report_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashReportTestBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnTestANRCrash;
      Button btnTestANRCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnTestANRCrash == null) {
        break missingId;
      }

      id = R.id.btnTestJavaCrash;
      Button btnTestJavaCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnTestJavaCrash == null) {
        break missingId;
      }

      id = R.id.btnTestNativeCrash;
      Button btnTestNativeCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNativeCrash == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      return new ActivityCrashReportTestBinding((LinearLayout) rootView, btnTestANRCrash,
          btnTestJavaCrash, btnTestNativeCrash, headBar);
    }
    // Turns the int id into its package:type/entry name, so a missing btnTestJavaCrash is reported
    // by name, not as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
