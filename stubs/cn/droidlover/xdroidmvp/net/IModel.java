// Small replacement written for this app: the XDroidMvp contract of a response envelope, read by XApi.getApiTransformer.
package cn.droidlover.xdroidmvp.net;

public interface IModel {
    String getErrorCode();

    String getErrorMsg();

    boolean isAuthError();

    boolean isBizError();

    boolean isNull();
}
