/*
 * Binds the statement screen's layout to typed view references: a HeadBar, two ImageViews, one
 * TextView and three XRecyclerViews, plus the LinearLayout root. Either inflate builds the tree
 * from R.layout.activity_statement and passes its root to bind, or a caller hands bind a view it
 * already inflated. bind looks up the seven children by id in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that id. A returned binding
 * therefore always has every field set, and callers use getRoot as the content view.
 */
package cn.com.seltanix.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.seltanix.merchant.R;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityStatementBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout, and is handed out only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    @NonNull
    public final ImageView left;

    @NonNull
    public final XRecyclerView recycler;

    @NonNull
    public final XRecyclerView rewardRecycler;

    @NonNull
    public final ImageView right;

    @NonNull
    public final TextView time;

    @NonNull
    public final XRecyclerView totalRecycler;

    private ActivityStatementBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
                                     @NonNull ImageView left, @NonNull XRecyclerView recycler,
                                     @NonNull XRecyclerView rewardRecycler, @NonNull ImageView right,
                                     @NonNull TextView time, @NonNull XRecyclerView totalRecycler) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.left = left;
        this.recycler = recycler;
        this.rewardRecycler = rewardRecycler;
        this.right = right;
        this.time = time;
        this.totalRecycler = totalRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached; the caller must add getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout params for
        // root; attaching happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.activity_statement, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so a parent must be passed in that case or
            // this call fails on null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatementBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this labelled block. That skips the return and falls
        // through to the error path, with id still holding the resource that was not found.
        missingId:
        {
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.left;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.recycler;
            XRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.reward_recycler;
            XRecyclerView rewardRecycler = ViewBindings.findChildViewById(rootView, id);
            if (rewardRecycler == null) {
                break missingId;
            }

            id = R.id.right;
            ImageView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.total_recycler;
            XRecyclerView totalRecycler = ViewBindings.findChildViewById(rootView, id);
            if (totalRecycler == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast requires rootView to be a
            // LinearLayout, otherwise a ClassCastException is thrown here.
            return new ActivityStatementBinding((LinearLayout) rootView, headBar, left, recycler,
                    rewardRecycler, right, time, totalRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
