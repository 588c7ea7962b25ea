/*
 * Keeps cookies in process-wide static maps and mirrors each cookie's name and value into
 * SharedPreferences, writing only when a value is new or changed.
 */
package com.zennolor.tracker.estore.service;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {
    final SharedPreferences preferences;
    /**
     * Static, so every instance shares them; savedValues starts empty in each process, so the
     * first response after startup writes all its cookies.
     */
    static final Map<String, String> savedValues = new ConcurrentHashMap<>();
    static final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

    public PersistentCookieJar(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // log cookie names only, never their values
        Log.e("ESTORE", cookies.keySet().toString());
        // Every stored cookie is sent, whatever the request URL.
        return new ArrayList<>(cookies.values());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        boolean save = false;
        SharedPreferences.Editor edit = preferences.edit();
        for (Cookie cookie : cookies) {
            // The comparison ignores case: a saved "abc" and a new "ABC" cause no preference
            // write.
            if(!savedValues.containsKey(cookie.name()) || (savedValues.containsKey(cookie.name()) && !savedValues.get(cookie.name()).equalsIgnoreCase(cookie.value()))) {
                edit.putString(cookie.name(), cookie.value());
                savedValues.put(cookie.name(), cookie.value());
                save = true;
            }
            // The parameter hides the static map, hence the class prefix; the cookie object is
            // replaced even when preferences are not rewritten.
            PersistentCookieJar.cookies.put(cookie.name(), cookie);
        }
        if(save){
            edit.commit();
        }
        List<String> cookieNames = new ArrayList<>();
        for (Cookie cookie : cookies) {
            cookieNames.add(cookie.name());
        }
        Log.e("ESTORE", cookieNames.toString());
    }
}
