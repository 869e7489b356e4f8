package com.galnotia.tobacco.group.bean;

/**
 * Support count of a request for help and whether this member already supports it.
 */
public class HelpComment {
    private String like;
    private boolean isLiked;

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

}
