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

    /** With system property standin.server set (scheme://host:port), its address takes the place of the URL's. */
    public String getUrl() {
        String server = System.getProperty("standin.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }
}
