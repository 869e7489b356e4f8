// Small replacement written for this app: the XDroidMvp settings it touches (the log switch).
package cn.droidlover.xdroidmvp;

public class XDroidConf {
    /** When false, XLog writes nothing. */
    public static boolean LOG = true;
}
