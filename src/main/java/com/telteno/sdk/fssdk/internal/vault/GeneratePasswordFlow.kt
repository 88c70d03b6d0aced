/*
 * Builds a password request from a set of allowed-character options and a length, sends it to the
 * vault feature's password generator and maps the returned event flow into SDK results. Every call
 * to invoke builds a new request and a new flow. The generator's events become Loading, Success
 * with the password string, or Error with a GeneratePasswordError.
 */
package com.telteno.sdk.fssdk.internal.vault

import com.telteno.sdk.fssdk.AllowedCharacters
import com.telteno.sdk.fssdk.GeneratePasswordError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.features.vault.model.CharacterSet
import com.telteno.ucf.features.vault.model.PasswordRequest
import com.telteno.ucf.features.vault.model.errors.PasswordFailure
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GeneratePasswordFlow(
    private val allowed: Set<AllowedCharacters>,
    private val length: Int,
    private val create: VaultFeature,
) : () -> Flow<SdkResult<String, GeneratePasswordError>> {
    override fun invoke(): Flow<SdkResult<String, GeneratePasswordError>> {
        // Easy-to-type mode is on when EASY_TO_TYPE or ALL is chosen, so the set {ALL} gives true
        // together with all four character sets.
        val isEasyToType = AllowedCharacters.EASY_TO_TYPE in allowed || AllowedCharacters.ALL in allowed
        // Each option expands to its character sets, and toSet removes duplicates, so {UPPERCASE,
        // ALL} still gives four sets; EASY_TO_TYPE adds none, so the set {EASY_TO_TYPE} gives an
        // empty character set.
        val characterSets = allowed.flatMap {
            when (it) {
                AllowedCharacters.EASY_TO_TYPE -> listOf()
                AllowedCharacters.UPPERCASE -> listOf(CharacterSet.UPPERCASE)
                AllowedCharacters.LOWERCASE -> listOf(CharacterSet.LOWERCASE)
                AllowedCharacters.NUMERIC -> listOf(CharacterSet.NUMBERS)
                AllowedCharacters.SYMBOLS -> listOf(CharacterSet.SPECIAL)
                AllowedCharacters.ALL -> listOf(
                    CharacterSet.LOWERCASE,
                    CharacterSet.UPPERCASE,
                    CharacterSet.NUMBERS,
                    CharacterSet.SPECIAL
                )
            }
        }.toSet()

        // A rejection maps to NotActive, TooShort, TooLong or UnknownError; PasswordFailure.Other
        // carries its cause's message, or an empty string when that message is null.
        return create.passwordGenerator
            .observe(
                PasswordRequest(
                    length,
                    characterSets,
                    isEasyToType
                )
            )
            .map { event ->
                when (event) {
                    is Event.Loading -> SdkResult.Loading()
                    is Event.Failure -> SdkResult.Error(
                        GeneratePasswordError.UnknownError(
                            event.message()
                        )
                    )
                    is Event.Rejected -> SdkResult.Error(
                        when (val v = event.reason()) {
                            is PasswordFailure.Feature.NotActive -> GeneratePasswordError.NotActive("Feature not activated.")
                            is PasswordFailure.TooShort -> GeneratePasswordError.TooShort
                            is PasswordFailure.TooLong -> GeneratePasswordError.TooLong
                            is PasswordFailure.Other -> GeneratePasswordError.UnknownError(
                                v.cause().message ?: ""
                            )
                        }
                    )
                    is Event.Done -> SdkResult.Success(event.value())
                }
            }
    }
}
