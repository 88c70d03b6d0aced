/*
 * Builds a flat key-to-text table once, at construction, from a map of localized values, then
 * serves lookups with placeholder substitution. A map value is taken as plural forms and reduced
 * to one string. A string value goes through Gson and is kept as it stands if it is not valid
 * JSON. After init, string() only reads typeStrings.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationConstant.PLURAL_STRING_ONE
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationConstant.PLURAL_STRING_OTHER
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError

import javax.inject.Inject

/**
 * LocaleModel class parse values from JSON and separate single and plurals strings.
 */
class LocaleModel @Inject constructor(
    types: Map<String, Any>,
    private val localizedStrings: LocalizedStrings,
){

    val typeStrings = HashMap<String, String>()

    init {
        for (entry in types) {
            val (key, value) = entry
            value.run {
                if (this is Map<*,*>) {
                    @Suppress("UNCHECKED_CAST")
                    val pluralValue = this as Map<String, Any?>

                    // The one form wins when both are present; a map with neither form leaves the
                    // key out, so string() later throws for it.
                    when {
                        pluralValue.containsKey(PLURAL_STRING_ONE) -> {
                            // A non-string value under this key fails the cast with a
                            // ClassCastException.
                            typeStrings[key] = pluralValue[PLURAL_STRING_ONE] as String
                        }

                        pluralValue.containsKey(PLURAL_STRING_OTHER) -> {
                            typeStrings[key] = pluralValue[PLURAL_STRING_OTHER] as String
                        }
                    }
                } else if (this is String) {

                    parseString(this, entry)
                }
            }
        }
    }

    fun parseString(value: String, it: Map.Entry<String, Any>) {
        try {
            val myType = object : TypeToken<String>() {}.type
            // Decoding removes the quotes and escapes of a JSON string literal, so "\"Hi\""
            // becomes Hi.
            val list = Gson().fromJson<String>(value, myType)
            typeStrings[it.key] = list!!
        } catch (e: Exception) {
            when(e){
                is JsonSyntaxException, is JsonParseException -> {
                    // Text that Gson rejects is stored unchanged; any other exception, including a
                    // null result reaching the !! operator, propagates.
                    typeStrings[it.key] = value
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * Returns the string for the given [key] or throws a [LocalizationError] if the key is not found.
     */
    @Throws(LocalizationError::class)
    fun string(key: String?, values: HashMap<String, LocalizedValue>): String {

        // A missing key becomes the text null, which the next check rejects.
        val value = typeStrings[key].toString()

        if (value == "null") {
            throw LocalizationError(LocalizationError.Type.UnmatchedStringKey)
        }

        return value.placeHolder(values,localizedStrings)
    }
}
