/*
 * Holds the app key, a service URL built once at construction, and the optional initialization
 * settings. The constructors chain from fewer arguments to the three-argument form, which does all
 * the work. Only that form computes the URL. The nested InitializationSettings gathers the events
 * to register for, a settings map and an extra map. Only the extra map affects the URL.
 */
package com.dramelin.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dramelin.sdk.events.EventType;
import com.dramelin.sdk.utils.Utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

public class DramelinSDKConfig {
    private final String appKey;
    private final String url;
    private final InitializationSettings extraSettings;

    public DramelinSDKConfig(@NonNull String appKey) {
        this(appKey, (InitializationSettings) null);
    }

    public String getAppKey() {
        return appKey;
    }

    public InitializationSettings getExtraSettings() {
        return extraSettings;
    }

    public String getUrl() {
        return url;
    }

    public DramelinSDKConfig(@NonNull String appKey, @Nullable InitializationSettings settings) {
        // Without an explicit environment, this default base URL is used.
        this(appKey, "https://rn-ae-sdk-v3.mysoluto.com/", settings);
    }

    public DramelinSDKConfig(@NonNull String appKey, @NonNull String envUrl, @Nullable InitializationSettings settings) {
        this.appKey = appKey;

        Map<String, Object> extraSettingsMap = null;

        // An empty or missing extra map is passed to buildUrl as null. For example, settings built
        // with an empty HashMap give the same URL as passing no settings at all.
        if (null != settings && null != settings.extraSettingsMap && settings.extraSettingsMap.size() > 0) {
            extraSettingsMap = settings.extraSettingsMap;
        }

        url = Utils.buildUrl(envUrl, appKey, extraSettingsMap);
        // The whole settings object is kept even when its extra map was ignored for the URL, so
        // getExtraSettings can still return it.
        extraSettings = settings;
    }

    public static class InitializationSettings {
        private final HashSet<EventType> registerToEvents;
        private final Map<String, Object> settingsMap;
        private final Map<String, Object> extraSettingsMap;

        public InitializationSettings(@Nullable EventType[] registerToEvents) {
            this(registerToEvents, null, null);
        }

        public HashSet<EventType> getRegisterToEvents() {
            return registerToEvents;
        }

        public Map<String, Object> getSettingsMap() {
            return settingsMap;
        }

        public InitializationSettings(@Nullable EventType[] registerToEvents, @Nullable Map<String, Object> settingsMap) {
            this(registerToEvents, settingsMap, null);
        }

        public InitializationSettings(@Nullable EventType[] registerToEvents, @Nullable Map<String, Object> settingsMap, @Nullable Map<String, Object> extraSettingsMap) {
            // The set is always created, so getRegisterToEvents never returns null. A null array
            // leaves it empty, and repeated event types collapse into one entry.
            this.registerToEvents = new HashSet<>();

            if (registerToEvents != null) {
                Collections.addAll(this.registerToEvents, registerToEvents);
            }

            // Both maps are stored as given, without a copy.
            this.settingsMap = settingsMap;
            this.extraSettingsMap = extraSettingsMap;
        }
    }
}
