package com.zenrivio.AppPrivacy.config;

/**
 * Told when an App Privacy setting changes; {@link #KEY_OAS_STATUS} names the change of App
 * Privacy's protection (on/off).
 */
public interface ApConfigListener {

    String KEY_OAS_STATUS = "apconfig_oas_status";

    void onApConfigChanged(String key);
}
