package com.minonia.android.notification.actionservice;

import androidx.annotation.RestrictTo;

import java.util.LinkedHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A map which holds all services meant to handle the notification actions.
 * The action services are keyed by their id.
 */
@Singleton
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NotificationActionServices extends LinkedHashMap<Integer, NotificationActionService> {

    @Inject
    public NotificationActionServices() {
        super();
    }

    /**
     * Returns null when no service is registered under the id.
     */
    public NotificationActionService getService(int id) {
        return get(id);
    }

    /**
     * A second register under the same id replaces the earlier service.
     */
    public void register(int id, NotificationActionService notificationActionService) {
        put(id, notificationActionService);
    }

    public void unRegister(int id) {
        remove(id);
    }

    public void unRegisterAll() {
        clear();
    }
}
