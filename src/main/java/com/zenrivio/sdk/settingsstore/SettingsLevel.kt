package com.zenrivio.sdk.settingsstore

/**
 * Level a setting belongs to: the account, the device or the member.
 */
enum class SettingsLevel {
    /**
     * Reordering these changes their ordinals, which matters if any stored value relies on
     * position.
     */
    ACCOUNT, DEVICE, MEMBER
}
