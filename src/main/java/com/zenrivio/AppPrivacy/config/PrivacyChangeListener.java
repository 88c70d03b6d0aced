package com.zenrivio.AppPrivacy.config;

/**
 * Told when the privacy state of an app changed (a scan rated it, or it was removed).
 */
public interface PrivacyChangeListener {

    /** packageName: the app whose privacy state changed. */
    void onPrivacyChanged(String packageName);
}
