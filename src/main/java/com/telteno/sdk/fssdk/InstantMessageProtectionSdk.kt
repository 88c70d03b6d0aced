package com.telteno.sdk.fssdk

import android.service.notification.StatusBarNotification
import kotlinx.coroutines.flow.Flow

/**
 * The feature SDK for the Instant Message Protection feature.
 */
interface InstantMessageProtectionSdk : Feat<Feat.InitializationError> {

    /**
     * Add a provider to the list of Instant Message providers the system will actively monitor.
     *
     * This list can be queried through the [getMonitoredInstantMessageProviders] method.
     *
     * See [InstantMessageProviderType] for the list of supported providers.
     */
    fun addInstantMessageProviderToMonitor(provider: InstantMessageProviderType): Flow<SdkResult<Unit, AddInstantMessageProviderToMonitorError>>

    /**
     * Remove a previously added provider from the list of InstantMessageProviders the system will
     * actively monitor.
     *
     * See [addInstantMessageProviderToMonitor] for information on how to add a provider to the
     * list.
     */
    fun removeMonitoredInstantMessageProvider(provider: InstantMessageProviderType): Flow<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>>

    /**
     * Get all currently detected Instant Message providers installed on the device that can be
     * monitored.
     *
     * The current list of supported InstantMessage providers can be found in
     * [InstantMessageProviderType].
     */
    fun getAvailableInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>>

    /**
     * Returns the instant message providers that are currently being monitored.
     *
     * Providers are added to this list with [addInstantMessageProviderToMonitor].
     *
     * See [InstantMessageProviderType] for the list of supported providers.
     */
    fun getMonitoredInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError>>

    /**
     * All scanned instant messages, both safe and unsafe.
     */
    val scannedInstantMessages: Flow<SdkResult<InstantMessage, InstantMessageError>>

    /**
     * Overall statistics of scanned instant messages.
     *
     * See [InstantMessageStatistics] for the provided data.
     */
    fun getInstantMessageStatistics(): Flow<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError>>

    /**
     * Get all unsafe instant messages.
     *
     * The messages can optionally be filtered with a [provider].
     */
    fun getUnsafeInstantMessages(
        provider: InstantMessageProviderType? = null,
    ): Flow<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>>

    /**
     * Refresh the permission state of the SMS access permission required by Scam Protection's
     * Instant Message Protection feature.
     */
    fun refreshInstantMessagePermissionsState(): Flow<SdkResult<Unit, RefreshInstantMessagePermissionsStateError>>

    /**
     * Submit a feedback on Scam Protection message reputation verdict [inspectionID].
     */
    fun submitInstantMessageReputationFeedback(
        inspectionID: InspectionID,
        verdictAgreed: Boolean,
    ): Flow<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>>

    /**
     * Provide a notification regarding an instant message for internal system classification and
     * reputation request.
     *
     * Use [ScamNotificationListenerService] instead where possible.
     */
    @TelteNoExperimental(message = "This API use is discouraged. Use [ScamNotificationListenerService] instead.")
    fun getInstantMessageReputation(
        notification: StatusBarNotification,
    ): Flow<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>>
}
