/*
 * Holds one agreement's code, name, url, hint and acceptance flag as plain properties, each read
 * and written through its own getter and setter.
 */
package cn.com.seltanix.merchant.bean;

/**
 * An agreement the user must read (url) and accept; agree tells whether it was already accepted.
 */
public class Agreement {
    private String code;
    private String name;
    private String url;
    private String hint;
    /**
     * This is a primitive boolean, so a new Agreement starts as not accepted (false) rather than
     * unknown. Its accessors are isAgree and setAgree, the JavaBeans form for a boolean property
     * named agree.
     */
    private boolean isAgree;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }
}
