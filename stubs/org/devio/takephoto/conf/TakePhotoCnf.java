// Small replacement written for this app: where the photo picker keeps its files and which FileProvider it uses.
package org.devio.takephoto.conf;

/**
 * Set once at start: the folder picked photos are copied into, and the FileProvider authority
 * that turns files into content Uris for the camera app.
 */
public final class TakePhotoCnf {

    private static String cacheDir;
    private static String fileProvider;

    private TakePhotoCnf() {
    }

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    public static void setFileProvider(String authority) {
        fileProvider = authority;
    }

    public static String getFileProvider() {
        return fileProvider;
    }
}
