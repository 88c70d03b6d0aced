/*
 * Turns field evidence into field type names through three independent lookups: a fixed map from
 * computed autofill hints, an ordered fallback map for plain autocomplete hints, and ordered regex
 * matching against diacritic-stripped label text. The object holds only immutable maps and no
 * other state, so its methods can be called in any order. Callers first build the ordered pattern
 * list once with buildPatterns and then pass it to matchFieldType. In every lookup the first entry
 * that matches decides, so the order of the entries in each map and list is part of the behaviour.
 */
package com.belnorex.core.list.filter

import com.belnorex.core.patterns.FieldPatterns
import java.text.Normalizer
import java.util.regex.Pattern

/**
 * Pattern-/Hint-Logik ohne Android-SDK.
 *
 * Bildet Autofill-Hints und lokalisierte Pattern-Treffer auf Feldtypen ab.
 */
object FieldTypeMapper {

    // ── FIELD_TYPE_MAP ────────────────────────────────────────────────────────

    private val FIELD_TYPE_MAP = mapOf(
        "NAME_FULL" to "personName",
        "NAME_FIRST" to "personGivenName",
        "NAME_LAST" to "personFamilyName",

        "ADDRESS_HOME_LINE1" to "postalAddress",
        "ADDRESS_HOME_LINE2" to "extendedAddress",
        "ADDRESS_HOME_CITY" to "addressLocality",
        "ADDRESS_HOME_COUNTRY" to "addressCountry",
        "ADDRESS_HOME_STATE" to "addressRegion",

        "CREDIT_CARD_NUMBER" to "creditCardNumber",
        "CREDIT_CARD_EXP_MONTH" to "creditCardExpirationMonth",
        "CREDIT_CARD_EXP_4_DIGIT_YEAR" to "creditCardExpirationYear",
        "CREDIT_CARD_EXP_DATE_2_DIGIT_YEAR" to "creditCardExpirationDate",
        "CREDIT_CARD_NAME_FULL" to "personName",
        "CREDIT_CARD_VERIFICATION_CODE" to "creditCardSecurityCode",

        "PHONE_HOME_CITY_AND_NUMBER" to "phoneNumber",

        "HTML_TYPE_NAME" to "personName",
        "HTML_TYPE_ADDRESS_LEVEL2" to "addressLocality",
        "HTML_TYPE_CREDIT_CARD_EXP_MONTH" to "creditCardExpirationMonth",
        "HTML_TYPE_CREDIT_CARD_EXP_YEAR" to "creditCardExpirationYear",
        "HTML_TYPE_CREDIT_CARD_NUMBER" to "creditCardNumber",
        "HTML_TYPE_CREDIT_CARD_VERIFICATION_CODE" to "creditCardSecurityCode",
        "HTML_TYPE_TEL_COUNTRY_CODE" to "phoneNumber",
    )

    // ── Hint → Feldtyp ────────────────────────────────────────────────────────

    @JvmStatic
    fun hintToFieldType(hint: String): String? = FIELD_TYPE_MAP[hint]

    /**
     * Fallback für HTML-autocomplete-Hints; der erste Eintrag der Map,
     * der in [hints] vorkommt, gewinnt.
     */
    @JvmStatic
    fun hintsToFieldType(hints: Array<String>): String? {
        // The map is rebuilt on each call, and mapOf keeps insertion order, so the order of these
        // keys, not the order of hints, picks the winner: for hints ["postal-code", "password"]
        // the result is "password" because that key is listed earlier.
        val uniformHints = mapOf(
            "creditCardSecurityCode" to "creditCardSecurityCode",
            "emailAddress" to "emailAddress",
            "password" to "password",
            "address-line1" to "postalAddress",
            "given-name" to "personGivenName",
            "family-name" to "personFamilyName",
            "personGivenName" to "personGivenName",
            "personFamilyName" to "personFamilyName",
            "phoneNumber" to "phoneNumber",
            "postalCode" to "postalCode",
            "postal-code" to "postalCode",
            "postalAddress" to "postalAddress",
            "extendedAddress" to "extendedAddress",
            "street-address" to "postalAddress",
            "addressLocality" to "addressLocality",
            "creditCardNumber" to "creditCardNumber",
            "cc-name" to "personName",
        )
        // Iterating the map rather than the array is what gives the key order priority over the
        // caller's order.
        for ((hint, fieldType) in uniformHints) {
            // The in check compares whole strings exactly and case-sensitively, so "Password" or "
            // password" does not match the "password" key.
            if (hint in hints) return fieldType
        }
        // Also reached for an empty array or when every hint is unknown to the map.
        return null
    }

    // ── Pattern-Matching ─────────────────────────────────────────────────────

    /**
     * Normalisiert [text] (Diakritik-Entfernung via NFD) und sucht den ersten
     * Feldtyp aus [patterns] dessen Pattern matcht.
     */
    @JvmStatic
    fun matchFieldType(text: String, patterns: List<Pair<String, Pattern>>): String? {
        // NFD splits an accented letter into its base letter plus combining marks, and the replace
        // then drops those marks, so "Prénom" becomes "Prenom". Letter case is left unchanged, so
        // whether case matters depends on how each pattern was compiled.
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
            .let { s ->
                Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(s).replaceAll("")
            }
        // The list is scanned front to back, so if two patterns match the same text, the pair that
        // comes earlier in buildPatterns, such as "username" before "emailAddress", is returned.
        for ((fieldType, pattern) in patterns) {
            // find() succeeds on a match anywhere in the text and does not need the whole label to
            // match.
            if (pattern.matcher(normalized).find()) return fieldType
        }
        // Returned when the pattern list is empty or no pattern matches; detectFieldType passes
        // this null on unchanged.
        return null
    }

    /**
     * Baut die sprachspezifische Pattern-Liste aus [FieldPatterns].
     *
     * Reihenfolge-abhängig: der erste passende Eintrag bestimmt den Feldtyp.
     */
    @JvmStatic
    fun buildPatterns(source: FieldPatterns): List<Pair<String, Pattern>> = listOf(
        Pair("username",                source.usernamePattern()),
        Pair("emailAddress",            source.emailPattern()),
        Pair("personGivenName",         source.givenNamePattern()),
        Pair("personFamilyName",        source.familyNamePattern()),
        Pair("companyName",             source.companyNamePattern()),
        Pair("personName",              source.fullNamePattern()),
        Pair("password",                source.passwordPattern()),
        Pair("creditCardNumber",        source.creditCardNumberPattern()),
        Pair("creditCardSecurityCode",  source.securityCodePattern()),
        Pair("creditCardExpirationMonth", source.expirationMonthPattern()),
        Pair("creditCardExpirationYear",   source.expirationYearPattern()),
        Pair("creditCardExpirationDate",   source.expirationDatePattern()),
        Pair("extendedAddress",         source.extendedAddressPattern()),
        Pair("postalAddress",           source.postalAddressPattern()),
        Pair("addressCountry",          source.countryPattern()),
        Pair("addressRegion",           source.regionPattern()),
        Pair("streetAddress",           source.postalAddressPattern()),
        Pair("postalCode",              source.postalCodePattern()),
        Pair("addressLocality",         source.localityPattern()),
        Pair("phoneNumber",             source.phoneNumberPattern()),
    )
}
