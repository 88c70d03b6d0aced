/*
 * Downloads a whole cache of URL results in one GET and replaces the CacheStore contents with it.
 * updateUrlEvergreen sends the request through the inherited execute and passes the body to
 * parseResponse. It clears and refills the store only after a non-empty result list has been
 * parsed, so a failed download or parse leaves the existing entries in place.
 */
package com.zenrivio.android.heron;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HtiCache extends HtiBaseClient {
    private static final String TAG = "HtiCache";
    private static final String CACHE_EVERGREEN = "url-evergreen";

    public static class CacheResponse {
        final ArrayList<HtiResult> results;
        final long ttl;

        public CacheResponse(@NonNull ArrayList<HtiResult> results, long ttl) {
            this.results = results;
            this.ttl = ttl;
        }
    }

    public static final long ERROR_UNEXPECTED = -1;

    public HtiCache(@NonNull Context context, @NonNull HtiConfig htiConfig) {
        super(context, htiConfig);
    }

    /**
     * Returns null when cacheid differs, or when cacheid, content, ttl or any entry's url is
     * missing or of the wrong type, because the JSON getters throw and the catch turns that into
     * null; one bad entry discards the whole response.
     */
    private CacheResponse parseResponse(final String body) {
        final ArrayList<HtiResult> results = new ArrayList<>();
        long ttl;
        try {
            final JSONObject jsonObject = new JSONObject(body);
            final String cacheId = jsonObject.getString("cacheid");
            if (!CACHE_EVERGREEN.equals(cacheId)) {
                McLog.INSTANCE.e(TAG, "cacheid not matched, " + cacheId);
                return null;
            } 
            final JSONArray content = jsonObject.getJSONArray("content");
            ttl = jsonObject.getLong("ttl");
            for (int i = 0; i < content.length(); ++i) {
                final JSONObject urlObject = content.getJSONObject(i);
                final String url = urlObject.getString("url");
                // set ttl, if needed
                if (!urlObject.has("ttl")) {
                    // Example: with a top-level ttl of 3600, an entry holding only url gains ttl
                    // 3600, while an entry with ttl 60 keeps 60.
                    urlObject.put("ttl", ttl);
                }
                results.add(new JsonResult(url, urlObject));
            }
        } catch (Exception jse) {
            McLog.INSTANCE.e(TAG, "failed to parse response", jse);
            return null;
        }
        return new CacheResponse(results, ttl);
    }

    /**
     * @return ttl, or ERROR_UNEXPECTED
     */
    public long updateUrlEvergreen() {
        final String path = "/network/v1/cache/" + CACHE_EVERGREEN;
        final String method = "GET";
        final String responseBody = execute(path, method, null);
        if (TextUtils.isEmpty(responseBody)) {
            return ERROR_UNEXPECTED;
        }
        McLog.INSTANCE.d(TAG, "response body: " + responseBody);
        final CacheResponse cacheResponse = parseResponse(responseBody);
        if ((cacheResponse == null) || cacheResponse.results.isEmpty()) {
            return ERROR_UNEXPECTED;
        }
        // Reached only once parsing gave at least one entry; an empty content array returns above
        // and keeps the old cache.
        CacheStore.clear();
        for (HtiResult result : cacheResponse.results) {
            CacheStore.store(result);
        }
        return cacheResponse.ttl;
    }
}
