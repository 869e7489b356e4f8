/*
 * Binds the actvivty_message_shop_details layout. It holds the head bar, a ContainsEmojiEditText
 * input, an XRecyclerView, a SmartRefreshLayout, a send button and the LinearLayout sendMessage.
 * The inflate overloads inflate the layout and route its root through bind. bind resolves the six
 * ids in order and either returns the binding or throws a NullPointerException naming the first id
 * it could not resolve. The root of any bound tree must be a LinearLayout.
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
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.seltanix.common.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.qiujuer.genius.ui.widget.Button;

public final class ActvivtyMessageShopDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final ContainsEmojiEditText input;

  /**
   * In this layout the recycler id must belong to an XRecyclerView; any other class fails the cast
   * in bind.
   */
  @NonNull
  public final XRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This Button is net.qiujuer.genius.ui.widget.Button, not android.widget.Button, so the view
   * with id send must be an instance of that class.
   */
  @NonNull
  public final Button send;

  @NonNull
  public final LinearLayout sendMessage;

  private ActvivtyMessageShopDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBar headBar, @NonNull ContainsEmojiEditText input,
      @NonNull XRecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Button send, @NonNull LinearLayout sendMessage) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.input = input;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.send = send;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvivtyMessageShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvivtyMessageShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. Attaching,
    // if requested, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.actvivty_message_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvivtyMessageShopDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.input;
      ContainsEmojiEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recycler;
      XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_message;
      LinearLayout sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast still throws ClassCastException
      // if the top element is not a LinearLayout.
      return new ActvivtyMessageShopDetailsBinding((LinearLayout) rootView, headBar, input,
          recycler, refreshLayout, send, sendMessage);
    }
    // Reached only by a break. A missing send view, for example, yields a message ending in
    // :id/send, and sendMessage is then never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
