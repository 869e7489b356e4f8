/*
 * Holds an area's id, code and name and, through StringBean, gives pickers a display string.
 */
package cn.com.seltanix.merchant.bean;

import com.galnotia.cn.utill.bean.StringBean;

/**
 * A province, city or district; pickers list it by name.
 */
public class Area implements StringBean {
    private String areaId;
    private String code;
    private String name;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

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

    /**
     * The picker text is the name alone, so an area whose name is null yields null. The areaId and
     * code are never shown.
     */
    @Override
    public String getItemString() {
        return name;
    }
}
