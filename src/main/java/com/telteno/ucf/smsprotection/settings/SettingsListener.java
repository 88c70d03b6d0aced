package com.telteno.ucf.smsprotection.settings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The SettingsListener interface is used to deliver notifications about changes in feature
 * related settings.
 */
public interface SettingsListener {
    /**
     * Called when a feature related setting changes.
     *
     * @param featureCode A unique feature code.
     */
    void onSettingChanged(@NotNull String featureCode, @Nullable Boolean usageKey,
                          @Nullable Boolean isActivated, boolean isUnsupported);
}
