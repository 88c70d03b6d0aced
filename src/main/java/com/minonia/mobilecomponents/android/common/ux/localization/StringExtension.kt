package com.minonia.mobilecomponents.android.common.ux.localization

import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import com.minonia.mobilecomponents.android.common.ux.localization.placeholder.formatters.PlaceholderFormatterIdentifier
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Looks for placeholders of the form `{{foo}}` and replaces each one with the value registered
 * under the key `foo` in [values].
 * A formatter can be declared after the key, optionally followed by parameters in parentheses:
 *
 * ```
 * {{foo, formatterIdentifier(style: 'full', locale: en_US)}}
 * ```
 *
 * The formatter is looked up in [LocalizedStrings.formatters].
 *
 * @param values - the values used to replace matching placeholders.
 * @return the string with formatted placeholders, if any have been found.
 */
@Throws(LocalizationError::class)
fun String.placeHolder(
    values: HashMap<String, LocalizedValue>,
    localizedStrings: LocalizedStrings
): String {
    // Non-greedy, so `{{a}} and {{b}}` yields two placeholders rather than one spanning both.
    val pattern = Pattern.compile("\\{\\{(.*?)\\}\\}")
    var matcher = pattern.matcher(this)
    var result = this
    // The matcher is rebuilt on the replaced text each pass, so a replacement value that itself
    // contains `{{...}}` is expanded too; one containing its own placeholder would loop forever.
    while (matcher.find()) {
        result = matcher.processPlaceHolder(values, localizedStrings)
        matcher = pattern.matcher(result)
    }
    return result
}

@Throws(LocalizationError::class)
fun Matcher.processPlaceHolder(
    values: HashMap<String, LocalizedValue>,
    localizedStrings: LocalizedStrings
): String {
    // Limit 2 keeps commas inside the formatter parameters, e.g. `foo, date(style: 'full', locale:
    // en_US)` splits into `foo` and the rest.
    val matchGroup = group(1)?.split(",", limit = 2)
        ?: throw LocalizationError(LocalizationError.Type.UndeclaredPlaceHolder)
    // The key is not trimmed, so `{{ foo }}` looks up ` foo ` with its spaces.
    val key = matchGroup[0]
    val field =
        values[key] ?: throw LocalizationError(LocalizationError.Type.UndeclaredPlaceHolder)
    if (matchGroup.size < 2) {
        // No formatter declared
        return replaceFirst(Matcher.quoteReplacement(field.toString()))
    }

    var declaredFormatter = matchGroup[1].trim()
    var parameters = declaredFormatter

    // Split on every `(`: with `fmt(a: 'x(y)')` only `a: 'x` becomes the parameters, since later
    // segments are dropped.
    val formatterGroup = declaredFormatter.split("(")
    if (formatterGroup.size >= 2) {
        parameters = formatterGroup[1].removeSuffix(")")
        declaredFormatter = formatterGroup[0]
    }
    val formatter = localizedStrings.formatters[PlaceholderFormatterIdentifier(declaredFormatter)]
        ?: throw LocalizationError(LocalizationError.Type.UndeclaredFormatter)
    return replaceFirst(Matcher.quoteReplacement(formatter.string(field, parameters.tokenize())))
}

@Throws(LocalizationError::class)
fun String.tokenize(): HashMap<String, String?> {
    val map = hashMapOf<String, String?>()
    // Quoted pairs are read first and unquoted ones second, overwriting the same key; the trailing
    // quote strip keeps the value free of quotes either way.
    val matchers = arrayOf(
        // Matches group which are enclosed with single quotes (foo: 'bar')
        Pattern.compile(",?\\s*([\\w-]*?):\\s*'(.*?)(?<!\\\\)'(,|$)").matcher(this),
        // Matches unquoted groups (foo: bar)
        Pattern.compile(",?\\s*([\\w-]*?):\\s*(.*?)(?<!\\\\)(,|$)").matcher(this)
    )

    for (i in matchers.indices) {
        val regex = matchers[i]

        // Each matcher walks the full string independently, so an unquoted value may end at the
        // first comma even inside quotes.
        while (regex.find()) {
            val key = regex.group(1)
                ?: throw LocalizationError(LocalizationError.Type.UndeclaredPlaceHolder)
            val value = regex.group(2)
                ?: throw LocalizationError(LocalizationError.Type.UndeclaredPlaceHolder)
            map[key] = value.removePrefix("'").removeSuffix("'")
        }
    }
    return map
}
