/*
 * Plain data holder for one user's details: the user's codes and real name, post and department,
 * and paired code and name fields for the province, city, county and area organisations. Nothing
 * is derived or validated; each field starts null and changes only through its own setter, so a
 * code and its matching name can disagree when only one of them is set.
 */
package com.seltanix.common.bean;

/**
 * 用户详细信息
 */
public class UserDetail {
    /**
     * 地方机构编号
     */
    private String areaCompCode;

    /**
     * 用户编号
     */
    private String code;
    /**
     * 省级公司编号
     */
    private String provinceCompCode;
    /**
     * 用户职务
     */
    private String post;

    /**
     * 市级公司编号
     */
    private String cityCompCode;

    /**
     * 烟草机构编码
     */
    private String tobaccoCode;

    /**
     * 用户真实姓名
     */

    private String realName;

    /**
     * 用户号码
     */
    private String userCode;

    /**
     * 部门机构
     */
    private String department;

    /**
     * 县级公司编号
     */
    private String countyCompCode;

    /**
     * 地方机构名称
     */
    private String areaCompName;

    /**
     * 省级公司名字
     */
    private String provinceCompName;
    /**
     * 县级公司名字
     */
    private String countyCompName;

    /**
     * 市级公司名字
     */
    private String cityCompName;


    /**
     * Area code and area name are independent fields; a caller that sets one should also set the
     * other to keep them in step.
     */
    public String getAreaCompCode() {
        return areaCompCode;
    }

    public void setAreaCompCode(String areaCompCode) {
        this.areaCompCode = areaCompCode;
    }

    public String getAreaCompName() {
        return areaCompName;
    }

    public void setAreaCompName(String areaCompName) {
        this.areaCompName = areaCompName;
    }

    public String getCityCompCode() {
        return cityCompCode;
    }

    public void setCityCompCode(String cityCompCode) {
        this.cityCompCode = cityCompCode;
    }

    public String getCityCompName() {
        return cityCompName;
    }

    public void setCityCompName(String cityCompName) {
        this.cityCompName = cityCompName;
    }

    /**
     * code and userCode are separate values, and neither getter falls back on the other when its
     * own field is empty.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountyCompCode() {
        return countyCompCode;
    }

    public void setCountyCompCode(String countyCompCode) {
        this.countyCompCode = countyCompCode;
    }

    public String getCountyCompName() {
        return countyCompName;
    }

    public void setCountyCompName(String countyCompName) {
        this.countyCompName = countyCompName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getProvinceCompCode() {
        return provinceCompCode;
    }

    public void setProvinceCompCode(String provinceCompCode) {
        this.provinceCompCode = provinceCompCode;
    }

    public String getProvinceCompName() {
        return provinceCompName;
    }

    public void setProvinceCompName(String provinceCompName) {
        this.provinceCompName = provinceCompName;
    }

    /**
     * tobaccoCode is stored alongside the province, city, county and area codes, not computed from
     * any of them.
     */
    public String getTobaccoCode() {
        return tobaccoCode;
    }

    public void setTobaccoCode(String tobaccoCode) {
        this.tobaccoCode = tobaccoCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Returns null when no name was ever set; no default is supplied.
     */
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
