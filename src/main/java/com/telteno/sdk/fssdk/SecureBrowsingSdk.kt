/*
 * Defines the secure-browsing feature: URL reputation lookups and accessibility-event parsing
 * return flows, and three feature states are exposed as state flows.
 */
package com.telteno.sdk.fssdk

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.MainThread

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SecureBrowsingSdk : Feat<Feat.InitializationError> {
    fun reputationForUrl(url: String): Flow<SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>>

    /**
     * Must be called on the main thread. The returned flow emits analysis statuses for the event,
     * and focus may be null.
     */
    @MainThread
    fun parseAccessibilityEvent(event: AccessibilityEvent, focus: AccessibilityNodeInfo?): Flow<SecureBrowsingEventAnalysisStatus>

    val browsingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
    val trustedShoppingFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
    val bankingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>>
}
