/*
 * Holds the state of one download for display; progress is set separately from the two sizes and
 * is not computed from them here.
 */
package com.galnotia.cn.utill.bean;

/**
 * Progress of a file download: percent done and bytes read of the total.
 */
public class Download {
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
