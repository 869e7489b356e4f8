/*
 * Holds one management-code holder's member id, type, real name and phone, and builds the text
 * that a StringBean picker shows.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * Someone holding the shop's management code: type "0" a shop assistant, "1" a partner.
 */
public class Auths implements StringBean {
    private String memberId;
    private String type;
    private String realName;
    private String cell;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
     * With no real name, the phone alone is shown, and that is null if the phone is null too.
     * Otherwise the text is the name, a space, and then the phone or nothing. So realName R with
     * cell null gives "R " with a trailing space.
     */
    @Override
    public String getItemString() {
        return realName == null ? cell : realName + " " + (cell == null ? "" : cell);
    }
}
