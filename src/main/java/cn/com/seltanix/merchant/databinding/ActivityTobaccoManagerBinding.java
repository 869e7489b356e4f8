/*
 * Binds the tobacco manager screen's layout to a HeadBar and an XRecyclerView held under a
 * LinearLayout root. inflate builds the tree from R.layout.activity_tobacco_manager and passes it
 * to bind, which finds both children by id. If either is absent, bind throws a
 * NullPointerException naming that id.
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

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTobaccoManagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    @NonNull
    public final XRecyclerView recycler;

    private ActivityTobaccoManagerBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
                                          @NonNull XRecyclerView recycler) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTobaccoManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given, so parent only supplies layout params;
        // attaching happens below when requested.
        View root = inflater.inflate(R.layout.activity_tobacco_manager, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoManagerBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the root to be a LinearLayout or throws
            // ClassCastException.
            return new ActivityTobaccoManagerBinding((LinearLayout) rootView, headBar, recycler);
        }
        // Reached only through a break, where id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
