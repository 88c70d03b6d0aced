/*
 * Holds the default session replay settings as fixed pairs, each joining a string settings key to
 * its fallback value. The pairs are built once in the static initializer, and the single instance
 * hands them out through getters. Every call returns the same Pair object, so callers share these
 * values and read both the key and the default from one place.
 */
package com.instabug.library.sessionreplay;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class SessionReplayDefaults {

    /**
     * This is the only boolean entry that defaults to false. Every other boolean flag here
     * defaults to true.
     */
    private static final Pair enabled;
    private static final Pair network;
    private static final Pair networkLimit;
    private static final Pair instabugLog;
    private static final Pair instabugLogLimit;
    private static final Pair userSteps;
    private static final Pair screenshots;
    private static final Pair screenshotsCompression;
    private static final Pair maxSdkMb;
    private static final Pair maxLogs;
    private static final Pair samplingRate;
    private static final Pair maxSessionMb;
    private static final Pair maxSessionScreenshotsMb;
    private static final Pair monitoringAvailable;
    private static final Pair sessionLink;
    private static final Pair callbackEnabled;

    /**
     * Sole instance. The private constructor stops other code from creating more.
     */
    public static final SessionReplayDefaults instance = new SessionReplayDefaults();


    static {
        // Value types differ by key. Flags hold Boolean; networkLimit, instabugLogLimit, maxLogs
        // and samplingRate hold Integer; the compression and megabyte entries hold Float;
        // sessionLink holds a String. Readers must cast to the matching type, because a Float
        // default such as 50F will not cast to Integer.
        enabled = TuplesKt.to("session_replay_enabled", Boolean.FALSE);
        network = TuplesKt.to("session_replay_network", Boolean.TRUE);
        networkLimit = TuplesKt.to("session_replay_network_limit", 10240);
        instabugLog = TuplesKt.to("session_replay_instabug_log", Boolean.TRUE);
        instabugLogLimit = TuplesKt.to("session_replay_instabug_log_limit", 500);
        userSteps = TuplesKt.to("session_replay_user_steps", Boolean.TRUE);
        screenshots = TuplesKt.to("session_replay_screenshots", Boolean.TRUE);
        // Stored as the Float fraction 0.25, not as an integer percentage.
        screenshotsCompression = TuplesKt.to("session_replay_screenshots_compression", 0.25F);
        maxSdkMb = TuplesKt.to("session_replay_max_sdk_mb", 50F);
        maxLogs = TuplesKt.to("session_replay_max_logs", 500);
        samplingRate = TuplesKt.to("session_replay_sampling_rate", 30);
        maxSessionMb = TuplesKt.to("session_replay_max_session_mb", 15F);
        maxSessionScreenshotsMb = TuplesKt.to("session_replay_max_session_screenshots_mb", 2F);
        monitoringAvailable = TuplesKt.to("session_replay_monitoring_available", Boolean.TRUE);
        // This key uses the prefix sr_ instead of session_replay_, so lookups must match it
        // exactly.
        sessionLink = TuplesKt.to("sr_session_link", "broken_link");
        callbackEnabled = TuplesKt.to("session_replay_callback_enabled", Boolean.TRUE);
    }

    private SessionReplayDefaults() {
    }

    public Pair getCallbackEnabled() {
        return callbackEnabled;
    }

    public Pair getInstabugLogLimit() {
        return instabugLogLimit;
    }

    public Pair getMaxSessionScreenshotsMb() {
        return maxSessionScreenshotsMb;
    }

    public Pair getMaxSessionMb() {
        return maxSessionMb;
    }

    public Pair getMonitoringAvailable() {
        return monitoringAvailable;
    }

    public Pair getNetworkLimit() {
        return networkLimit;
    }

    public Pair getScreenshotsCompression() {
        return screenshotsCompression;
    }

    public Pair getScreenshots() {
        return screenshots;
    }

    public Pair getSessionLink() {
        return sessionLink;
    }

    public Pair getEnabled() {
        return enabled;
    }

    public Pair getInstabugLog() {
        return instabugLog;
    }

    public Pair getMaxLogs() {
        return maxLogs;
    }

    public Pair getMaxSdkMb() {
        return maxSdkMb;
    }

    public Pair getNetwork() {
        return network;
    }

    public Pair getSamplingRate() {
        return samplingRate;
    }

    public Pair getUserSteps() {
        return userSteps;
    }
}
