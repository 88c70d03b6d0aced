/*
 * Converts each OperationResult holding a list of MessageRecord into
 * SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError> and forwards it to the wrapped
 * collector, one output value per input value. On success every record is turned into an
 * InstantMessage in list order. The provider goes through InstantMessageMapper, but the verdict is
 * mapped inline to an InstantMessageReputation. Loading passes through, and Error becomes Unknown
 * with its message. A Failure is mapped by kind, and UnsupportedProvider keeps its own SDK error.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.GetUnsafeInstantMessagesError
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageReputation
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageRecord
import com.telteno.ucf.instantmessageprotection.data.model.Verdict
import com.telteno.ucf.instantmessageprotection.errors.GetUnsafeMessagesError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the list of unsafe instant messages data.
 */
internal class InstantMessageListCollector(
    private val collector: FlowCollector<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<List<MessageRecord>, GetUnsafeMessagesError>> {
    /**
     * This suspends until the downstream collector has taken the converted list, which holds back
     * the upstream producer.
     */
    override suspend fun emit(value: OperationResult<List<MessageRecord>, GetUnsafeMessagesError>) {
        collector.emit(
            when (value) {
                is OperationResult.Success -> {
                    // map keeps size and order: three records give a Success with three
                    // InstantMessages in the same order. An empty list gives a Success with an
                    // empty list, not an error.
                    SdkResult.Success(
                        value.data()
                            .map {
                                // The arguments are positional and must follow the InstantMessage
                                // constructor order: provider, sender, time, text, reputation,
                                // inspection id.
                                InstantMessage(
                                    InstantMessageMapper.toProviderType(it.provider()),
                                    it.sender(),
                                    it.time(),
                                    it.text(),
                                    when (it.verdict()) {
                                        // This when has no else branch, so it covers every Verdict
                                        // value, and each one maps to the reputation of the same
                                        // name. A new Verdict constant must be added here before
                                        // the code compiles.
                                        Verdict.Safe -> InstantMessageReputation.Safe
                                        Verdict.Unsafe -> InstantMessageReputation.Unsafe
                                        Verdict.Unknown -> InstantMessageReputation.Unknown
                                    },
                                    InspectionID.createInstance(it.inspectionId()),
                                )
                            }
                    )
                }
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Error -> {
                    // An Error carries only a message, so it is reported as the SDK's Unknown
                    // error.
                    SdkResult.Error(
                        GetUnsafeInstantMessagesError.Unknown(
                            message = value.message(),
                        )
                    )
                }
                is OperationResult.Failure -> {
                    // The inner when over GetUnsafeMessagesError must cover every kind, because it
                    // supplies the value passed to SdkResult.Error.
                    SdkResult.Error(
                        when (val error = value.error()) {
                            is GetUnsafeMessagesError.Unknown -> {
                                GetUnsafeInstantMessagesError.Unknown(
                                    message = error.message(),
                                )
                            }
                            // UnsupportedProvider is matched by equality rather than with is, so
                            // it is a single instance, and it maps to the SDK's matching single
                            // instance without any data.
                            GetUnsafeMessagesError.UnsupportedProvider -> GetUnsafeInstantMessagesError.UnsupportedProvider
                        }
                    )
                }
            }
        )
    }
}
