package com.zenrivio.fragment.toolkit;

/**
 * A preference page that sets up its screen (title and bindings) once its preferences are shown.
 */
public interface PreferenceScreenBinder {

    void bindPreferenceScreen();
}
