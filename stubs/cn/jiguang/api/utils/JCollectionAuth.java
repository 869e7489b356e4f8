// Plain stand-in for the push service: the data-collection consent switch; the stand-in collects nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
