package com.galnotia.speech;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * Voices for the spoken payment notices, each with its display name.
 */
public enum Speaker implements StringBean {
    XiaoYan("小燕");

    private final String name;

    Speaker(String name) {
        this.name = name;
    }

    @Override
    public String getItemString() {
        return name;
    }
}
