/*
 * Despite the List in its name, one object holds one member: four text fields with plain
 * accessors. registerTime is kept as text in whatever format it arrives, so sorting by it follows
 * time order only if that format is fixed-width.
 */
package cn.com.seltanix.merchant.bean;

/**
 * A member of a core store.
 */
public class StoreMemberList {
    private String realName;
    private String cell;
    private String registerTime;
    private String remark;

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

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
