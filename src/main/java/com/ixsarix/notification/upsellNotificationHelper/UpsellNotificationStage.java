/*
 * Holds one upsell stage as Gson fills it from the stages JSON; the manager copies these values
 * into preferences each time a stage begins.
 */
package com.ixsarix.notification.upsellNotificationHelper;

/**
 * Helper class to fetch json data to be used for scheduling upsell notification
 */
public class UpsellNotificationStage {
    private long passive_days;
    /**
     * Divisor of stage_days that gives the stage's notification count, e.g. 10 / 3 gives 3; a zero
     * here leaves that count at 0.
     */
    private long day_interval;
    private String end_time;
    private long stage_days;
    private String start_time;

    public long getDaysInterval() {
        return day_interval;
    }

    public String getEndTime() {
        return end_time;
    }

    public long getPassiveDays() {
        return passive_days;
    }

    public long getStageDays() {
        return stage_days;
    }

    public String getStartTime() {
        return start_time;
    }

    @Override
    public String toString() {
        return "UpsellNotificationStage [passive_days=" + passive_days + ", day_interval=" + day_interval + ", stage_days="
                + stage_days + ", start_time=" + start_time + ", end_time=" + end_time + "]";
    }
}
