// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// The user's attributes, ids and events as handed to the SDK, kept in memory (nothing is sent: the
// campaign service is not rebuilt).
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEAnalyticsHelper {

    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    private final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private final List<String> events = new ArrayList<>();
    private volatile String uniqueId;
    private volatile String alias;
    private volatile AppStatus appStatus;

    private MoEAnalyticsHelper() {
    }

    public synchronized void setUserAttribute(Context context, Map<String, Object> attributes) {
        if (attributes != null) {
            userAttributes.putAll(attributes);
        }
    }

    public void setAppStatus(Context context, AppStatus status) {
        appStatus = status;
    }

    public void setUniqueId(Context context, String id) {
        uniqueId = id;
    }

    public void setAlias(Context context, String id) {
        alias = id;
    }

    public synchronized void trackEvent(Context context, String eventName, Properties properties) {
        events.add(eventName);
    }

    public synchronized Map<String, Object> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public String getUniqueId() {
        return alias != null ? alias : uniqueId;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }
}
