package com.seltanix.common.net;

/**
 * One server environment: its display name and base URL.
 */
public class NetService {

    private String name;
    private String url;

    public NetService(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
