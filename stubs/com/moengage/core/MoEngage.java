// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// The SDK instance of an app id with its configuration; initialiseDefaultInstance makes it the one in use.
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.DataSyncConfig;
import com.moengage.core.config.GeofenceConfig;
import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.config.TrackingOptOutConfig;

public class MoEngage {

    private static volatile MoEngage defaultInstance;

    private final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        defaultInstance = moEngage;
    }

    public static MoEngage getDefaultInstance() {
        return defaultInstance;
    }

    public String getAppId() {
        return builder.appId;
    }

    public Application getApplication() {
        return builder.application;
    }

    public static class Builder {
        final Application application;
        final String appId;
        NotificationConfig notificationConfig;
        LogConfig logConfig;
        DataSyncConfig dataSyncConfig;
        GeofenceConfig geofenceConfig;
        TrackingOptOutConfig trackingOptOutConfig;

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        public Builder configureLogs(LogConfig config) {
            this.logConfig = config;
            return this;
        }

        public Builder configureDataSync(DataSyncConfig config) {
            this.dataSyncConfig = config;
            return this;
        }

        public Builder configureGeofence(GeofenceConfig config) {
            this.geofenceConfig = config;
            return this;
        }

        public Builder configureTrackingOptOut(TrackingOptOutConfig config) {
            this.trackingOptOutConfig = config;
            return this;
        }

        public MoEngage build() {
            return new MoEngage(this);
        }
    }
}
