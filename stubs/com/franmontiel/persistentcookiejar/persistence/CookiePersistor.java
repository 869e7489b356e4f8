// Small replacement written for this app: where PersistentCookieJar keeps cookies across restarts.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps persistent cookies across app restarts.
 */
public interface CookiePersistor {

    /** All kept cookies, expired ones included. */
    List<Cookie> loadAll();

    /** Keeps the cookies, replacing those with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
