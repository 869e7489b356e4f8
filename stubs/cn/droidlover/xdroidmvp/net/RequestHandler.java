// Small replacement written for this app: the XDroidMvp hooks run around every request.
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    /** Returns the request to send in place of request. */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    /** Returns the response to hand on in place of response. */
    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
