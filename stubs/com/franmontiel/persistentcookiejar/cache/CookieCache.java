// Small replacement written for this app: the in-memory cookie store of PersistentCookieJar.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Cookies the jar holds in memory. Iterating allows removing (expired cookies).
 */
public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies; one with the same name, domain and path replaces the held one. */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
