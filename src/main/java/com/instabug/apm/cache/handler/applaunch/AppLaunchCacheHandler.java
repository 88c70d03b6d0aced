/*
 * Declares storage operations for app launch records: inserting one under a string key and
 * returning a long, reading a session's launches, updating, trimming to a limit and removing.
 */
package com.instabug.apm.cache.handler.applaunch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.AppLaunchCacheModel;

import java.util.List;

public interface AppLaunchCacheHandler {
    long insertAppLaunch(String str, AppLaunchCacheModel appLaunchCacheModel);

    /**
     * May return null instead of a list.
     */
    @Nullable
    List<AppLaunchCacheModel> getAppLaunchesForSession(String str);

    void trimAppLaunchesToLimit(long j, String str);

    int trimAppLaunchesToLimit(String str, long j, String str2);

    void updateAppLaunch(AppLaunchCacheModel appLaunchCacheModel);

    void removeAppLaunches(@NonNull String sessionId);

    void removeAll();
}
