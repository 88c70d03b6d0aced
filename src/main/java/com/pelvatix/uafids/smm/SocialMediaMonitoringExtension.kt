/*
 * Converts the platform type in both directions between the UAF model and the telteno SDK, pairing
 * each of the eight platforms, Unknown included, with its same-named counterpart.
 */
package com.pelvatix.uafids.smm

import com.telteno.sdk.fssdk.SocialMediaPlatformType

/**
 * Turns a UAF platform into the SDK value, so UAFSocialMediaPlatformType.Tiktok becomes
 * SocialMediaPlatformType.Tiktok; with no else branch, a new UAF platform stops compilation here
 * until it is mapped.
 */
fun UAFSocialMediaPlatformType.convertToTelteNoSocialMediaPlatformType(): SocialMediaPlatformType {
    return when (this) {
        UAFSocialMediaPlatformType.Facebook -> SocialMediaPlatformType.Facebook
        UAFSocialMediaPlatformType.Instagram -> SocialMediaPlatformType.Instagram
        UAFSocialMediaPlatformType.Twitter -> SocialMediaPlatformType.Twitter
        UAFSocialMediaPlatformType.Linkedin -> SocialMediaPlatformType.Linkedin
        UAFSocialMediaPlatformType.Youtube -> SocialMediaPlatformType.Youtube
        UAFSocialMediaPlatformType.Snapchat -> SocialMediaPlatformType.Snapchat
        UAFSocialMediaPlatformType.Tiktok -> SocialMediaPlatformType.Tiktok
        UAFSocialMediaPlatformType.Unknown -> SocialMediaPlatformType.Unknown
    }
}

/**
 * Inverse of convertToTelteNoSocialMediaPlatformType. The two must stay symmetric so that a round
 * trip returns the same platform. Both mappings have to be updated together when a platform is
 * added.
 */
fun SocialMediaPlatformType.convertToUAFSocialMediaMonitoringPlatformType() : UAFSocialMediaPlatformType {
    // Unknown maps to UAF Unknown instead of raising an error, so an SDK alert whose source is
    // Unknown still converts and keeps Unknown as its source.
    return when (this) {
        SocialMediaPlatformType.Facebook -> UAFSocialMediaPlatformType.Facebook
        SocialMediaPlatformType.Instagram -> UAFSocialMediaPlatformType.Instagram
        SocialMediaPlatformType.Twitter -> UAFSocialMediaPlatformType.Twitter
        SocialMediaPlatformType.Linkedin -> UAFSocialMediaPlatformType.Linkedin
        SocialMediaPlatformType.Youtube -> UAFSocialMediaPlatformType.Youtube
        SocialMediaPlatformType.Snapchat -> UAFSocialMediaPlatformType.Snapchat
        SocialMediaPlatformType.Tiktok -> UAFSocialMediaPlatformType.Tiktok
        SocialMediaPlatformType.Unknown -> UAFSocialMediaPlatformType.Unknown
    }
}
