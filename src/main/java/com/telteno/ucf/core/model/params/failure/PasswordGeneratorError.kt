package com.telteno.ucf.core.model.params.failure

/** Why no password could be generated. */
sealed class PasswordGeneratorError {

    /** The asked length is below the shortest allowed. */
    data object LengthTooShort : PasswordGeneratorError()

    /** The asked length is above the longest allowed. */
    data object LengthTooLong : PasswordGeneratorError()

    /** Any other failure, with what was thrown. */
    data class Other(val error: Throwable) : PasswordGeneratorError()
}
