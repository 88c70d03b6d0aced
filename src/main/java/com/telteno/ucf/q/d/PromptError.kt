/*
 * Terminal errors of a biometric prompt: Failed keeps the prompt's error code, while Cancelled is
 * one object for user or system cancellation. Extending Error means code catching Exception will
 * not intercept them.
 */
package com.telteno.ucf.q.d

internal sealed class PromptError : Error() {
    data class Failed(val errorCode: Int) : PromptError() {
        override fun toString() = "AuthenticationError(errorCode=$errorCode)"
    }

    object Cancelled : PromptError() {
        override fun equals(other: Any?) = this === other || other is Cancelled

        override fun hashCode() = -1508323364

        override fun toString() = "values"
    }
}
