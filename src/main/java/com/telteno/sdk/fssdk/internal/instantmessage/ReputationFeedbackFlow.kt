/*
 * Adapts a feedback submission flow, whose result types are star projections, into an SDK flow of
 * Unit results with feedback submission errors.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SubmitInstantMessageReputationFeedbackError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReputationFeedbackFlow(
    private val source: Flow<OperationResult<*, *>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>> {
    /**
     * Each collection wraps the caller's collector and owner in a new ReputationFeedbackCollector.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>>) {
        source.collect(ReputationFeedbackCollector(collector, owner))
    }
}
