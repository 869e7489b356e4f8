/*
 * Holds where one sub-branch sits as string properties: paired id and name fields for its
 * province, city and bank, plus the sub-branch's own name. Each property is set and read on its
 * own.
 */
package cn.com.seltanix.merchant.bean;

/**
 * Where a sub-branch sits: its province, city, bank and own name.
 */
public class BankDetail {
    /**
     * The identifier of this record itself, separate from the province, city and bank ids below.
     */
    private String id;
    private String provinceId;
    /**
     * Names are stored beside their ids and nothing here keeps the two in step. A caller that
     * changes provinceId must also set provinceName, and the same holds for city and bank.
     */
    private String provinceName;
    private String cityId;
    private String cityName;
    private String bankId;
    private String bankName;
    /**
     * Apart from id, this is the only field with no matching id field.
     */
    private String subBankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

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

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }
}
