package cn.com.seltanix.merchant.bean.message;

/**
 * One message source on the message tab: its name, the source key that lists its messages, and its latest message.
 */
public class MessageList {
    private String source;
    private String name;
    private String title;
    private String time;
    private String unread;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }
}
