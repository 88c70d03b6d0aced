package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.GetAvailableInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetMonitoredInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetUnsafeInstantMessagesError
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageError
import com.telteno.sdk.fssdk.InstantMessageProvider
import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.InstantMessageReputation
import com.telteno.sdk.fssdk.RemoveMonitoredInstantMessageProviderError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage
import com.telteno.ucf.instantmessageprotection.domain.model.Provider
import com.telteno.ucf.instantmessageprotection.domain.verdict.Status
import com.telteno.ucf.instantmessageprotection.error.AddProviderError
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.pedestal.interfaces.usecase.FeatureState
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The SDK flows of instant message protection whose mapping has a sibling class elsewhere. */
internal typealias ReputationFlow = InstantMessageReputationFlow
internal typealias StatisticsFlow = InstantMessageStatisticsFlow
internal typealias FeedbackFlow = ReputationFeedbackFlow

/** The domain provider of a public provider type; null for a type protection cannot monitor. */
internal fun InstantMessageProviderType.resolve(): Provider? =
    when (InstantMessageMappers.toProviderApp(this)) {
        com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp.WhatsApp -> Provider.WhatsApp
        com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp.GoogleMessages -> Provider.Messages
        null -> null
    }

/** The public provider type of a domain provider. */
internal fun Provider.toSdkType(): InstantMessageProviderType = app.toSdkKey()

/** A kept message as the public model; a message of an unknown app is left out (null). */
internal fun ScamMessage.toSdkMessage(): InstantMessage? {
    val provider = Provider.ofPackage(packageName) ?: return null
    return InstantMessage(
        providerType = provider.toSdkType(),
        sender = sender,
        timestamp = Instant.ofEpochMilli(timestamp),
        messageSnippet = originalMessage,
        reputation = when (verdict.verdict) {
            Status.SAFE -> InstantMessageReputation.Safe
            Status.SUSPICIOUS, Status.SCAM -> InstantMessageReputation.Unsafe
            Status.UNKNOWN -> InstantMessageReputation.Unknown
        },
        inspectionID = InspectionID.createInstance(inspectionId),
    )
}

/** Maps the service status of the feature onto the public state of the SDK: the first pieces' collector. */
internal typealias FeatureStateCollector = com.telteno.sdk.fssdk.internal.g.FeatureStateCollector

internal typealias AddProviderFlow = com.telteno.sdk.fssdk.internal.g.OnEnabledFlow

internal class ProvidersFlow(
    private val source: Flow<OperationResult<List<Provider>, Throwable>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    is OperationResult.Success -> SdkResult.Success(value.data().map { InstantMessageProvider(it.toSdkType()) })
                    is OperationResult.Loading -> SdkResult.Loading()
                    is OperationResult.Failure -> SdkResult.Error(GetAvailableInstantMessageProvidersError.Unknown(value.message()))
                    is OperationResult.Unexpected -> SdkResult.Error(GetAvailableInstantMessageProvidersError.Unknown(value.message()))
                }
            )
        }
    }
}

internal class MonitoredProvidersFlow(
    private val source: Flow<OperationResult<List<Provider>, Throwable>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError>>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    is OperationResult.Success -> SdkResult.Success(value.data().map { it.toSdkType() })
                    is OperationResult.Loading -> SdkResult.Loading()
                    is OperationResult.Failure -> SdkResult.Error(GetMonitoredInstantMessageProvidersError.Unknown(value.message()))
                    is OperationResult.Unexpected -> SdkResult.Error(GetMonitoredInstantMessageProvidersError.Unknown(value.message()))
                }
            )
        }
    }
}

internal class RemoveProviderFlow(
    private val source: Flow<OperationResult<Unit, Throwable>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    is OperationResult.Success -> SdkResult.Success(Unit)
                    is OperationResult.Loading -> SdkResult.Loading()
                    is OperationResult.Failure -> SdkResult.Error(RemoveMonitoredInstantMessageProviderError.Unknown(value.message()))
                    is OperationResult.Unexpected -> SdkResult.Error(RemoveMonitoredInstantMessageProviderError.Unknown(value.message()))
                }
            )
        }
    }
}

internal class ScannedMessagesFlow(
    private val source: Flow<OperationResult<ScamMessage, Throwable>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<InstantMessage, InstantMessageError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<InstantMessage, InstantMessageError>>) {
        source.collect { value ->
            when (value) {
                is OperationResult.Success -> value.data().toSdkMessage()?.let { collector.emit(SdkResult.Success(it)) }
                is OperationResult.Loading -> collector.emit(SdkResult.Loading())
                is OperationResult.Failure -> collector.emit(SdkResult.Error(InstantMessageError.Unknown(value.message())))
                is OperationResult.Unexpected -> collector.emit(SdkResult.Error(InstantMessageError.Unknown(value.message())))
            }
        }
    }
}

internal class UnsafeMessagesFlow(
    private val source: Flow<OperationResult<List<ScamMessage>, Throwable>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>>) {
        source.collect { value ->
            collector.emit(
                when (value) {
                    is OperationResult.Success -> SdkResult.Success(value.data().mapNotNull { it.toSdkMessage() })
                    is OperationResult.Loading -> SdkResult.Loading()
                    is OperationResult.Failure -> SdkResult.Error(GetUnsafeInstantMessagesError.Unknown(value.message()))
                    is OperationResult.Unexpected -> SdkResult.Error(GetUnsafeInstantMessagesError.Unknown(value.message()))
                }
            )
        }
    }
}
