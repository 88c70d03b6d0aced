package com.zenrivio.android.utils;

/**
 * Chooses objects: true for those that match.
 */
public interface Selector {
    boolean check(Object object);
}
