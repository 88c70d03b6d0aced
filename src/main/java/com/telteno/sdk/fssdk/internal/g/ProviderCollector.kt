/*
 * Adapts responses that list the available instant message providers into SdkResult values for a
 * downstream collector. Each Provider is converted through its entry into an
 * InstantMessageProvider, and every failure or rejection becomes
 * GetAvailableInstantMessageProvidersError.Unknown.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.GetAvailableInstantMessageProvidersError
import com.telteno.sdk.fssdk.InstantMessageProvider
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.Reason
import com.telteno.ucf.instantmessageprotection.model.provider.Provider
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import kotlinx.coroutines.flow.FlowCollector

internal class ProviderCollector(
    private val collector: FlowCollector<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError.Unknown>>,
    private val owner: InstantMessageProtectionSdkImpl) : FlowCollector<Response<List<Provider>, Reason>> {

    /**
     * Maps each upstream response listing the available providers to
     * [SdkResult.Success]/[SdkResult.Error]/[SdkResult.Loading] and passes it on to the downstream collector.
     */
    override suspend fun emit(value: Response<List<Provider>, Reason>) {
        // On success the list keeps its order and size, one InstantMessageProvider per Provider,
        // so an empty upstream list yields a Success with an empty list rather than an error.
        val result: SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError.Unknown> = when (value) {
            is Response.Success -> SdkResult.Success(value.value().map { provider -> InstantMessageProvider(toProviderType(provider.entry())) })
            is Response.Failure -> SdkResult.Error(
                GetAvailableInstantMessageProvidersError.Unknown(value.message())
            )
            is Response.Loading -> SdkResult.Loading()
            is Response.Rejected -> {
                // Reason.Message is the only branch, and because this when is an expression the
                // compiler requires it to cover every Reason. Its message fills the Unknown error,
                // just as a Failure's message does.
                when (val reason = value.reason()) {
                    is Reason.Message -> SdkResult.Error(
                        GetAvailableInstantMessageProvidersError.Unknown(
                            reason.message()
                        )
                    )
                }
            }
        }
        // The upstream stays suspended in its emit until the downstream collector returns.
        collector.emit(result)
    }
}
