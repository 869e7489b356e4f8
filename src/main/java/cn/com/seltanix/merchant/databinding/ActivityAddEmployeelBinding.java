/*
 * Holds the views of the activity_add_employeel layout: the LinearLayout root and its cell,
 * head_bar and real_name descendants, each kept in a final field. Both inflate overloads build the
 * view tree and pass it to bind, which also accepts a tree inflated elsewhere. bind looks up each
 * child by id and creates the binding only if all three are found; otherwise it throws.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;

import com.galnotia.cn.utill.widget.ClearWithSpaceEditText;
import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

/**
 * View binding for the layout {@code activity_add_employeel.xml}.
 */
public final class ActivityAddEmployeelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearWithSpaceEditText cell;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText realName;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ActivityAddEmployeelBinding(@NonNull LinearLayout rootView,
      @NonNull ClearWithSpaceEditText cell, @NonNull HeadBar headBar,
      @NonNull ContainsEmojiEditText realName) {
    this.rootView = rootView;
    this.cell = cell;
    this.headBar = headBar;
    this.realName = realName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEmployeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEmployeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attach false so inflate returns the layout's own root rather than the parent,
    // while any parent still supplies layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_employeel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEmployeelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If cell and real_name were both absent, the exception names cell only, because checking
      // stops at the first null.
      id = R.id.cell;
      ClearWithSpaceEditText cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.real_name;
      ContainsEmojiEditText realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddEmployeelBinding((LinearLayout) rootView, cell, headBar, realName);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
