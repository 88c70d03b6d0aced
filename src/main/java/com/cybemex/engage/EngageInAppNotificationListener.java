package com.cybemex.engage;

/**
 * Callback for actions on in app notifications.
 */
public interface EngageInAppNotificationListener {
    /**
     * Called with the action triggered on an in app notification.
     * @param notificationAction action triggered.
     */
    boolean onReceive(EngageNotificationAction notificationAction);
}
