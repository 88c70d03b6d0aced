package com.telteno.ucf.fields.model

/**
 * Why a field value was refused, with a message for the user (null when there is none) and the
 * transaction id of the request that checked it (null for a local check).
 */
sealed class ValidationError(open val message: String?, open val transactionId: String?) {

    /** The input itself is not acceptable for the field. */
    sealed class InputError(message: String?, transactionId: String?) : ValidationError(message, transactionId) {

        class MissingRequiredCharacters(message: String? = null, transactionId: String? = null) :
            InputError(message, transactionId)

        class InvalidCharacters(message: String? = null, transactionId: String? = null) :
            InputError(message, transactionId)

        class TooShort(message: String? = null, transactionId: String? = null) :
            InputError(message, transactionId)

        class TooLong(message: String? = null, transactionId: String? = null) :
            InputError(message, transactionId)
    }

    /** The input does not have the form the field expects (for example an e-mail address). */
    class PatternMismatch(message: String? = null, transactionId: String? = null) :
        ValidationError(message, transactionId)

    override fun toString(): String = "${javaClass.simpleName}(message=$message)"
}
