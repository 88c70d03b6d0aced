/*
 * Pairs a platform name string with its social media link authentication status.
 */
package com.pelvatix.uafids.smm

data class UAFSocialMediaPlatformData(val platformName: String,val socialMediaLinkState: SocialMediaAuthenticationStatus)
