package com.galnotia.cn.utill.bean;

/**
 * Anything that can be listed by its text, e.g. in StringItemAdapter or BottomSelectDialog.
 */
public interface StringBean {
    String getItemString();
}
