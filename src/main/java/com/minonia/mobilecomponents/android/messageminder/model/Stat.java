/*
 * Holds one statistics bucket: a count, a byte total and an int period, bound from JSON by Gson.
 * All three fields are primitives, so missing keys read as 0 rather than null.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

public class Stat {

    @SerializedName("bytes")
    private long bytes;

    @SerializedName("count")
    private long count;

    @SerializedName("period")
    private int period;

    public long getBytes() {
        return this.bytes;
    }

    public long getCount() {
        return this.count;
    }

    public int getPeriod() {
        return this.period;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
