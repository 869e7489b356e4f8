/*
 * Binds the activity_pos_goods layout to a holder with its LinearLayout root and ten typed
 * children, among them two RadioGroup fields and four RadioButton fields whose ids come in plain
 * and _line pairs. inflate creates the tree and hands it to bind. bind resolves every child in a
 * fixed order and either returns the holder or throws, naming the first missing id. All fields are
 * final and set once, so a holder always has every child present.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.SearchScanView;

public final class ActivityPosGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final TextView hint;

  @NonNull
  public final RadioButton posGoodsNotTobacco;

  /**
   * A separate view from posGoodsNotTobacco, looked up under its own id
   * pos_goods_not_tobacco_line. This class does not link the two.
   */
  @NonNull
  public final RadioButton posGoodsNotTobaccoLine;

  @NonNull
  public final RadioGroup posGoodsTable;

  @NonNull
  public final RadioGroup posGoodsTableLine;

  @NonNull
  public final RadioButton posGoodsTobacco;

  @NonNull
  public final RadioButton posGoodsTobaccoLine;

  /**
   * Typed as XRecyclerContentLayout, so the assignment in bind throws ClassCastException if the
   * view under recycler has another type.
   */
  @NonNull
  public final XRecyclerContentLayout recycler;

  @NonNull
  public final SearchScanView search;

  /**
   * Private and reached only from bind. Six parameters share two types, so a swapped argument in
   * bind would compile and bind the wrong view.
   */
  private ActivityPosGoodsBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
      @NonNull TextView hint, @NonNull RadioButton posGoodsNotTobacco,
      @NonNull RadioButton posGoodsNotTobaccoLine, @NonNull RadioGroup posGoodsTable,
      @NonNull RadioGroup posGoodsTableLine, @NonNull RadioButton posGoodsTobacco,
      @NonNull RadioButton posGoodsTobaccoLine, @NonNull XRecyclerContentLayout recycler,
      @NonNull SearchScanView search) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.hint = hint;
    this.posGoodsNotTobacco = posGoodsNotTobacco;
    this.posGoodsNotTobaccoLine = posGoodsNotTobaccoLine;
    this.posGoodsTable = posGoodsTable;
    this.posGoodsTableLine = posGoodsTableLine;
    this.posGoodsTobacco = posGoodsTobacco;
    this.posGoodsTobaccoLine = posGoodsTobaccoLine;
    this.recycler = recycler;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. If attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_pos_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes the id before looking it up, so a null result can break out with that id
    // still in id. The order is fixed: a layout missing both hint and search reports hint only.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.pos_goods_not_tobacco;
      RadioButton posGoodsNotTobacco = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsNotTobacco == null) {
        break missingId;
      }

      id = R.id.pos_goods_not_tobacco_line;
      RadioButton posGoodsNotTobaccoLine = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsNotTobaccoLine == null) {
        break missingId;
      }

      id = R.id.pos_goods_table;
      RadioGroup posGoodsTable = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsTable == null) {
        break missingId;
      }

      id = R.id.pos_goods_table_line;
      RadioGroup posGoodsTableLine = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsTableLine == null) {
        break missingId;
      }

      id = R.id.pos_goods_tobacco;
      RadioButton posGoodsTobacco = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsTobacco == null) {
        break missingId;
      }

      id = R.id.pos_goods_tobacco_line;
      RadioButton posGoodsTobaccoLine = ViewBindings.findChildViewById(rootView, id);
      if (posGoodsTobaccoLine == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerContentLayout recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      SearchScanView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null views. The cast assumes the root is a
      // LinearLayout.
      return new ActivityPosGoodsBinding((LinearLayout) rootView, headBar, hint,
          posGoodsNotTobacco, posGoodsNotTobaccoLine, posGoodsTable, posGoodsTableLine,
          posGoodsTobacco, posGoodsTobaccoLine, recycler, search);
    }
    // The message carries a resource name such as package:id/recycler rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
