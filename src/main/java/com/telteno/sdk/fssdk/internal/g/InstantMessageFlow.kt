/*
 * Adapts an upstream flow of OperationResult<MessageRecord, GetMessageError> into a Flow of
 * SdkResult<InstantMessage, InstantMessageError>. Every value is routed through an
 * InstantMessageCollector that wraps the caller's collector, and that collector does all the
 * conversion.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageRecord
import com.telteno.ucf.instantmessageprotection.errors.GetMessageError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that listens to a specific detailed instant message.
 */
internal class InstantMessageFlow(
    private val upstream: Flow<OperationResult<MessageRecord, GetMessageError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<InstantMessage, InstantMessageError>> {
    /**
     * Every call to collect starts a new collection of upstream and suspends until it ends;
     * nothing is caught here, so exceptions from either side reach the caller.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<InstantMessage, InstantMessageError>>) {
        upstream.collect(
            InstantMessageCollector(
                collector = collector,
                owner = owner,
            )
        )
    }
}
