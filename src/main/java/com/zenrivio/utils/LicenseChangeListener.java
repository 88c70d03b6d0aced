package com.zenrivio.utils;

/**
 * Told when the app's licence changes (and, for the security scan entry screens, when the state
 * they show changes). The quarantine list takes it as a change observer: a licence change is one
 * change more.
 */
public interface LicenseChangeListener extends ChangeObserver {
    default void onLicenseChanged() {
        onChanged();
    }

    @Override
    default void onChanged() {
    }
}
