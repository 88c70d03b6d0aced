package com.zenrivio.remaintimelib.battery;

/**
 * One battery reading: level out of scale, plug state, charge status (BatteryManager values) and
 * the elapsed-realtime timestamp at which it was read.
 */
public class BatteryStatus {
    private int level = -1;
    private int scale = -1;
    private int plugged = -1;
    private int status;
    private long timestamp;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getPlugged() {
        return plugged;
    }

    public void setPlugged(int plugged) {
        this.plugged = plugged;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The level in percent, or -1 when level or scale is unknown. */
    public int getPercentage() {
        if (level < 0 || scale <= 0) {
            return -1;
        }
        return level * 100 / scale;
    }

    /** Whether a charger is plugged in. */
    public boolean isPlugged() {
        return plugged > 0;
    }
}
