/*
 * Enumerates social platforms; each displayName doubles as the toString output and the lookup key.
 */
package com.pelvatix.uafids.smm

enum class UAFSocialMediaPlatformType(val displayName: String) {
    Facebook("Facebook"),
    Instagram("Instagram"),
    Twitter("X"),
    Linkedin("LinkedIn"),
    Youtube("Youtube"),
    Snapchat("Snapchat"),
    Tiktok("Tiktok"),
    Unknown("Unknown");

    override fun toString(): String = displayName

    companion object {
        /**
         * Matches on displayName, so "X" gives Twitter; a string with no match throws
         * NoSuchElementException.
         */
        fun getEnum(value: String) = values().first { it.displayName == value }
    }
}
