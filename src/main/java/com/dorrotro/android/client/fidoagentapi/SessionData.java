/*
 * Keeps named session values, usually cookies, as raw strings that may still carry attributes
 * after a ';', and strips those attributes only when values are read back as cookie values or as a
 * Cookie header. Values arrive singly, from a map, from a JSON object, or by parsing Set-Cookie
 * style strings filtered to an allowed set of names. A later put under an existing name replaces
 * the earlier value.
 */
package com.dorrotro.android.client.fidoagentapi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionData {
    private HashMap<String, String> cookies = new HashMap<>();

    /**
     * Keeps the text before the first ';', e.g. "abc; Path=/" gives "abc"; with no ';' the whole
     * string is kept.
     */
    private static String stripCookieAttributes(String cookie) {
        int index = cookie.indexOf(";");
        index = index == -1 ? cookie.length() : index;
        return cookie.substring(0, index);
    }

    public String get(String key) {
        return cookies.get(key);
    }

    public String getCookieValue(String key) {
        return stripCookieAttributes(get(key));
    }

    public String getCookies() {
        StringBuilder cks = new StringBuilder();

        // HashMap iteration order is unspecified, so the order of pairs in the joined string can
        // differ between calls after changes.
        for (Map.Entry<String, String> ent : cookies.entrySet()) {
            if (cks.length() > 0) {
                cks.append("; ");
            }

            String value = stripCookieAttributes(ent.getValue());

            // Builds "name=value" pairs joined by "; ", e.g. {sid="abc; Path=/", t="1"} can give
            // "sid=abc; t=1".
            cks.append(ent.getKey()).append("=").append(value);
        }

        return cks.toString();
    }

    public Map<String, String> getMap() {
        // A fresh map is returned, so changes to it do not touch the stored cookies.
        Map<String, String> map = new HashMap<>();

        map.putAll(cookies);

        return map;
    }

    public void put(String key, String value) {
        cookies.put(key, value);
    }

    public void putAll(HashMap<String, String> data) {
        if (data != null) {
            cookies.putAll(data);
        }
    }

    public void putCookies(List<String> values, List<String> fields) {
        for (String clientCookie : values) {
            int index = clientCookie.indexOf(";");

            // A string that starts with ';' (index 0) is also kept whole, like one with no ';' at
            // all.
            if (index <= 0) {
                index = clientCookie.length();
            }

            clientCookie = clientCookie.substring(0, index);
            index = clientCookie.indexOf("=");

            // Needs an '=' that is not the last character: "sid=abc; Path=/" becomes "sid=abc",
            // giving key "sid" and value "abc", while "sid=" or a string with no '=' is skipped.
            if (index != -1 && index != clientCookie.length() - 1) {
                String key = clientCookie.substring(0, index);

                // Only names listed in fields are stored; others are silently dropped.
                if (fields.contains(key)) {
                    put(key, clientCookie.substring(clientCookie.indexOf("=") + 1, clientCookie.length()));
                }
            }
        }
    }

    public void putJsonObject(JSONObject jsonObject) throws JSONException {
        Iterator<String> iter = jsonObject.keys();

        while (iter.hasNext()) {
            final String key = iter.next();
            // Each key overwrites any value already stored under the same name.
            put(key, jsonObject.getString(key));
        }
    }

    public int size() {
        return cookies.size();
    }
}
