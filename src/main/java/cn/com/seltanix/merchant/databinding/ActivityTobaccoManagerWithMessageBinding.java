/*
 * Binds a layout made of a HeadBar and a TabContainerView under a LinearLayout root. inflate
 * builds the tree from R.layout.activity_tobacco_manager_with_message and passes it to bind. bind
 * finds both children by id and throws a NullPointerException naming the first one that is
 * missing. Callers use mainContainer for the tabbed content and getRoot as the content view.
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

import com.seltanix.common.widget.hometable.TabContainerView;
import com.galnotia.cn.utill.widget.HeadBar;

public final class ActivityTobaccoManagerWithMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    /**
     * Must be a TabContainerView with id main_container in the layout; a view of another type
     * there makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final TabContainerView mainContainer;

    private ActivityTobaccoManagerWithMessageBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
                                 @NonNull TabContainerView mainContainer) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.mainContainer = mainContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTobaccoManagerWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoManagerWithMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params; attaching happens below
        // when requested.
        View root = inflater.inflate(R.layout.activity_tobacco_manager_with_message, parent, false);
        if (attachToParent) {
            // Executed only when attachToParent is true, so parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoManagerWithMessageBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labelled block and skips the return, leaving id set to
        // the view that was not found.
        missingId:
        {
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.main_container;
            TabContainerView mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires rootView to be a LinearLayout.
            return new ActivityTobaccoManagerWithMessageBinding((LinearLayout) rootView, headBar,
                    mainContainer);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
