/*
 * Provides the instant message protection API for when the feature is not available. Every call
 * answers at once with a NotActive error of its own type, and the feature state reports
 * NotLicensed. Nothing is shared between calls and all arguments are ignored, so it needs no setup
 * and no call order.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import android.service.notification.StatusBarNotification

import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.TelteNoExperimental
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.GetAvailableInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetInstantMessageReputationError
import com.telteno.sdk.fssdk.GetInstantMessageStatisticsError
import com.telteno.sdk.fssdk.GetMonitoredInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetUnsafeInstantMessagesError
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageError
import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.InstantMessageProvider
import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.InstantMessageStatistics
import com.telteno.sdk.fssdk.InstantMessageVerdict
import com.telteno.sdk.fssdk.RefreshInstantMessagePermissionsStateError
import com.telteno.sdk.fssdk.RemoveMonitoredInstantMessageProviderError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SubmitInstantMessageReputationFeedbackError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

internal class InactiveInstantMessageProtectionSdk : InstantMessageProtectionSdk {

    /**
     * This is a getter, not a stored value: each read builds a fresh MutableStateFlow, so two
     * reads give distinct objects that both hold NotLicensed.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = MutableStateFlow(
            Feat.State.NotLicensed
        )

    /**
     * Being a state flow, this emits the NotActive error to every collector and then never
     * completes. A collector therefore waits until cancelled, unlike the flowOf results below,
     * which complete after one item.
     */
    override val scannedInstantMessages: Flow<SdkResult<InstantMessage, InstantMessageError>>
        get() = MutableStateFlow(SdkResult.Error(InstantMessageError.NotActive))

    /**
     * Although marked experimental and discouraged, the notification is never read and the result
     * is always the NotActive error.
     */
    @TelteNoExperimental(message = "This API use is discouraged. Use [ScamNotificationListenerService] instead.")
    override fun getInstantMessageReputation(notification: StatusBarNotification): Flow<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>> =
        flowOf(SdkResult.Error(GetInstantMessageReputationError.NotActive))

    /**
     * The provider filter is ignored; no list of messages is ever produced.
     */
    override fun getUnsafeInstantMessages(fromWhatsApp: InstantMessageProviderType?): Flow<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>> =
        flowOf(SdkResult.Error(GetUnsafeInstantMessagesError.NotActive))

    override fun getAvailableInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>> =
        flowOf(SdkResult.Error(GetAvailableInstantMessageProvidersError.NotActive))

    override fun refreshInstantMessagePermissionsState(): Flow<SdkResult<Unit, RefreshInstantMessagePermissionsStateError>> =
        flowOf(SdkResult.Error(RefreshInstantMessagePermissionsStateError.NotActive))

    /**
     * Neither adding nor removing a provider changes anything, so a later
     * getMonitoredInstantMessageProviders call still returns only the error.
     */
    override fun addInstantMessageProviderToMonitor(type: InstantMessageProviderType): Flow<SdkResult<Unit, AddInstantMessageProviderToMonitorError>> =
        flowOf(SdkResult.Error(AddInstantMessageProviderToMonitorError.NotActive))

    override fun removeMonitoredInstantMessageProvider(type: InstantMessageProviderType): Flow<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>> =
        flowOf(SdkResult.Error(RemoveMonitoredInstantMessageProviderError.NotActive))

    override fun getMonitoredInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError>> =
        flowOf(SdkResult.Error(GetMonitoredInstantMessageProvidersError.NotActive))

    /**
     * The inspection id and safety flag are discarded; no feedback is recorded.
     */
    override fun submitInstantMessageReputationFeedback(
        id: InspectionID,
        isSafe: Boolean
    ): Flow<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>> =
        flowOf(SdkResult.Error(SubmitInstantMessageReputationFeedbackError.NotActive))

    /**
     * Each flowOf call builds a cold flow, so every collector receives the single error and then
     * completion.
     */
    override fun getInstantMessageStatistics(): Flow<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError>> =
        flowOf(SdkResult.Error(GetInstantMessageStatisticsError.NotActive))

}
