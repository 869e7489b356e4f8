// Small replacement written for this app: keeps PersistentCookieJar's cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Each cookie is one entry: the key is name + domain + path, the value the cookie in Set-Cookie
 * form together with the URL it is read back against.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private static final String PREFS = "CookiePersistence";
    private static final String SEPARATOR = "\n";

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof String)) {
                continue;
            }
            Cookie cookie = decode((String) value);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * The library stores a serialized cookie object, which keeps the expiry to the millisecond.
     * Here the Set-Cookie text is stored instead, and its expires date has only whole seconds.
     */
    private static String encode(Cookie cookie) {
        String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
        return url + SEPARATOR + cookie.toString();
    }

    private static Cookie decode(String value) {
        int split = value.indexOf(SEPARATOR);
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, split));
        if (url == null) {
            return null;
        }
        return Cookie.parse(url, value.substring(split + SEPARATOR.length()));
    }
}
