package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A bank or one of its sub-branches; pickers list it by name.
 */
public class Bank implements StringBean {
    private String bankId;
    private String bankName;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String getItemString() {
        return bankName;
    }
}
