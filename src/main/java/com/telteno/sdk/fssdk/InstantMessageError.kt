package com.telteno.sdk.fssdk

/**
 * One of the Instant Message error cases.
 */
sealed class InstantMessageError private constructor() {
    /**
     * The Instant Message feature is not active.
     */
    data object NotActive : InstantMessageError()

    /**
     * An error case without a dedicated type.
     * @property message a description of the occurred error.
     */
    data class Unknown(val message: String) : InstantMessageError()
}
