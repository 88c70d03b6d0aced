package com.zenrivio.csp.internal.base.network;

import android.content.Context;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.SharedPrefUtils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of a persistent CookieStore for the CSP app. This stores cookies persistently
 * that were sent as an http response header.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String TAG = PersistentCookieStore.class.getSimpleName();
    private static final String KEY_NAME = "name";
    private static final String KEY_COMMENT = "comment";
    private static final String KEY_COMMENT_URL = "commentUrl";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_MAX_AGE = "maxAge";
    private static final String KEY_PATH = "path";
    private static final String KEY_PORT_LIST = "portList";
    private static final String KEY_VERSION = "version";
    private static final String KEY_SECURE = "secure";
    private static final String KEY_DISCARD = "discard";
    private static final String KEY_VALUE = "value";
    private static final String KEY_HTTP_ONLY = "httpOnly";
    private static final String SP_KEY_DELIMITER = "|";
    private JSONObject jsonCookies;
    private CookieStore cookieStore;
    private Context mContext;

    /**
     * Constructor
     * @param context Android context for shared preference file operation
     */
    public PersistentCookieStore(Context context){
        // The application context is kept so that holding this store does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
        cookieStore = new CookieManager().getCookieStore();

        jsonCookies = new JSONObject();
        // Saved cookies are reloaded here so the in-memory store starts with everything persisted
        // earlier.
        String jsonCookiesInPreference = SharedPrefUtils.getCookieStoreJson(context);
        if(!jsonCookiesInPreference.isEmpty()){
            try {
                jsonCookies = new JSONObject(jsonCookiesInPreference);
                fillCookiesFromPreference();
            } catch (JSONException e) {
                // If the saved JSON is unreadable, the store starts empty, and the next write
                // overwrites the bad value.
                Tracer.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Writes to the preference before the in-memory store, so a cookie is persisted even if the
     * in-memory add later fails.
     */
    @Override
    public void add(URI uri, HttpCookie cookie) {
        addCookieToPref(uri, cookie);
        cookieStore.add(uri, cookie);
    }

    /**
     * Adds the HttpCookie to the shared preference
     * @param uri URI that sent the cookie in response
     * @param cookie HttpCookie object
     */
    private void addCookieToPref(URI uri, HttpCookie cookie){
        JSONObject jsonCookie = new JSONObject();
        try {
            jsonCookie.put(KEY_NAME, cookie.getName());
            jsonCookie.put(KEY_VALUE, cookie.getValue());
            jsonCookie.put(KEY_COMMENT, cookie.getComment());
            jsonCookie.put(KEY_COMMENT_URL, cookie.getCommentURL());
            jsonCookie.put(KEY_DOMAIN, cookie.getDomain());
            jsonCookie.put(KEY_MAX_AGE, cookie.getMaxAge());
            jsonCookie.put(KEY_PATH, cookie.getPath());
            jsonCookie.put(KEY_PORT_LIST, cookie.getPortlist());
            jsonCookie.put(KEY_VERSION, cookie.getVersion());
            jsonCookie.put(KEY_SECURE, cookie.getSecure());
            jsonCookie.put(KEY_DISCARD, cookie.getDiscard());
            jsonCookie.put(KEY_HTTP_ONLY, getHttpOnly(cookie));

            // The key holds only the host and the cookie name, so cookies with the same name but
            // different paths on one host overwrite each other in the preference.
            String cookieKey = getJsonKeyForCookie(uri, cookie);
            jsonCookies.put(cookieKey, jsonCookie);
            // The whole JSON is rewritten on every add, so the cost grows with the number of
            // stored cookies.
            updatePreference();
        } catch (JSONException | NoSuchFieldException e) {
            Tracer.e(TAG, e.getMessage());
        }
    }

    /**
     * Adds all the HttpCookie objects from the preference to the in-memory CookieStore
     */
    private void fillCookiesFromPreference() {
        Iterator<String> keys = jsonCookies.keys();
        while(keys.hasNext()){
            String key = keys.next();
            try {
                String[] parts = key.split("\\"+ SP_KEY_DELIMITER, 2);
                URI uri = new URI(parts[0]);

                JSONObject jsonCookie = jsonCookies.getJSONObject(key);
                // A missing name throws, and the catch below skips only that entry while the rest
                // keep loading.
                HttpCookie httpCookie = new HttpCookie(jsonCookie.getString(KEY_NAME), jsonCookie.optString(KEY_VALUE));
                httpCookie.setComment(jsonCookie.optString(KEY_COMMENT));
                httpCookie.setCommentURL(jsonCookie.optString(KEY_COMMENT_URL));
                httpCookie.setDomain(jsonCookie.optString(KEY_DOMAIN));
                // optLong returns 0 when maxAge is absent, and the in-memory store may treat a
                // zero max age as already expired.
                httpCookie.setMaxAge(jsonCookie.optLong(KEY_MAX_AGE));
                httpCookie.setPath(jsonCookie.optString(KEY_PATH));
                httpCookie.setPortlist(jsonCookie.optString(KEY_PORT_LIST));
                httpCookie.setVersion(jsonCookie.optInt(KEY_VERSION));
                httpCookie.setSecure(jsonCookie.optBoolean(KEY_SECURE));
                httpCookie.setDiscard(jsonCookie.optBoolean(KEY_DISCARD));
                setHttpOnly(httpCookie, jsonCookie.optBoolean(KEY_HTTP_ONLY));

                cookieStore.add(uri, httpCookie);
            } catch (Exception e){
                Tracer.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Gets the HttpOnly attribute for the cookie.
     * @param cookie HttpCookie to be processed.
     * @return HttpOnly value
     */
    private boolean getHttpOnly(HttpCookie cookie) throws NoSuchFieldException {
        return cookie.isHttpOnly();
    }

    /**
     * Forms a Json key by concatenating the scheme, host part of URI and cookie name.
     * @param uri URI that sent the cookie in response
     * @param cookie HttpCookie object
     * @return String key of json object
     */
    private static String getJsonKeyForCookie(URI uri, HttpCookie cookie){
        // key format: http://<host>|<cookie name>
        try {
            // The scheme is always set to http, so cookies received over https map to the same
            // key.
            URI baseUri = new URI("http", uri.getHost(), null, null, null);
            return baseUri.toString()+ SP_KEY_DELIMITER +cookie.getName();
        } catch (Exception e) {
            Tracer.e(TAG, e.getMessage());
        }
        // An empty key is returned when the URI cannot be built, so every such cookie shares that
        // one entry.
        return "";
    }

    /**
     * Gets the list of HttpCookie objects for a passed URI object
     * @param uri URI to get the list of cookies for
     * @return Returns immutable list of cookies from the cookie store for the URI.
     */
    @Override
    public List<HttpCookie> get(URI uri) {
        return cookieStore.get(uri);
    }

    /**
     * Gets all the cookies in the store.
     * @return Returns the list of all HttpCookie objects.
     */
    @Override
    public List<HttpCookie> getCookies() {
        return cookieStore.getCookies();
    }

    /**
     * Gets the list of all uris persisted in the store.
     * @return Returns the list of all URI objects persisted in the cookie store.
     */
    @Override
    public List<URI> getURIs() {
        return cookieStore.getURIs();
    }

    /**
     * Removes the cookie from the store for the URI and HttpCookie provided.
     * @param uri URI passed for the cookie.
     * @param cookie HttpCookie object associated with uri in the cookie store.
     * @return true for success, false for failure
     */
    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The key is derived as in addCookieToPref, so removal from the preference matches by host
        // and name, not by path.
        removeCookieFromPref(uri, cookie);
        return cookieStore.remove(uri, cookie);
    }

    /**
     * Removes all cookies from the preference and the in-memory store.
     * @return result of clearing the in-memory store
     */
    @Override
    public boolean removeAll() {
        // Replaces the JSON and rewrites the preference before clearing memory, so nothing reloads
        // on the next start.
        jsonCookies = new JSONObject();
        updatePreference();
        return cookieStore.removeAll();
    }

    private void removeCookieFromPref(URI uri, HttpCookie cookie) {
        String key = getJsonKeyForCookie(uri, cookie);
        jsonCookies.remove(key);
        updatePreference();
    }

    private void setHttpOnly(HttpCookie cookie, boolean httpOnly){
        cookie.setHttpOnly(httpOnly);
    }

    private void updatePreference(){
        SharedPrefUtils.updateCookieStoreInPreference(mContext, jsonCookies.toString());
    }
}
