// Small replacement written for this app: the ViewBinding contract its generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the inflated layout. */
    @NonNull
    View getRoot();
}
