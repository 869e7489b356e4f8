package com.seltanix.xsm.bean;

import com.galnotia.cn.utill.bean.StringBean;
import java.io.Serializable;

/**
 * A province (parent "0") or tobacco company of the ordering service. publickey encrypts the
 * login password; appUrl is the host serving the goods images.
 */
public class Organize implements StringBean, Serializable {
    private String id;
    private String orgName;
    private String orgCode;
    private String publickey;
    private String appUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPublickey() {
        return publickey;
    }

    public void setPublickey(String publickey) {
        this.publickey = publickey;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Text shown for the item in the selection dialog.
     */
    @Override
    public String getItemString() {
        return orgName;
    }

}
