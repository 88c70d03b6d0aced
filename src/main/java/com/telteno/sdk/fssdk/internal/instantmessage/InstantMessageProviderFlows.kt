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
import com.telteno.ucf.instantmessageprotection.domain.model.Provider
import com.telteno.ucf.instantmessageprotection.error.AddProviderError
import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.instantmessageprotection.error.Reason
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import com.telteno.ucf.pedestal.interfaces.usecase.FeatureState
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

/** Maps the service status of the feature onto the public state of the SDK: the first pieces' collector. */
internal typealias FeatureStateCollector = com.telteno.sdk.fssdk.internal.g.FeatureStateCollector

internal typealias AddProviderFlow = com.telteno.sdk.fssdk.internal.g.OnEnabledFlow

/** The available providers; the first pieces' ProviderCollector maps each response. */
internal class ProvidersFlow(
    private val source: Flow<Response<List<Provider>, Reason>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>>) {
        source.collect(com.telteno.sdk.fssdk.internal.g.ProviderCollector(collector, owner))
    }
}

/** The first pieces' flows of the monitored providers and of removing one. */
internal typealias MonitoredProvidersFlow = com.telteno.sdk.fssdk.internal.g.ProviderListFlow
internal typealias RemoveProviderFlow = com.telteno.sdk.fssdk.internal.g.CallbackResultFlow

/** The first pieces' flows of the kept messages (one new checked message; the unsafe ones). */
internal typealias ScannedMessagesFlow = com.telteno.sdk.fssdk.internal.g.InstantMessageFlow
internal typealias UnsafeMessagesFlow = com.telteno.sdk.fssdk.internal.g.InstantMessageListFlow
