/*
 * Binds the fragment_online_goods layout, whose root is a LinearLayoutCompat rather than a plain
 * LinearLayout, to three typed view fields. inflate creates the tree and calls bind. bind looks up
 * the three views and either returns a full instance or throws naming the first missing id.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.SearchScanView;

public final class FragmentOnlineGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final XRecyclerView goodsClassifyRecycler;

  @NonNull
  public final XRecyclerContentLayout goodsRecycler;

  @NonNull
  public final SearchScanView search;

  private FragmentOnlineGoodsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull XRecyclerView goodsClassifyRecycler,
      @NonNull XRecyclerContentLayout goodsRecycler, @NonNull SearchScanView search) {
    this.rootView = rootView;
    this.goodsClassifyRecycler = goodsClassifyRecycler;
    this.goodsRecycler = goodsRecycler;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout's root, with parent only lending layout params.
    // Attaching is done below only if requested, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_online_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break lands on the throw with id naming the view
    // that was missing.
    missingId: {
      id = R.id.goods_classify_recycler;
      XRecyclerView goodsClassifyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsClassifyRecycler == null) {
        break missingId;
      }

      id = R.id.goods_recycler;
      XRecyclerContentLayout goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.search;
      SearchScanView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat here or the cast throws ClassCastException.
      return new FragmentOnlineGoodsBinding((LinearLayoutCompat) rootView, goodsClassifyRecycler,
          goodsRecycler, search);
    }
    // If goods_classify_recycler and goods_recycler are present but search is absent, id is
    // R.id.search and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
