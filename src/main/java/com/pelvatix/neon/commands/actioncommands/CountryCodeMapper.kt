package com.pelvatix.neon.commands.actioncommands

import java.util.Locale

/**
 * Maps the country names that the document forms show (English names, e.g. "United States") to
 * their ISO 3166 two-letter codes.
 */
object CountryCodeMapper {

    private val codesByName: Map<String, String> by lazy {
        Locale.getISOCountries().associateBy { code ->
            Locale("", code).getDisplayCountry(Locale.US).lowercase(Locale.US)
        }
    }

    /** The code for a country name (case ignored), or null when the name is not known. */
    fun getCode(countryName: String?): String? {
        if (countryName.isNullOrBlank()) return null
        return codesByName[countryName.trim().lowercase(Locale.US)]
    }
}
