package com.zenrivio.utils;

/**
 * Told when the device locale changes.
 */
public interface LocaleChangedObserver {
    void onLocaleChanged();
}
