// Small replacement written for this app: the XDroidMvp network failure, with its type and server code.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;
    private final String code;

    public NetError(String msg, int type) {
        this(msg, type, null);
    }

    public NetError(String msg, int type, String code) {
        super(msg);
        this.type = type;
        this.code = code;
    }

    public NetError(Throwable cause, int type) {
        super(cause.getMessage(), cause);
        this.type = type;
        this.code = null;
    }

    public int getType() {
        return type;
    }

    /** The error code the server sent, or null when the failure did not come from a response. */
    public String getCode() {
        return code;
    }
}
