package com.pelvatix.uafids.smm

/**
 * Represents a platform type for which content is monitored.
 *
 * @param platformType Platform type from [UAFSocialMediaPlatformType]. For example, Facebook,
 * Twitter, and so on.
 * @param platformName Associated name. For example, if Facebook, the user's Facebook ID.
 */
data class SocialMediaMonitoringMappedPlatformsItem (
    public val platformType: UAFSocialMediaPlatformType,
    public val platformName: String
)
