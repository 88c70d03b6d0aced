/*
 * Opens HTTPS connections through the imported URLConnectionHandler and sets a User-Agent header
 * when one is given. It also keeps a lazily created shared instance.
 */
package com.telteno.ucf.network;

import android.text.TextUtils;

import com.instabug.apm.networkinterception.URLConnectionHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class HttpConnectionFactory {

    private static HttpConnectionFactory instance;

    public static HttpURLConnection openConnection(URL url, String userAgent)
    throws IOException {
        try {
            // The result is cast to HttpsURLConnection, so the URL must yield an HTTPS connection.
            // An IllegalArgumentException from opening is rethrown as an IOException, so callers
            // handle a single exception type.
            HttpsURLConnection connection = (HttpsURLConnection) URLConnectionHandler.openConnection(url);
            // TextUtils.isEmpty is true for both null and an empty string, so either one leaves
            // the default User-Agent in place.
            if (!TextUtils.isEmpty(userAgent)) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            return connection;
        } catch (IllegalArgumentException ex) {
            throw new IOException(ex.toString());
        }
    }

    /**
     * The method is synchronized, so concurrent first calls still create just one instance and
     * every later call returns that same object.
     */
    public static synchronized HttpConnectionFactory getInstance() {
        if (instance == null) {
            instance = new HttpConnectionFactory();
        }

        return instance;
    }
}
