/*
 * Holds a message's id, title, style, time and its list of MessageDetailsDate entries through
 * plain accessors. Nothing ties the entry count to style, so a style "1" message may still carry
 * zero or several entries, or a null list; callers must check before reading the first entry.
 */
package cn.com.seltanix.merchant.bean.message;

import java.util.List;

/**
 * One system message; style "1" has one entry, style "2" several options.
 */
public class MessageDetails {
    private String muid;
    private String title;
    private String style;
    private String time;
    private List<MessageDetailsDate> option;

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MessageDetailsDate> getOption() {
        return option;
    }

    public void setOption(List<MessageDetailsDate> option) {
        this.option = option;
    }
}
