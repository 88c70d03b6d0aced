/*
 * Wraps a Properties object as a fluent set of event attributes. Each put method adds one key and
 * value and returns this for chaining, and getParams hands back the collected Properties as an
 * Object.
 */
package com.zenrivio.bp.messaging;

import android.location.Location;

import com.moengage.core.Properties;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Structure to hold Tracking parameters
 */
public class TrackParams {

    /**
     * Created in the constructor and never replaced, so every put on one TrackParams adds to the
     * same Properties instance.
     */
    private Properties properties;


    public TrackParams() {
        properties = new Properties();
    }

    /**
     * Typed as Object, so callers must cast to Properties. The field itself is returned, so puts
     * made afterwards are visible through the returned reference.
     */
    public Object getParams() {
        return properties;
    }

    public TrackParams putBoolean(String key, boolean value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putDate(String key, Date value) {
        properties.addAttribute(key, value);
        return this;
    }

    /**
     * Uses addDateEpoch instead of addAttribute, so the long is added as an epoch-milliseconds
     * date rather than as the plain number that putLong would add.
     */
    public TrackParams putDateMillis(String key, long value) {
        properties.addDateEpoch(key, value);
        return this;
    }

    public TrackParams putDouble(String key, double value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putFloat(String key, float value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putInt(String key, int value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putJsonArray(String key, JSONArray value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putJsonObject(String key, JSONObject value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putLocation(String key, Location value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putLong(String key, long value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putString(String key, String value) {
        properties.addAttribute(key, value);
        return this;
    }

    public TrackParams putDate(String key, String value, String timestamp) {
        properties.addDateIso(key, value);
        return this;
    }
}
