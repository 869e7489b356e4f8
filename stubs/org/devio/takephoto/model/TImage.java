// Small replacement written for this app: one photo the picker hands back.
package org.devio.takephoto.model;

public class TImage {

    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    /** Absolute path of the photo file. */
    public String getOriginalPath() {
        return originalPath;
    }
}
