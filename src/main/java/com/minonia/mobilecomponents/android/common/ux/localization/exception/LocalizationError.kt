/*
 * Defines the exception thrown for localization failures, tagged with one of a fixed set of error
 * kinds. Each kind carries a string code, and every constructor that takes a kind prefixes the
 * message with that code, so the kind can be read from the type property or from the message.
 */
package com.minonia.mobilecomponents.android.common.ux.localization.exception

/**
 * LocalizationError class extending Exception class
 * to handle errors related to localization issues.
 */
class LocalizationError : Exception {

    sealed class Type(val type: String) {
        object MissingValueForFormatter : Type("MISSING_VALUE_FOR_FORMATTER")
        object UnsupportedValueForFormatter : Type("UNSUPPORTED_VALUE_FOR_FORMATTER")
        object UndeclaredPlaceHolder : Type("UNDECLARED_PLACEHOLDER")
        object InvalidPlaceHolderDeclaration : Type("INVALID_PLACEHOLDER_DECLARATION")
        object UndeclaredFormatter : Type("UNDECLARED_FORMATTER")
        object InvalidValue : Type("INVALID_VALUE")
        object InvalidOptions : Type("INVALID_OPTIONS")
        object InvalidJson : Type("INVALID_JSON")
        object UnsupportedLocale : Type("UNSUPPORTED_LOCALE")
        object UnmatchedStringKey : Type("UNMATCHED_STRING_KEY")
    }

    /**
     * Stays null only when the exception is built from a bare cause, because that constructor sets
     * no kind.
     */
    var type: Type? = null

    constructor(type: Type) : super(type.type) {
        this.type = type
    }

    /**
     * Example: InvalidJson with message "bad token" gives the message "INVALID_JSON: bad token".
     */
    constructor(type: Type, message: String) : super("${type.type}: $message") {
        this.type = type
    }

    constructor(type: Type, message: String, cause: Throwable) :
            super("${type.type}: $message", cause) {
        this.type = type
    }

    constructor(cause: Throwable) : super(cause)
}
