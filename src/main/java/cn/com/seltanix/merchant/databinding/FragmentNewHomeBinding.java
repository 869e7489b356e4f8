/*
 * Binds the fragment_new_home layout: a LinearLayout root with ten required child views, among
 * them two RadioGroups, four RadioButtons and a ViewPager2. Callers get an instance from inflate,
 * which creates the tree and hands it to bind, or from bind on a tree they already have. bind
 * returns only when all ten views are present and throws otherwise, which lets every public field
 * be declared non-null.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView headBarNewHome;

  @NonNull
  public final XRecyclerView homeMainNewHome;

  @NonNull
  public final RadioGroup homeTable;

  @NonNull
  public final RadioGroup homeTableLine;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final RadioButton shopManage;

  @NonNull
  public final RadioButton shopManageLine;

  @NonNull
  public final RadioButton tradeManagement;

  @NonNull
  public final RadioButton tradeManagementLine;

  /**
   * Private, so bind is the single place instances are made, and it passes only views it has
   * found.
   */
  private FragmentNewHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull TextView headBarNewHome, @NonNull XRecyclerView homeMainNewHome,
      @NonNull RadioGroup homeTable, @NonNull RadioGroup homeTableLine,
      @NonNull ViewPager2 homeViewPager, @NonNull RadioButton shopManage,
      @NonNull RadioButton shopManageLine, @NonNull RadioButton tradeManagement,
      @NonNull RadioButton tradeManagementLine) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.headBarNewHome = headBarNewHome;
    this.homeMainNewHome = homeMainNewHome;
    this.homeTable = homeTable;
    this.homeTableLine = homeTableLine;
    this.homeViewPager = homeViewPager;
    this.shopManage = shopManage;
    this.shopManageLine = shopManageLine;
    this.tradeManagement = tradeManagement;
    this.tradeManagementLine = tradeManagementLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is inflated without a container's layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root instead of parent,
    // which is what bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    // parent must be non-null here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing view breaks out of this labeled block to the throw below; because id is assigned
    // before each search, it still holds the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, the earliest one in
      // the sequence is the one reported.
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.head_bar_new_home;
      TextView headBarNewHome = ViewBindings.findChildViewById(rootView, id);
      if (headBarNewHome == null) {
        break missingId;
      }

      id = R.id.home_main_new_home;
      XRecyclerView homeMainNewHome = ViewBindings.findChildViewById(rootView, id);
      if (homeMainNewHome == null) {
        break missingId;
      }

      id = R.id.home_table;
      RadioGroup homeTable = ViewBindings.findChildViewById(rootView, id);
      if (homeTable == null) {
        break missingId;
      }

      id = R.id.home_table_line;
      RadioGroup homeTableLine = ViewBindings.findChildViewById(rootView, id);
      if (homeTableLine == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.shop_manage;
      RadioButton shopManage = ViewBindings.findChildViewById(rootView, id);
      if (shopManage == null) {
        break missingId;
      }

      id = R.id.shop_manage_line;
      RadioButton shopManageLine = ViewBindings.findChildViewById(rootView, id);
      if (shopManageLine == null) {
        break missingId;
      }

      id = R.id.trade_management;
      RadioButton tradeManagement = ViewBindings.findChildViewById(rootView, id);
      if (tradeManagement == null) {
        break missingId;
      }

      id = R.id.trade_management_line;
      RadioButton tradeManagementLine = ViewBindings.findChildViewById(rootView, id);
      if (tradeManagementLine == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; the cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new FragmentNewHomeBinding((LinearLayout) rootView, arrowDown, headBarNewHome,
          homeMainNewHome, homeTable, homeTableLine, homeViewPager, shopManage, shopManageLine,
          tradeManagement, tradeManagementLine);
    }
    // For example, if arrow_down and head_bar_new_home are found but home_main_new_home is not, id
    // equals R.id.home_main_new_home and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
