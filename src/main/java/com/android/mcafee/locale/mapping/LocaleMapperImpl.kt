package com.android.mcafee.locale.mapping

import com.zenrivio.android.debug.McLog
import java.util.Locale

/**
 * An implementation class for [LocaleMapper] interface
 *
 * Locales are mapped using a hardcoded table. Some language-country
 * combinations are mapped as they are, for example
 * "en-au" to "en-au", "en-nz" to "en-nz", "fr-ch" to "fr-ch", "en-ca" to "en-ca", "fr-ca" to "fr-ca"
 *
 */
internal class LocaleMapperImpl : LocaleMapper {

    /**
     * An implementation of [LocaleMapper.getMappedLocale] interface method
     * @param locale Input locale, e.g. "en-ca"
     * @return mapped locale according to supported-locales list.
     *
     * If the input locale is supported then it returns the same
     * If input locale is  not supported, then return the mapped locale, If the mapping locale  is also not available then returns the default locale (en-US)
     *
     */

    override fun getMappedLocale(locale: String): String {
        // Only the first two hyphen parts are used. "en-ca" gives en and ca, and "sr-latn-cs"
        // gives sr and latn.
        val lan = locale.split("-")

        var language = ""
        var country = ""

        // split always returns at least one element, so "" yields an empty language and country.
        if (lan.isNotEmpty()) {
            language = lan[0]
            country = if (lan.size > 1) {
                lan[1]
            } else {
                ""
            }
        }

        return getMappedLocale(language, country)
    }

    override fun getMappedLocale(lang: String, country: String): String {
        // Map keys are lowercase, so both parts are lowered before the lookup.
        val lowerLang = lang.lowercase(Locale.getDefault())
        val lowerCountry = country.lowercase(Locale.getDefault())
        return resolveLocale(lowerLang, lowerCountry)
    }

    /**
     * Implementation method that does the locale mapping logic
     */

    private fun resolveLocale(lang: String, country: String): String {
        // With no country the key is the bare language. "en" becomes "en", which maps to en-us.
        val localeKey = if (country.isNotEmpty()) {
            "$lang-$country"
        } else {
            lang
        }
        //Check if localeKey is supported
        var mappedLocale = if (SUPPORTED_LOCALE_MAP[localeKey].isNullOrEmpty()) {
            //If not supported then check for lang locale mapping i.e. language-Country --> lang
            SUPPORTED_LOCALE_MAP[lang] ?: ""
        } else {
            //if mapped then return mapped local as per hardcoded table
            SUPPORTED_LOCALE_MAP[localeKey] ?: ""
        }
        // A locale unknown by both key and language, for example "xx-yy", ends as en-us.
        if (mappedLocale.isEmpty()) {
            //If not mapped then return default locale as en-us
            mappedLocale = "en-us"
        }
        McLog.d(
            "LocaleMapperImpl", "Mapped locale $localeKey to $mappedLocale"
        )
        return mappedLocale
    }

    companion object {/**
     * Supported locales, keyed by language or language-country.
     * Locales that are not found fall back to en-us.
     *
     *  For a locale like English (Canada):
     *
     *  the language tag consists of two parts: the ISO 639 a two- or three-letter language code, for example, en for English
     *  the ISO 3166 alpha-2 country code, for example, CA for Canada
     *
     *  The hyphen is used here as a separator. Keys are lowercase.
     *
     */
            internal val SUPPORTED_LOCALE_MAP: Map<String, String> = mapOf(
                "ar" to "ar-ae",
                "cs" to "cs-cz",
                "da" to "da-dk",
                "de-ch" to "de-ch",
                "de" to "de-de",
                "en-gb" to "en-gb",
                "en-ca" to "en-ca",
                "en-au" to "en-au",
                "en-in" to "en-in",
                "en-my" to "en-my",
                "en-nz" to "en-nz",
                "en-sg" to "en-sg",
                "en" to "en-us",
                "es-ar" to "es-ar",
                "es-cl" to "es-cl",
                "es-co" to "es-co",
                "es-pe" to "es-pe",
                "es-mx" to "es-mx",
                "es" to "es-es",
                "fi" to "fi-fi",
                "fr-ch" to "fr-ch",
                "fr-ca" to "fr-ca",
                "fr" to "fr-fr",

                "he" to "he-il",
                "iw" to "he-il",      // iw is the legacy code for he

                "hr" to "hr-hr",
                "hu" to "hu-hu",
                "it" to "it-it",
                "ja" to "ja-jp",
                "ko" to "ko-kr",

                "no" to "nb-no",
                "nb" to "nb-no",      //   <- Bokmål

                "el" to "el-gr",      //   <- Greek
                "nl" to "nl-nl",
                "pl" to "pl-pl",

                "pt-br" to "pt-br",
                "pt" to "pt-pt",

                "ru" to "ru-ru",

                "sk" to "sk-sk",
                "sr" to "sr-latn-cs", //   <- Serbian
                "sv" to "sv-se",

                "tr" to "tr-tr",

                "zh-hk" to "zh-hk",
                "zh-tw" to "zh-tw",
                "zh" to "zh-cn",
            )
    }
}
