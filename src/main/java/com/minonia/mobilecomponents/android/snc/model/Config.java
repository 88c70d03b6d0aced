package com.minonia.mobilecomponents.android.snc.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Values of the global configuration file that the XML parser fills node by node and that
 * ConfigMerger writes back to JSON. The defaults match the DV upload configuration.
 */
public class Config implements Serializable {

    private static final long serialVersionUID = 5154370981532279305L;

    @SerializedName("dvError2301MaxRetries")
    private int dvError2301MaxRetries = 3;

    @SerializedName("dvError2301RetryIntervalMilliSecs")
    private int dvError2301RetryIntervalMilliSecs = 10000;

    public int getDvError2301MaxRetries() {
        return dvError2301MaxRetries;
    }

    public void setDvError2301MaxRetries(int dvError2301MaxRetries) {
        this.dvError2301MaxRetries = dvError2301MaxRetries;
    }

    public int getDvError2301RetryIntervalMilliSecs() {
        return dvError2301RetryIntervalMilliSecs;
    }

    public void setDvError2301RetryIntervalMilliSecs(int dvError2301RetryIntervalMilliSecs) {
        this.dvError2301RetryIntervalMilliSecs = dvError2301RetryIntervalMilliSecs;
    }

    @NonNull
    @Override
    public String toString() {
        return "Config{dvError2301MaxRetries=" + dvError2301MaxRetries
                + ", dvError2301RetryIntervalMilliSecs=" + dvError2301RetryIntervalMilliSecs + '}';
    }
}
