package cn.com.seltanix.merchant.bean;

/**
 * An ad: the picture or page in img, the link opened on a tap, and whether it must be seen before the popup can close ("1").
 */
public class Advertising {
    private String code;
    private String title;
    private String img;
    private String contentUrl;
    private String isMandatory;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        this.isMandatory = isMandatory;
    }
}
