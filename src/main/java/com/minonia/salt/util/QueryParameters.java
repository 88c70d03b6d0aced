/*
 * Each constant pairs a link parameter with the short key the media server expects, and the static
 * add methods write those keys into a caller-owned map through the shared put helper, which
 * converts values with String.valueOf.
 */
package com.minonia.salt.util;

import java.util.Map;

/**
 * Query parameters of media server links, and helpers that put them into a link's parameter map.
 * A null value removes nothing and adds nothing.
 */
public enum QueryParameters {
    ACCESS_TOKEN("access_token"),
    AUTO_ROTATION("autorotate"),
    CROP_X("x"),
    CROP_Y("y"),
    CROP_WIDTH("cw"),
    CROP_HEIGHT("ch"),
    FEATURE_CODE("featurecode"),
    IGNORE_PIVOT("ignorepivot"),
    WIDTH("tw"),
    HEIGHT("th"),
    STRICT("strict");

    private final String name;

    QueryParameters(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A null map is also ignored; a non-null value under a key already present replaces the
     * earlier value.
     */
    private static void put(Map<String, String> parameters, QueryParameters parameter, Object value) {
        if (parameters != null && value != null) {
            parameters.put(parameter.getName(), String.valueOf(value));
        }
    }

    public static void addAccessToken(Map<String, String> parameters, String accessToken) {
        put(parameters, ACCESS_TOKEN, accessToken);
    }

    public static void addAutoRotation(Map<String, String> parameters, Boolean autoRotation) {
        put(parameters, AUTO_ROTATION, autoRotation);
    }

    /**
     * The four crop values are checked one by one, so passing only x and y adds just those two
     * keys.
     */
    public static void addCroppedImage(Map<String, String> parameters, String x, String y,
            String width, String height) {
        put(parameters, CROP_X, x);
        put(parameters, CROP_Y, y);
        put(parameters, CROP_WIDTH, width);
        put(parameters, CROP_HEIGHT, height);
    }

    public static void addFeatureCode(Map<String, String> parameters, String featureCode) {
        put(parameters, FEATURE_CODE, featureCode);
    }

    public static void addIgnorePivot(Map<String, String> parameters, Boolean ignorePivot) {
        put(parameters, IGNORE_PIVOT, ignorePivot);
    }

    /**
     * For width 300 and height 200 the map gains tw=300 and th=200; a null height adds only tw.
     */
    public static void addSize(Map<String, String> parameters, Integer width, Integer height) {
        put(parameters, WIDTH, width);
        put(parameters, HEIGHT, height);
    }

    public static void addStrict(Map<String, String> parameters, Boolean strict) {
        put(parameters, STRICT, strict);
    }
}
