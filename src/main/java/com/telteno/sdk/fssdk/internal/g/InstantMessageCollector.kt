/*
 * Converts each OperationResult for a single MessageRecord, as the upstream flow emits it, into
 * the SDK's SdkResult<InstantMessage, InstantMessageError> and passes it on to the wrapped
 * downstream collector. Each upstream value yields one downstream value, in the same order. On
 * success the record is copied field by field: provider and verdict go through
 * InstantMessageMapper, and the inspection id is wrapped by InspectionID.createInstance. Loading
 * passes straight through, while both Error and Failure become InstantMessageError.Unknown
 * carrying the upstream message.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageRecord
import com.telteno.ucf.instantmessageprotection.errors.GetMessageError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of detailed instant message data.
 */
internal class InstantMessageCollector(
    private val collector: FlowCollector<SdkResult<InstantMessage, InstantMessageError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<MessageRecord, GetMessageError>> {
    /**
     * This suspends until the downstream collector has handled the converted value, so the
     * upstream producer cannot run ahead of the consumer.
     */
    override suspend fun emit(value: OperationResult<MessageRecord, GetMessageError>) {
        // The when is used as a value and has no else branch, so the compiler requires it to cover
        // every OperationResult subtype; a new subtype will not build until it gets a branch here.
        collector.emit(
            when (value) {
                is OperationResult.Success -> {
                    // The constructor arguments are positional, so their order must match
                    // InstantMessage: provider, sender, time, text, reputation, inspection id.
                    value.data()
                        .let { instantMessage ->
                            SdkResult.Success(
                                InstantMessage(
                                    InstantMessageMapper.toProviderType(instantMessage.provider()),
                                    instantMessage.sender(),
                                    instantMessage.time(),
                                    instantMessage.text(),
                                    InstantMessageMapper.toReputation(instantMessage.verdict()),
                                    InspectionID.createInstance(instantMessage.inspectionId())
                                )
                            )
                        }
                }
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Error -> {
                    // An Error result carries only a message and no typed cause, so it can only be
                    // reported as Unknown.
                    SdkResult.Error(
                        InstantMessageError.Unknown(
                            message = value.message(),
                        )
                    )
                }
                is OperationResult.Failure -> {
                    // A Failure carries a typed GetMessageError; this inner when has no else
                    // branch, so any new GetMessageError kind must be mapped here before the code
                    // compiles.
                    SdkResult.Error(
                        when (val error = value.error()) {
                            is GetMessageError.Unknown -> {
                                // At present every GetMessageError is Unknown, and only its
                                // message is carried over.
                                InstantMessageError.Unknown(
                                    message = error.message(),
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}
