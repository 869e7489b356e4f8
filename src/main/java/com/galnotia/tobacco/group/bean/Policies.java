/*
 * Holds one article as plain fields behind getters and setters, with each picture wrapped in a
 * nested ArticlePicture that carries only a URL; no value is parsed or checked here.
 */
package com.galnotia.tobacco.group.bean;

import java.util.List;

/**
 * A policy or marketing article: createTime is a timestamp, banner an optional picture URL,
 * articlePictures the pictures of the text; isTop marks a pinned article.
 */
public class Policies {
    private String code;
    private String title;
    private String createName;
    /**
     * The timestamp is kept as text, and nothing here parses or formats it.
     */
    private String createTime;
    private String banner;
    /**
     * Defaults to false, so an article stays unpinned unless setTop(true) is called.
     */
    private boolean isTop;
    private List<ArticlePicture> articlePictures;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null until setArticlePictures is
     * called.
     */
    public List<ArticlePicture> getArticlePictures() {
        return articlePictures;
    }

    public void setArticlePictures(List<ArticlePicture> articlePictures) {
        this.articlePictures = articlePictures;
    }

    /**
     * A picture of the article.
     */
    public static class ArticlePicture {
        /**
         * The only field of a picture; it is stored as given, with no URL check.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
