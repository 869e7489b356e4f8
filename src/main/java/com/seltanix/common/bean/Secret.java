package com.seltanix.common.bean;

/**
 * The server's public key (RSA, Base64) for encrypting a password, and a token.
 */
public class Secret {

    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
