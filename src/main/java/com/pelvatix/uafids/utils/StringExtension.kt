/*
 * Masks parts of a string with asterisks, and maps a platform-name prefix to a
 * SocialMediaPlatformType.
 */
package com.pelvatix.uafids.utils

import com.telteno.sdk.fssdk.SocialMediaPlatformType

/**
 * Keeps the first prefixIndex characters, e.g. "abcdef" with 2 gives "ab****"; equal length
 * returns unchanged, shorter throws IllegalArgumentException.
 */
fun String.cutStringWithPrefix(prefixIndex: Int): String {
    if (this.length == prefixIndex) {
        return this
    }
    require(this.length > prefixIndex) { "word has fewer than $prefixIndex characters!" }
    val chars = this.toCharArray()
    for (i in prefixIndex until this.length) {
        chars[i] = '*'
    }
    return String(chars)
}

/**
 * Keeps the last suffixIndex characters, e.g. "abcdef" with 2 gives "****ef"; same length rules as
 * above.
 */
fun String.cutStringWithSuffix(suffixIndex: Int): String {
    if (this.length == suffixIndex) {
        return this
    }
    require(this.length > suffixIndex) { "word has fewer than $suffixIndex characters!" }
    val chars = this.toCharArray()
    for (i in 0 until (this.length - suffixIndex)) {
        chars[i] = '*'
    }
    return String(chars)
}

/**
 * "abcdef" with 1 and 2 gives "a***ef"; overlapping ends leave nothing masked, and an index error
 * returns the original.
 */
fun String.cutStringWithPrefixAndSuffix(prefixIndex: Int, suffixIndex: Int): String {
    try {
        val chars = this.toCharArray()
        for (i in prefixIndex until (this.length - suffixIndex)) {
            chars[i] = '*'
        }
        return String(chars)
    } catch (ex: Exception) {
        return this
    }
}

/**
 * Case-sensitive prefix match; anything unmatched maps to Tiktok.
 */
fun String.convertToSocialMediaAccountType(): SocialMediaPlatformType {
    return when {
        this.startsWith("Facebook") -> SocialMediaPlatformType.Facebook
        this.startsWith("Instagram") -> SocialMediaPlatformType.Instagram
        this.startsWith("Twitter") -> SocialMediaPlatformType.Twitter
        this.startsWith("Linkedin") -> SocialMediaPlatformType.Linkedin
        this.startsWith("Youtube") -> SocialMediaPlatformType.Youtube
        this.startsWith("Snapchat") -> SocialMediaPlatformType.Snapchat
        else -> SocialMediaPlatformType.Tiktok
    }
}
