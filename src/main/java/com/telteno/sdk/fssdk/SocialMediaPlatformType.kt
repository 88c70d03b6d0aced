package com.telteno.sdk.fssdk

/**
 * The social media platforms that accounts can be monitored on. Unknown stands for a platform
 * this SDK version does not know.
 */
sealed class SocialMediaPlatformType {
    data object Facebook : SocialMediaPlatformType()
    data object Instagram : SocialMediaPlatformType()
    data object Twitter : SocialMediaPlatformType()
    data object Linkedin : SocialMediaPlatformType()
    data object Youtube : SocialMediaPlatformType()
    data object Snapchat : SocialMediaPlatformType()
    data object Tiktok : SocialMediaPlatformType()
    data object Unknown : SocialMediaPlatformType()
}
