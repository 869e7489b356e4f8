package cn.com.seltanix.merchant.bean;

/**
 * The answer of the token endpoint: a token, the key that unwraps key2, and whether requests must be encrypted.
 */
public class SecretToken {
    private String token;
    private String key1;
    private boolean isSecurity;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public boolean isSecurity() {
        return isSecurity;
    }

    public void setSecurity(boolean isSecurity) {
        this.isSecurity = isSecurity;
    }
}
