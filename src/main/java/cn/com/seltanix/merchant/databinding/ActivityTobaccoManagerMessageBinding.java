/*
 * Binds the manager message screen: a HeadBar, an XRecyclerView inside a SmartRefreshLayout area,
 * and a LinearLayout row holding a ContainsEmojiEditText input and a Button, all under a
 * LinearLayout root. inflate builds the tree from R.layout.activity_tobacco_manager_message and
 * passes it to bind. bind resolves the six children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Callers read the public fields to wire
 * up refreshing, the list and sending.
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

public final class ActivityTobaccoManagerMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    @NonNull
    public final ContainsEmojiEditText input;

    @NonNull
    public final XRecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Button send;

    /**
     * A LinearLayout found by id below the root, separate from rootView itself; bind fails if the
     * layout lacks send_message.
     */
    @NonNull
    public final LinearLayout sendMessage;

    private ActivityTobaccoManagerMessageBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
                                 @NonNull ContainsEmojiEditText input, @NonNull XRecyclerView recycler,
                                 @NonNull SmartRefreshLayout refreshLayout, @NonNull Button send,
                                 @NonNull LinearLayout sendMessage) {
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
    public static ActivityTobaccoManagerMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoManagerMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; attaching happens below
        // when requested.
        View root = inflater.inflate(R.layout.activity_tobacco_manager_message, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so parent must not be null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoManagerMessageBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // Each null lookup breaks out of this labelled block, bypassing the return and reporting
        // the id that was being looked up.
        missingId:
        {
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

            // This id is written refreshLayout, in camel case, unlike the underscored ids around
            // it, so R.id.refreshLayout is the name to use when referring to it.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.send;
            // The Button type here is from the genius library; the view with id send must match
            // it, or the assignment throws ClassCastException.
            Button send = ViewBindings.findChildViewById(rootView, id);
            if (send == null) {
                break missingId;
            }

            id = R.id.send_message;
            LinearLayout sendMessage = ViewBindings.findChildViewById(rootView, id);
            if (sendMessage == null) {
                break missingId;
            }

            // Reached only when all six views exist; the cast needs rootView to be a LinearLayout.
            return new ActivityTobaccoManagerMessageBinding((LinearLayout) rootView, headBar, input,
                    recycler, refreshLayout, send, sendMessage);
        }
        // Converts the numeric id into its resource name so the exception says which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
