/*
 * Looks up one URL's result, first in CacheStore when asked, otherwise through a GET to the query
 * service. It never returns null: network and parse failures come back as ErrorResult objects
 * keyed by the requested URL.
 */
package com.zenrivio.android.heron;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class HtiQuery extends HtiBaseClient {
    private static final String TAG = "HtiQuery";

    public HtiQuery(@NonNull Context context, @NonNull HtiConfig htiConfig) {
        super(context, htiConfig);
    }

    public static void cacheResult(HtiResult result) {
        if (!CacheStore.insert(result)) {
            McLog.INSTANCE.d(TAG, "cache not inserted");
        }
    }

    /**
     * An exception from JSON parsing becomes an ErrorResult carrying the exception message instead
     * of propagating.
     */
    private HtiResult parseResponse(String requestUrl, final String body) {
        try {
            final JSONObject jsonObject = new JSONObject(body);
            return new JsonResult(requestUrl, jsonObject);
        } catch (Exception jse) {
            McLog.INSTANCE.e(TAG, "failed to parse response", jse);
            return new ErrorResult(requestUrl, jse.getMessage());
        }
    }

    public HtiResult retrieveUrl(String url, boolean cache) {
        if (cache) {
            final HtiResult cached = CacheStore.get(url);
            if (cached != null) {
                return cached;
            }
        }
        // The trimmed URL is encoded as URL-safe Base64 without line breaks so it fits in one path
        // segment; the cache lookup above uses the untrimmed string.
        final String base64Url = Base64.encodeToString(url.trim().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        final String path = "/network/v1/query/url/" + base64Url;
        final String method = "GET";
        final String responseBody = execute(path, method, null);
        if (TextUtils.isEmpty(responseBody)) {
            return new ErrorResult(url, "failed to get query response");
        }
        McLog.INSTANCE.d(TAG, "response body: " + responseBody);
        // parseResponse never returns null, so both a JsonResult and a parse-failure ErrorResult
        // go to cacheResult below; an empty body returned earlier and is never cached.
        final HtiResult result = parseResponse(url, responseBody);
        // store the result in the cache off the calling thread
        new Thread(() -> cacheResult(result)).start();
        return result;
    }

}
