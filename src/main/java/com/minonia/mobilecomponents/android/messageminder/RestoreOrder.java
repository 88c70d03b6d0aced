package com.minonia.mobilecomponents.android.messageminder;

/**
 * Order in which the message list is requested from the server; {@link #getOrderString()} is the
 * value of the list request's "order" query parameter.
 */
public enum RestoreOrder {
    OLDEST_FIRST,
    NEWEST_FIRST;

    public String getOrderString() {
        return name();
    }
}
