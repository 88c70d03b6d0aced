/*
 * Converts reputation lookup results from the protection library into SDK verdict results and
 * emits each one downstream, one for one and in order. A success becomes an InstantMessageVerdict
 * built from the converted verdict type and an InspectionID made from the inspection id. Failures
 * go through the private toSdk mapping.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.GetInstantMessageReputationError
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessageVerdict
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageVerdict
import com.telteno.ucf.instantmessageprotection.error.ReputationError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

internal class InstantMessageReputationCollector(
    private val collector: FlowCollector<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<MessageVerdict, ReputationError>> {
    /**
     * Loading is forwarded as SDK Loading, so downstream can show progress. Unexpected results
     * carry no typed error, so they surface as the SDK Unknown error with the result's message.
     */
    override suspend fun emit(value: OperationResult<MessageVerdict, ReputationError>) {
        collector.emit(
            when (value) {
                is OperationResult.Success -> value.data().let { result ->
                    SdkResult.Success(
                        InstantMessageVerdict(
                            result.verdictType().toSdkVerdict(),
                            InspectionID.createInstance(result.inspectionId()),
                        )
                    )
                }
                is OperationResult.Unexpected -> SdkResult.Error(GetInstantMessageReputationError.Unknown(value.message()))
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Failure -> SdkResult.Error(value.error().toSdk())
            }
        )
    }

    /**
     * Maps each library reputation error variant to the SDK variant of the same name. It copies
     * the message and any detail: response code, offending characters, missing resource, timeout,
     * request limit with retry-after, or invalid field. The `when` has no else branch, so a new
     * ReputationError variant fails compilation until it is mapped here.
     */
    private fun ReputationError.toSdk(): GetInstantMessageReputationError =
        when (this) {
            is ReputationError.ConfigurationError -> GetInstantMessageReputationError.ConfigurationError(this.message())
            is ReputationError.ErrorResponse -> GetInstantMessageReputationError.ErrorResponse(
                this.message(),
                this.code()
            )
            is ReputationError.InvalidCharacters -> GetInstantMessageReputationError.InvalidCharacters(
                this.message(),
                this.characters()
            )
            // NetworkOffline and ProviderNotMonitored map to SDK values without fields, so no
            // message reaches the caller for these two cases.
            ReputationError.NetworkOffline -> GetInstantMessageReputationError.NetworkOffline
            is ReputationError.NotFound -> GetInstantMessageReputationError.NotFound(
                this.message(),
                this.resource()
            )
            is ReputationError.ServiceTimeout -> GetInstantMessageReputationError.ServiceTimeout(
                this.message(),
                this.timeout()
            )
            is ReputationError.TooManyRequests -> GetInstantMessageReputationError.TooManyRequests(
                this.message(),
                this.limit(),
                this.retryAfter()
            )
            is ReputationError.Unknown -> GetInstantMessageReputationError.Unknown(this.message())
            is ReputationError.ValidationError -> GetInstantMessageReputationError.ValidationError(
                this.message(),
                this.field()
            )
            is ReputationError.ProviderNotMonitored -> GetInstantMessageReputationError.ProviderNotMonitored
        }
}
