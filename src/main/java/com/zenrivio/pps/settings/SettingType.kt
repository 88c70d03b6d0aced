package com.zenrivio.pps.settings

/**
 * Scope of a setting: the user's account (all devices) or this device only.
 */
enum class SettingType {
    Account,
    Device
}
