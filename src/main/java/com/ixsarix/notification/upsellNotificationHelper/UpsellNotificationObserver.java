package com.ixsarix.notification.upsellNotificationHelper;

/**
 * Told when the upsell notification is shown and when it is hidden again.
 */
public interface UpsellNotificationObserver {
    void onNotificationShown();

    void onNotificationHidden();
}
