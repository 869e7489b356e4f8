/*
 * Forwards a named method call, with its argument and extras Bundle, to the content provider at
 * the given URI string and returns the Bundle that the provider's call produces.
 */
package com.seltanix.common;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class ProviderUtill {

    public static Bundle getData(Context ctx, String provider, String method, String arg, Bundle extras) {
        Uri uri = Uri.parse(provider);
        return ctx.getContentResolver().call(uri, method, arg, extras);
    }
}
