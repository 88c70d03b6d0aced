package com.zenrivio.csp.internal.base.telemetry;

import java.util.HashMap;

/**
 * One raw telemetry event: its name, type, timestamp and data map. The timestamp string decides
 * the aggregation bucket.
 */
public class CspTelemetryRawEvent {
    private String name;
    private String type;
    private String timestamp;
    private HashMap<String, String> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public HashMap<String, String> getData() {
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }

    public String getDataValue(String key) {
        if (data != null) {
            return data.get(key);
        }
        return null;
    }

    /** Creates the data map on first use, so data stays null until a value is set. */
    public void setMapData(String key, String value) {
        if (this.data == null) {
            this.data = new HashMap<String, String>();
        }
        this.data.put(key, value);
    }
}
