/*
 * Binds the password-change layout to a HeadBar, three ContainsEmojiEditText inputs (old_pass,
 * pass, pass_2) and a confirm Button, under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_tobacco_manager_change_pass and passes it to bind. bind looks the five
 * children up in that order and throws a NullPointerException naming the first id that yields no
 * view. A returned binding therefore holds non-null references for every field.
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

import com.galnotia.cn.utill.widget.ContainsEmojiEditText;
import com.galnotia.cn.utill.widget.HeadBar;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityTobaccoManagerChangePassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBar headBar;

    @NonNull
    public final ContainsEmojiEditText oldPass;

    @NonNull
    public final ContainsEmojiEditText pass;

    @NonNull
    public final ContainsEmojiEditText pass2;

    /**
     * This Button comes from the genius UI library, not android.widget. The view with id sure must
     * be that type, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button sure;

    private ActivityTobaccoManagerChangePassBinding(@NonNull LinearLayout rootView, @NonNull HeadBar headBar,
                                     @NonNull ContainsEmojiEditText oldPass, @NonNull ContainsEmojiEditText pass,
                                     @NonNull ContainsEmojiEditText pass2, @NonNull Button sure) {
        this.rootView = rootView;
        this.headBar = headBar;
        this.oldPass = oldPass;
        this.pass = pass;
        this.pass2 = pass2;
        this.sure = sure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTobaccoManagerChangePassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTobaccoManagerChangePassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so parent only shapes layout params; attaching is done below
        // when requested.
        View root = inflater.inflate(R.layout.activity_tobacco_manager_change_pass, parent, false);
        if (attachToParent) {
            // Executed only when attachToParent is true, so parent must be non-null then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTobaccoManagerChangePassBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labelled block, skipping the constructor and leaving id
        // set to the missing view for the message below.
        missingId:
        {
            id = R.id.head_bar;
            HeadBar headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.old_pass;
            ContainsEmojiEditText oldPass = ViewBindings.findChildViewById(rootView, id);
            if (oldPass == null) {
                break missingId;
            }

            id = R.id.pass;
            ContainsEmojiEditText pass = ViewBindings.findChildViewById(rootView, id);
            if (pass == null) {
                break missingId;
            }

            // The resource id is pass_2 while the field is pass2, so a search by field name will
            // not find this id in the layout.
            id = R.id.pass_2;
            ContainsEmojiEditText pass2 = ViewBindings.findChildViewById(rootView, id);
            if (pass2 == null) {
                break missingId;
            }

            id = R.id.sure;
            Button sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            // All five views were found; the cast requires rootView to be a LinearLayout.
            return new ActivityTobaccoManagerChangePassBinding((LinearLayout) rootView, headBar, oldPass,
                    pass, pass2, sure);
        }
        // Turns the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
