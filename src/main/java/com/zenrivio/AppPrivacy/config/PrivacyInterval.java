package com.zenrivio.AppPrivacy.config;

/**
 * When the scheduled app privacy scan runs: interval (1 = daily, 2 = weekly), the week day
 * (1..7, used by the weekly interval) and the start time in seconds after midnight.
 */
public class PrivacyInterval {

    public int interval;
    public int weekDay;
    public int startTime;

    public PrivacyInterval(int interval, int weekDay, int startTime) {
        this.interval = interval;
        this.weekDay = weekDay;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "PrivacyInterval[interval=" + interval + ", weekDay=" + weekDay + ", startTime=" + startTime + "]";
    }
}
