/*
 * Converts the Event stream of a password strength check into SDK results, one per event and in
 * order. Failures and Connected states become errors, Loading passes through, and a Loaded numeric
 * score becomes a PasswordStrength level.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetPasswordStrengthError
import com.telteno.sdk.fssdk.PasswordStrength
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.passwords.vault.model.error.PasswordStrengthFailure
import com.telteno.ucf.pedestal.interfaces.event.Event
import kotlinx.coroutines.flow.FlowCollector

/**
 * A type of [FlowCollector] collecting values of type [Event] and forwards it to downstream
 * flow by transforming the [Event] values into [SdkResult] values.
 */
class PasswordStrengthCollector<T>(
    private val collector: FlowCollector<SdkResult<PasswordStrength, GetPasswordStrengthError>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as Event<*, *>
        val result: SdkResult<PasswordStrength, GetPasswordStrengthError> = when (event) {
            is Event.Failure -> {
                SdkResult.Error(
                    GetPasswordStrengthError.UnknownError(event.errorMessage())
                )
            }
            is Event.Connected -> {
                // Connected events are always errors here. The connection must be a
                // PasswordStrengthFailure, and a null cause message becomes an empty string.
                SdkResult.Error(
                    when (val connection = event.connection() as PasswordStrengthFailure) {
                        is PasswordStrengthFailure.Feature.Inactive -> GetPasswordStrengthError.NotActive("Feature not activated.")
                        is PasswordStrengthFailure.Failed -> GetPasswordStrengthError.UnknownError(
                            connection.cause().message.orEmpty()
                        )
                    }
                )
            }
            is Event.Loading -> SdkResult.Loading()
            is Event.Loaded -> {
                // Any Number subtype is accepted, and toInt on a fractional value drops the
                // fraction, so a score of 2.7 becomes 2 and maps to STRONG.
                val strengthValue = (event.payload() as Number).toInt()
                // Only 0 to 4 name a level. Any other score, such as -1 or 5, falls to NONE and is
                // still reported as a success, not an error.
                val strength = when (strengthValue) {
                    0 -> PasswordStrength.WEAK
                    1 -> PasswordStrength.POOR
                    2 -> PasswordStrength.STRONG
                    3 -> PasswordStrength.VERY_STRONG
                    4 -> PasswordStrength.EXCELLENT
                    else -> PasswordStrength.NONE
                }
                SdkResult.Success(strength)
            }
        }
        collector.emit(result)
    }
}
