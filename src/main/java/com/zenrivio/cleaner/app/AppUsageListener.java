package com.zenrivio.cleaner.app;

import java.util.List;

/** Told by AppUsageManager when apps are installed or removed. */
public interface AppUsageListener {
    void onAppsAdded(List<AppUsageInfo2> infos);

    void onAppsRemoved(List<String> packageNames);
}
