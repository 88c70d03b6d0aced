/*
 * Exposes a library reputation flow as a cold SDK flow. Nothing runs until collect is called, and
 * each collection runs the source with a new InstantMessageReputationCollector doing the
 * conversion.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.GetInstantMessageReputationError
import com.telteno.sdk.fssdk.InstantMessageVerdict
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageVerdict
import com.telteno.ucf.instantmessageprotection.error.ReputationError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InstantMessageReputationFlow(
    private val source: Flow<OperationResult<MessageVerdict, ReputationError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>> {
    /**
     * Suspends until the source completes. Exceptions and cancellation from the source reach the
     * caller unchanged, because nothing here catches them.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>>) {
        source.collect(InstantMessageReputationCollector(collector, owner))
    }
}
