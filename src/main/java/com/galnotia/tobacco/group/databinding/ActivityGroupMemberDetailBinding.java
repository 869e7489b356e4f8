/*
 * Binds the activity_group_member_detail layout: a LinearLayout root with a HeadBar and four
 * TextViews found by the group_member_address, group_member_cell, group_member_name and
 * group_member_role ids. inflate builds the view tree and hands its root to bind, which looks up
 * those five children in order and builds the binding only when all are present. The TextView used
 * throughout is the one imported from net.qiujuer.genius.ui.widget, not android.widget.
 */
package com.galnotia.tobacco.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.tobacco.group.R;

import net.qiujuer.genius.ui.widget.TextView;

public final class ActivityGroupMemberDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because findChildViewById returns whatever type the assignment expects, the view with this id
   * must be the genius library TextView, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView groupMemberAddress;

  @NonNull
  public final TextView groupMemberCell;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final TextView groupMemberRole;

  @NonNull
  public final HeadBar headBar;

  private ActivityGroupMemberDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupMemberAddress, @NonNull TextView groupMemberCell,
      @NonNull TextView groupMemberName, @NonNull TextView groupMemberRole,
      @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.groupMemberAddress = groupMemberAddress;
    this.groupMemberCell = groupMemberCell;
    this.groupMemberName = groupMemberName;
    this.groupMemberRole = groupMemberRole;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; parent, when given,
    // only supplies layout parameters unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_group_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupMemberDetailBinding bind(@NonNull View rootView) {
    int id;
    // The four text views are checked before head_bar, so a layout missing both
    // group_member_address and head_bar reports group_member_address.
    missingId: {
      id = R.id.group_member_address;
      TextView groupMemberAddress = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberAddress == null) {
        break missingId;
      }

      id = R.id.group_member_cell;
      TextView groupMemberCell = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCell == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.group_member_role;
      TextView groupMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberRole == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      // The root element of the layout must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityGroupMemberDetailBinding((LinearLayout) rootView, groupMemberAddress,
          groupMemberCell, groupMemberName, groupMemberRole, headBar);
    }
    // id holds the lookup that failed. For example, if group_member_cell is absent, the message
    // ends with a name like com.galnotia.tobacco.group:id/group_member_cell.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; bind never returns null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
