/*
 * Holds two string values, key2 and token, set and read through plain accessors; nothing here
 * validates or transforms them.
 */
package cn.com.seltanix.merchant.bean;

public class SecretKey {
    /**
     * key2 : <KEY>
     * token : <TOKEN>
     */

    private String key2;
    private String token;

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey2() {
        return key2;
    }

    public String getToken() {
        return token;
    }
}
