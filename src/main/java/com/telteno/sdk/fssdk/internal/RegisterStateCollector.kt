/*
 * Acts as the collector for the register-token use-case flow, translating each domain Result into
 * an SdkResult and storing it in a shared MutableStateFlow. Each emission replaces the previous
 * state. DefaultNotificationsSdk ends its returned flow as soon as this collector stores anything
 * other than Loading.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.TokenRegisterError
import com.telteno.sdk.fssdk.internal.mapping.TokenErrorMapper
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost
import com.telteno.ucf.pedestal.interfaces.result.Result

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class RegisterStateCollector(
    private val state:
    MutableStateFlow<SdkResult<String, TokenRegisterError>>
) : FlowCollector<Result<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>> {

    override suspend fun emit(value: Result<String, AccountBehaviorAlertCategoryHackedAccountIncomingPost>) {
        when (value) {
            is Result.Success -> {
                // The success payload string is passed through unchanged.
                state.value = (SdkResult.Success(value.data))
            }
            is Result.Failure -> state.value = SdkResult.Error(
                TokenErrorMapper.toTokenRegisterError(
                    value.error
                )
            )
            is Result.Cancelled -> {
                // Only the reason's string form is kept in the Canceled error.
                state.value = (SdkResult.Error(TokenRegisterError.Canceled(value.reason.toString())))

            }
            is Result.Pending -> {
                // Pending stays Loading and carries a mapped error only when the pending result
                // has one, so the caller's flow keeps going.
                state.value = (SdkResult.Loading(value.error?.let {
                    TokenErrorMapper.toTokenRegisterError(
                        it
                    )
                }))

            }
        }
    }
}
