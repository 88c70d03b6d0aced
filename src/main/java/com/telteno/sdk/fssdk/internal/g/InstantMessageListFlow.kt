/*
 * Adapts an upstream flow of OperationResult<List<MessageRecord>, GetUnsafeMessagesError> into a
 * Flow of SdkResult lists of InstantMessage. Every emission is passed through an
 * InstantMessageListCollector that wraps the caller's collector, and that collector performs the
 * record and error conversion.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.GetUnsafeInstantMessagesError
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageRecord
import com.telteno.ucf.instantmessageprotection.errors.GetUnsafeMessagesError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that listens to the unsafe instant messages data.
 */
internal class InstantMessageListFlow(
    private val upstream: Flow<OperationResult<List<MessageRecord>, GetUnsafeMessagesError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>> {
    /**
     * Each collect starts its own upstream collection and returns when upstream completes;
     * exceptions are not caught and propagate to the caller.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>>) {
        upstream.collect(
            InstantMessageListCollector(
                collector = collector,
                owner = owner,
            )
        )
    }
}
