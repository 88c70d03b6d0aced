package com.zenrivio.utils;

/**
 * Told that something it observes changed.
 */
public interface ChangeObserver {
    void onChanged();
}
