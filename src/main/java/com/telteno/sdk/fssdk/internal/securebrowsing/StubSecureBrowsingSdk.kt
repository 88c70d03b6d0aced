/*
 * Stands in for Secure Browsing when that feature is not part of the build. Every feature state
 * reports NotLicensed, and a URL reputation request yields one NotActive error. Accessibility
 * events are answered at once with a Complete status that wraps the same error, so callers waiting
 * for completion finish without any analysis.
 */
package com.telteno.sdk.fssdk.internal.securebrowsing

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SecureBrowsingAnalysisData
import com.telteno.sdk.fssdk.SecureBrowsingError
import com.telteno.sdk.fssdk.SecureBrowsingEventAnalysisStatus
import com.telteno.sdk.fssdk.SecureBrowsingSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Stub for Secure Browsing SDK
 */
internal class StubSecureBrowsingSdk : SecureBrowsingSdk {

    private val state: StateFlow<Feat.State<Feat.InitializationError>> =
        MutableStateFlow(Feat.State.NotLicensed)

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = state

    /**
     * Unlike featureState, each read of these three getters builds a new MutableStateFlow, so
     * successive reads return different objects holding the same NotLicensed value.
     */
    override val browsingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = MutableStateFlow(Feat.State.NotLicensed)

    override val bankingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = MutableStateFlow(Feat.State.NotLicensed)

    override val trustedShoppingFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = MutableStateFlow(Feat.State.NotLicensed)

    override fun reputationForUrl(url: String): Flow<SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>> {
        return flowOf(SdkResult.Error(SecureBrowsingError.NotActive("Not included in build")))
    }

    override fun parseAccessibilityEvent(
        event: AccessibilityEvent,
        source: AccessibilityNodeInfo?
    ): Flow<SecureBrowsingEventAnalysisStatus> {
        // Neither the event nor the source node is read, so every input, including a null source,
        // gets this same completed result.
        return flowOf(
            SecureBrowsingEventAnalysisStatus.Complete(
                "",
                SdkResult.Error(SecureBrowsingError.NotActive("Not included in build"))
            )
        )
    }
}
