package com.zenrivio.floating.state;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The hog apps the user stopped in this run of the app, each with the battery time (minutes) that
 * stopping it gave back; an app stopped again replaces its entry.
 */
public final class StopHistory {

    private static final StopHistory INSTANCE = new StopHistory();

    private final Map<String, Integer> stopped = new LinkedHashMap<String, Integer>();

    private StopHistory() {
    }

    public static StopHistory getInstance() {
        return INSTANCE;
    }

    public synchronized void addStoppedApp(String packageName, int extendMinutes) {
        if (packageName != null) {
            stopped.remove(packageName);
            stopped.put(packageName, extendMinutes);
        }
    }
}
