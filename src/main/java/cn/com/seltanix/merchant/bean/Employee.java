/*
 * Holds a shop assistant's member id, real name and phone and, as a StringBean, gives pickers the
 * display text.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A shop assistant; pickers list the name.
 */
public class Employee implements StringBean {
    private String memberId;
    private String realName;
    private String cell;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    /**
     * Only realName is shown, unlike Auths, which adds the phone; a null name yields a null item
     * string.
     */
    @Override
    public String getItemString() {
        return realName;
    }
}
