/*
 * Binds the fragment_trade_shop layout, giving typed access to an XRecyclerContentLayout, an
 * XRecyclerView and a TextView under a LinearLayout root. bind resolves the three views in the
 * order home_trade_shop_recycler, home_trade_shop_service_recycler, trade_shop_head, and inflate
 * creates the tree and delegates to it. Either all three fields are set or bind throws.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

public final class FragmentTradeShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerContentLayout homeTradeShopRecycler;

  @NonNull
  public final XRecyclerView homeTradeShopServiceRecycler;

  @NonNull
  public final TextView tradeShopHead;

  /**
   * Private; only bind constructs instances, after confirming each view exists.
   */
  private FragmentTradeShopBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerContentLayout homeTradeShopRecycler,
      @NonNull XRecyclerView homeTradeShopServiceRecycler, @NonNull TextView tradeShopHead) {
    this.rootView = rootView;
    this.homeTradeShopRecycler = homeTradeShopRecycler;
    this.homeTradeShopServiceRecycler = homeTradeShopServiceRecycler;
    this.tradeShopHead = tradeShopHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. With attachToParent true the root is added to
    // parent next, so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_trade_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the throw below; id was set just before that
    // lookup, so it identifies the missing view.
    missingId: {
      id = R.id.home_trade_shop_recycler;
      XRecyclerContentLayout homeTradeShopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeTradeShopRecycler == null) {
        break missingId;
      }

      id = R.id.home_trade_shop_service_recycler;
      XRecyclerView homeTradeShopServiceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeTradeShopServiceRecycler == null) {
        break missingId;
      }

      id = R.id.trade_shop_head;
      TextView tradeShopHead = ViewBindings.findChildViewById(rootView, id);
      if (tradeShopHead == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's root has another
      // type.
      return new FragmentTradeShopBinding((LinearLayout) rootView, homeTradeShopRecycler,
          homeTradeShopServiceRecycler, tradeShopHead);
    }
    // E.g. both recyclers are found but trade_shop_head is missing: id is R.id.trade_shop_head and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
