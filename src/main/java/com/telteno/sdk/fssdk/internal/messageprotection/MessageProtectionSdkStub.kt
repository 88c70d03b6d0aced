/*
 * Stands in for the message protection feature as a MessageProtectionSdk that reports it as
 * unavailable. The feature state is fixed at NotLicensed. The verdict, statistics and reputation
 * members each emit a single NotActive error with the text "Not included in build" and never
 * produce data.
 */
package com.telteno.sdk.fssdk.internal.messageprotection

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.MessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageData
import com.telteno.sdk.fssdk.MessageProtectionError
import com.telteno.sdk.fssdk.MessageProtectionObserverStateError
import com.telteno.sdk.fssdk.MessageProtectionRefreshPermissionsError
import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.MessageProtectionStatisticsError
import com.telteno.sdk.fssdk.MessageProtectionVerdictsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.Verdict
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * No state is shared between members. Every flow is created on demand or held in the one fixed
 * state flow.
 */
internal class MessageProtectionSdkStub : MessageProtectionSdk {

    /**
     * This is created once per instance and never written, so collectors see NotLicensed and
     * nothing after it.
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> =
        MutableStateFlow(Feat.State.NotLicensed)

    override val messageObserverEnabled: Flow<Boolean>
        get() = TODO("Not yet implemented")

    override fun setMessageObserverState(enabled: Boolean): Flow<SdkResult<Unit, MessageProtectionObserverStateError>> =
        TODO("Not yet implemented")

    override fun refreshPermissionsState(): Flow<SdkResult<Unit, MessageProtectionRefreshPermissionsError>> =
        TODO("Not yet implemented")

    /**
     * The getter builds a new MutableStateFlow on every access. Collecting it delivers the
     * NotActive error and then suspends without completing, unlike the flowOf-based members below.
     */
    override val messageVerdicts: Flow<SdkResult<Nothing, MessageProtectionVerdictsError>>
        get() = MutableStateFlow(
            SdkResult.Error(MessageProtectionVerdictsError.NotActive("Not included in build"))
        )

    /**
     * flowOf emits the single NotActive error and then completes, so a collector ends after one
     * value.
     */
    override val messageAnalyzedStatistics: Flow<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>>
        get() = flowOf(SdkResult.Error(MessageProtectionStatisticsError.NotActive("Not included in build")))

    /**
     * The data argument is ignored. Every call yields the same single NotActive error and
     * completes.
     */
    override fun getMessageReputation(data: MessageData): Flow<SdkResult<Verdict, MessageProtectionError>> =
        flowOf(SdkResult.Error(MessageProtectionError.NotActive("Not included in build")))
}
