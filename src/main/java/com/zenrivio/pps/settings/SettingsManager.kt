/*
 * Contract for applying, saving, removing and syncing settings by SettingType and feature, plus
 * member-level reads and writes that take an auth token.
 */
package com.zenrivio.pps.settings

interface SettingsManager {
    fun applySettings(type: SettingType, feature: String, key: String, value: String)
    fun saveSettings(type: SettingType, feature: String, key: String, value: String)
    fun removeSettings(feature: String, key: String, value: String)
    fun syncSettings(type: SettingType)
    /**
     * Takes the same arguments as applySettings plus an otpCode; ApplySettingsAccountAction fills
     * that code from the event's otp_code entry.
     */
    fun applyAccountSettingsUsingToken(
        type: SettingType,
        feature: String,
        key: String,
        value: String,
        otpCode: String
    )
    fun saveDeviceSettings(feature: String, key: String, value: String)
    fun getMemberSettings(memberId: String, appId: String, feature: String, token: String)
    fun saveMemberSettings(
        memberId: String,
        email: String,
        emailEnalbed: Boolean,
        pushEnabled: Boolean,
        feature: String,
        token: String
    )
}
