/*
 * Binds the fragment_tobacco_manager_function layout, a LinearLayout root with function_recycler
 * and login_account as required views. inflate builds the tree and passes it to bind, which finds
 * both views by id and throws naming the first that is absent.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

public final class FragmentTobaccoManagerFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout functionRecycler;

  @NonNull
  public final TextView loginAccount;

  /**
   * Private: bind is the only caller, and it passes only views it found.
   */
  private FragmentTobaccoManagerFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout functionRecycler, @NonNull TextView loginAccount) {
    this.rootView = rootView;
    this.functionRecycler = functionRecycler;
    this.loginAccount = loginAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTobaccoManagerFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTobaccoManagerFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. Attaching to parent happens next,
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tobacco_manager_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTobaccoManagerFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it on the id that failed;
    // function_recycler is checked first.
    missingId: {
      id = R.id.function_recycler;
      XRecyclerContentLayout functionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (functionRecycler == null) {
        break missingId;
      }

      id = R.id.login_account;
      TextView loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      return new FragmentTobaccoManagerFunctionBinding((LinearLayout) rootView, functionRecycler,
          loginAccount);
    }
    // If function_recycler exists but login_account does not, id is R.id.login_account and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
