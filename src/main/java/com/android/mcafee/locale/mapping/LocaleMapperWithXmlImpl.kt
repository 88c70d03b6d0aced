package com.android.mcafee.locale.mapping

import com.android.mcafee.locale.mapping.parser.LangMap
import com.zenrivio.android.debug.McLog

/**
 * An implementation class for [LocaleMapper] interface
 *
 * This class uses xml file for driving current locale mapping
 *
 */
internal class LocaleMapperWithXmlImpl internal constructor(private val mLocaleMap: List<LangMap>) :
    LocaleMapper {

    /**
     * An implementation of [LocaleMapper.getMappedLocale] interface method
     * @param locale Input locale, e.g. "en-ca"
     * @return mapped locale according to the parsed xml mapping.
     *
     * If the input locale or its language is found in the mapping then the mapped
     * locale is returned, otherwise the default locale of the mapping.
     */

    override fun getMappedLocale(locale: String): String {
        val lan = locale.split("-")

        var language = ""
        var country = ""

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
        return resolveLocale(lang, country)
    }

    /**
     * Implementation method that does the actual locale mapping
     */
    private fun resolveLocale(lang: String, country: String): String {
        var defaultLocale = ""
        var mappedLocale = ""
        // With an empty country this becomes "en-", which matches no culture. Only the language
        // check below can then apply.
        val localeInput = "$lang-$country"
        // A direct match on culture or language stops the loop at once. Language-only matches keep
        // overwriting, so the last matching entry in list order wins.
        for (langMap in mLocaleMap) {
            //check direct match i.e. "en-ca", against culture or lang
            if (localeInput.equals(
                    langMap
                        .culture.culture, ignoreCase = true
                ) || localeInput.equals(
                    langMap
                        .culture.lang, ignoreCase = true
                )
            ) {
                // Break skips the default check for this and later entries. That is harmless
                // because mappedLocale is already non-empty.
                mappedLocale = langMap.mcAfeeCulture.culture.culture
                break
            }
            //In case of no direct match, lang locale is mapped.
            if (lang.equals(
                    langMap
                        .culture.lang, ignoreCase = true
                )
            ) {
                mappedLocale = langMap.mcAfeeCulture.culture.culture
            }

            //Remember the default locale while iterating
            if (langMap.isDefault) {
                defaultLocale = langMap.mcAfeeCulture.culture.culture
            }
        }

        McLog.d(
            TAG, "Locale Mapped from $lang-$country"
                    + " to $mappedLocale or Default: $defaultLocale"
        )
        //return mapped locale else default locale
        return if (mappedLocale.isNotEmpty()) mappedLocale else defaultLocale
    }

    companion object {
        private const val TAG = "LocaleMapperXmlImpl"
    }
}
