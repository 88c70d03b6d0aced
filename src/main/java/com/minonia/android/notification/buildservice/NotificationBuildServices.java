package com.minonia.android.notification.buildservice;

import androidx.annotation.RestrictTo;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A map which holds all services meant to handle the notification building.
 * The build services are grouped by their notification id.
 */
@Singleton
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationBuildServices extends LinkedHashMap<Integer, NotificationBuildService> {

    @Inject
    public NotificationBuildServices() {
        super();
    }

    /**
     * Returns null when no service is registered under the id.
     */
    public NotificationBuildService getService(int id) {
        return get(id);
    }

    /**
     * A second register under the same id replaces the earlier service.
     */
    public void register(int id, NotificationBuildService notificationBuildService) {
        put(id, notificationBuildService);
    }

    public void unRegister(int id) {
        remove(id);
    }

    public void unRegisterAll() {
        clear();
    }
}
