package com.zenrivio.verizon.analytics;

/**
 * Type of notification with its numeric code.
 */
public enum NotificationType {
    GRACE_PERIOD(100);

    private int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
