/*
 * Plain holder for a logging on/off flag and three numeric limits, exposed only through getters;
 * no code here assigns the fields, so a new instance reports false and zeros.
 */
package com.ixsarix.utils.logging;

public class LoggingConfig {

    private boolean enable_feature;
    private long clicks;
    private long clicks_span;
    private long logging_duration;


    public  long getClicksTimeSpan() {
        return clicks_span;
    }

    public long getLoggingDuration() {
        return logging_duration;
    }

    public long getNumberOfClicks() {
        return clicks;
    }

    public boolean isLoggingEnabled() {
        return enable_feature;
    }

    @Override
    public String toString() {
        // Uses the raw field names rather than the getter names, so a fresh instance prints
        // enable_feature=false, clicks=0, clicks_span=0, logging_duration=0.
        return "LoggingConfig [enable_feature=" + enable_feature + ", clicks=" + clicks + ", clicks_span="
                + clicks_span + ", logging_duration=" + logging_duration + "]";
    }
}
