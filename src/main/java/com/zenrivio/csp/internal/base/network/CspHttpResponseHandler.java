/*
 * Reads single values out of a raw HTTP header map through static helpers that share no state.
 * Each public method first copies the map with lowercased keys so lookups match whatever case the
 * header names arrive in. It then picks out the content type, the ETag, the "csp-" prefixed
 * headers or the Cache-Control max-age. A null map or an absent header yields an empty string, an
 * empty map or -1.
 */
package com.zenrivio.csp.internal.base.network;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CspHttpResponseHandler {
    private static final String CACHE_CONTROL = "cache-control";
    private static final String CONTENT_TYPE = "content-type";
    private static final String CUSTOM_HEADER_PREFIX = "csp-";
    private static final String ETAG = "etag";
    private static final String MAX_AGE = "max-age=";
    private static final String TAG = CspHttpResponseHandler.class.getSimpleName();

    /**
     * This method converts all the keys of the given map's keys into lower cases.
     *
     * @param headers Map from which we need to convert keys into lowercases.
     * @return Map with all the keys as lowercase.
     */
    private static HashMap convertHeaderKeysToLowerCase(Map<String, List<String>> headers) {
        // Entries with a null key are skipped. If two keys differ only in case, whichever the
        // iteration reaches last overwrites the other, so the surviving value depends on the input
        // map's order.
        HashMap<String, List<String>> lowerCaseHeaders = new HashMap();
        if (headers == null || headers.size() == 0)
            return lowerCaseHeaders;

        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header != null && header.getKey() != null) {
                lowerCaseHeaders.put(header.getKey().toLowerCase(), header.getValue());
            }
        }
        return lowerCaseHeaders;
    }

    /**
     * This method extracts the value for the key "Content-Type" from the headers.
     *
     * @param headers Headers map.
     * @return String value for the key "Content-Type".
     * If the key is not present in headers, the method returns empty string.
     */
    public static String getContentType(Map<String, List<String>> headers) {
        if (headers != null) {
            HashMap<String, List<String>> lowerCaseHeaders = convertHeaderKeysToLowerCase(headers);
            if (lowerCaseHeaders.containsKey(CONTENT_TYPE)) {
                List<String> contentTypes = lowerCaseHeaders.get(CONTENT_TYPE);
                if (contentTypes != null && contentTypes.size() > 0) {
                    // Only the first value counts, trimmed of surrounding whitespace; a key
                    // present with a null or empty list also falls through to the empty string.
                    String contentType = contentTypes.get(0).trim();
                    return contentType;
                }
            }
        }
        return "";
    }

    /**
     * Collects every header whose lowercased name starts with "csp-", keyed by that lowercased
     * name, with its value list joined into one comma-separated string; a null input gives an
     * empty map.
     */
    public static HashMap<String, String> getCustomHeaders(Map<String, List<String>> headers) {
        HashMap<String, String> customHeaders = new HashMap();
        if(headers != null){
            HashMap<String, List<String>> lowerCaseHeaders = convertHeaderKeysToLowerCase(headers);
            Set<String> headerKeys = lowerCaseHeaders.keySet();
            for(String key : headerKeys){
                if(key != null
                        && key.startsWith(CUSTOM_HEADER_PREFIX)){
                    String strValue = StringUtils.ListToString(lowerCaseHeaders.get(key), ",");
                    customHeaders.put(key, strValue);
                }
            }
        }
        return customHeaders;
    }

    /**
     * Returns the first ETag value, trimmed, or an empty string when the map is null or has no
     * ETag entry.
     */
    public static String getEtag(Map<String, List<String>> headers){
        if (headers != null) {
            HashMap<String, List<String>> lowerCaseHeaders = convertHeaderKeysToLowerCase(headers);
            if(lowerCaseHeaders.containsKey(ETAG)){
                List<String> etagList = lowerCaseHeaders.get(ETAG);
                if (etagList != null && etagList.size() > 0) {
                    String etag = etagList.get(0).trim();
                    return etag;
                }
            }
        }
        return "";
    }

    /**
     * Scans the Cache-Control values in order and returns the seconds from the first one
     * containing "max-age=" whose split on "=" gives exactly two parts that parse as a long;
     * otherwise -1.
     */
    public static long getMaxAge(Map<String, List<String>> headers){
        if (headers != null) {
            HashMap<String, List<String>> lowerCaseHeaders = convertHeaderKeysToLowerCase(headers);
            if(lowerCaseHeaders.containsKey(CACHE_CONTROL)){
                List<String> cacheControlList = lowerCaseHeaders.get(CACHE_CONTROL);
                for(String cacheControlDirective : cacheControlList){
                    if(cacheControlDirective.toLowerCase().contains(MAX_AGE)){
                        // For example "public, max-age=3600" splits into two parts and yields
                        // 3600, while "max-age=60, s-maxage=30" splits into three parts and is
                        // skipped.
                        String maxAgeParts[] = cacheControlDirective.split("=");
                        if(maxAgeParts != null && maxAgeParts.length == 2) {
                            try {
                                long ttl = Long.valueOf(maxAgeParts[1]);
                                return ttl;
                            } catch (Exception e){
                                Tracer.d(TAG, "extractTTLFromResponseHeader - NumberFormatException occurred.");
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

}
