package com.minonia.mobilecomponents.android.messageminder;

/**
 * Direction of a message as stored in {@code Message.getDirection()}; compared case-insensitively
 * with {@link #toString()}.
 */
public enum MessageDirection {
    IN,
    OUT
}
