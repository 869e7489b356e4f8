package com.seltanix.common.bean;

/**
 * Result of an image upload: the stored image's URL.
 */
public class Image {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
