/*
 * Helpers for hashing an identifier pair and recursively merging JSON objects.
 */
package com.telteno.upstream;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/*package*/ final class UpstreamUtil {

    /**
     * Hashes the two strings concatenated, encoded in the platform default charset, into 64
     * lowercase hex characters; returns an empty string if SHA-256 is unavailable.
     */
    public static String sha256(String uuid, String package_hash) {
        String tempString = uuid + package_hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(tempString.getBytes());

            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                hexString.append(String.format(Locale.US, "%02x", 0xFF & aMessageDigest));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.error("Upstream.Util", e.toString());
            Logger.error("Upstream.Util", Log.getStackTraceString(e));
        }

        return "";
    }

    /**
     * Copies keys from from into to, recursing into nested objects; e.g. from {a:1,b:{c:2}} into
     * {a:5,b:{d:3}} yields {a:5,b:{d:3,c:2}} and true, and a:1 would win only with useLatest.
     * Returns true if any key was added or overwritten at any depth.
     */
    public static boolean merge(final JSONObject from, final JSONObject to, boolean useLatest)
            throws JSONException {
        final Iterator<?> keys = from.keys();
        boolean success = false;

        while (keys.hasNext()) {
            final String key = (String)keys.next();
            final Object value = from.get(key);

            if (!to.has(key)) {
                to.put(key, value);
                success = true;
            } else {
                if (value instanceof JSONObject) {
                    // Throws JSONException when to holds a non-object under a key whose from value
                    // is an object.
                    if (merge((JSONObject)value, to.getJSONObject(key), useLatest)) {
                        success = true;
                    }
                } else {
                    if (useLatest) {
                        to.put(key, value);
                        success = true;
                    }
                }
            }
        }

        return success;
    }
}
