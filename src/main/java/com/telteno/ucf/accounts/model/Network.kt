package com.telteno.ucf.accounts.model

/** A social network on which an account can be connected for monitoring. */
enum class Network(val value: String) {
    FACEBOOK("facebook"),
    INSTAGRAM("instagram"),
    TWITTER("twitter"),
    LINKEDIN("linkedin"),
    TIKTOK("tiktok"),
    SNAPCHAT("snapchat"),
    YOUTUBE("youtube");

    companion object {
        /** The network named [value], in any letter case, or null when it is not known. */
        fun fromValue(value: String): Network? = entries.firstOrNull { it.value == value.lowercase() }
    }
}
