package com.cybemex.engage;

import java.util.UUID;

/**
 * Contract for notifications shown by Engage SDK
 */
public interface InAppNotification {
    /**
     * Return the id of the notification.
     */
    String getId();

    /**
     * Return the user id of this notification.
     */
    UUID getUserId();

    /**
     * Return the notification type of this particular notification
     */
    Constants.Engage.InAppMessageType getType();

    /**
     * Show the notification.
     */
    void display();

    /**
     * Remove the notification from the display.
     */
    void dismiss(String action);

    /**
     * Collapse the notification.
     */
    boolean collapse(String action, boolean animate);
}
