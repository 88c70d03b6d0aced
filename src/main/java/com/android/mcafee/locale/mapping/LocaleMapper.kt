package com.android.mcafee.locale.mapping

/**
 * Maps a device locale to one the app supports: a supported locale comes back as it is, another
 * one is mapped, and the default (en-US) is used when no mapping exists.
 */
interface LocaleMapper {

    /** The supported locale for a tag such as "en-ca". */
    fun getMappedLocale(locale: String): String

    /** The supported locale for a language and country pair. */
    fun getMappedLocale(lang: String, country: String): String
}
