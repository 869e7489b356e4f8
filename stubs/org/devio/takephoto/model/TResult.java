// Small replacement written for this app: what the photo picker hands back.
package org.devio.takephoto.model;

import java.util.ArrayList;
import java.util.List;

public class TResult {

    private final List<TImage> images = new ArrayList<>();

    public TResult() {
    }

    public TResult(TImage image) {
        images.add(image);
    }

    public List<TImage> getImages() {
        return images;
    }
}
