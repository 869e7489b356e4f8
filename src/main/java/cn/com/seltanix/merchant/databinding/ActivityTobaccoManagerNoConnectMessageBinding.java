/*
 * Binds the screen that lists conversations without a connection to a HeadBar, a SearchView and an
 * XRecyclerContentLayout under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_tobacco_manager_no_connect_message and passes it to bind, which finds the
 * three children by id. The first missing child stops bind with a NullPointerException naming its
 * id.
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
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.widget.HeadBar;
import com.galnotia.cn.utill.widget.SearchView;

public final class ActivityTobaccoManagerNoConnectMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    /**
     * The field is called recycler, but its type is XRecyclerContentLayout, not XRecyclerView. The
     * view with this id must be that container type, or bind throws ClassCastException.
     */
    @NonNull
    public final XRecyclerContentLayout recycler;

    @NonNull
    public final SearchView search;

    private ActivityTobaccoManagerNoConnectMessageBinding(@NonNull LinearLayout rootView,
                                 @NonNull HeadBar headBar,
                                 @NonNull XRecyclerContentLayout recycler,
                                 @NonNull SearchView search) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.recycler = recycler;
        this.search = search;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTobaccoManagerNoConnectMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoManagerNoConnectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only affects layout params; attaching is done below and
        // only on request.
        View root = inflater.inflate(R.layout.activity_tobacco_manager_no_connect_message, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoManagerNoConnectMessageBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block, so id still holds the missing view's
        // id when the error is built.
        missingId:
        {
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            XRecyclerContentLayout recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.search;
            SearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // All three lookups succeeded; the cast requires rootView to be a LinearLayout.
            return new ActivityTobaccoManagerNoConnectMessageBinding((LinearLayout) rootView, headBar,
                    recycler, search);
        }
        // Resolves the id to its resource name so the message shows which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
