/*
 * Holds network interception settings as properties, most of them backed by delegates from
 * PreferencesPropertyFactory, each keyed by a string name with a default value. A few SDK switches
 * are plain in-memory fields. Derived flags combine these values: auto masking and body capture
 * need both the backend value and the SDK switch. Each W3C attaching flag needs its own
 * availability flag plus the percentage-based trace id feature. reset and resetAutoMasking clear
 * only the keyed delegates.
 */
package com.instabug.library.networkinterception.config

import com.instabug.library.internal.sharedpreferences.PreferencesPropertyFactory
import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.resolvePercentages

internal class DefaultNetworkInterceptionConfigurationProvider(
    preferencesPropertyFactory: PreferencesPropertyFactory
) : IBGNetworkInterceptionConfigurationProvider {

    /**
     * When nothing is stored, the default feature has its backend value set to 0.0.
     */
    private val autoMaskingPercentageFeatureDelegate =
        preferencesPropertyFactory.create<PercentageFeature?>(
            "AUTOMASKING_AVAILABLE",
            PercentageFeature().apply { setBeValue(0.0) }
        )
    private var autoMaskingPercentageFeature by autoMaskingPercentageFeatureDelegate

    override val isAutoMaskingAvailable: Boolean
        get() = autoMaskingPercentageFeature?.isEnabled ?: false

    /**
     * Kept only in memory, so reset never touches it and it starts as true in every new instance.
     */
    override var isAutoMaskingSDKEnabled: Boolean = true

    /**
     * Example: the feature is available but the SDK switch is set to false, which gives false,
     * because both must be true.
     */
    override val isAutoMaskingEnabled: Boolean
        get() = isAutoMaskingAvailable && isAutoMaskingSDKEnabled

    private val autoMaskingBEHeaderKeysDelegate =
        preferencesPropertyFactory.create<Set<String>>("AUTOMASKING_HEADER_KEYS", DefaultMaskingKeys.defaultHeaderKeys())
    override var autoMaskingBEHeaderKeys by autoMaskingBEHeaderKeysDelegate

    private val autoMaskingBEQueryKeysDelegate =
        preferencesPropertyFactory.create<Set<String>>("AUTOMASKING_QUERY_KEYS", DefaultMaskingKeys.defaultQueryKeys())
    override var autoMaskingBEQueryKeys by autoMaskingBEQueryKeysDelegate

    private val networkLogBodyEnabledByBEDelegate =
        preferencesPropertyFactory.create<Boolean>("log_body", true)
    override var isNetworkLogBodyEnabledByBE by networkLogBodyEnabledByBEDelegate

    override var isNetworkLogBodyEnabledBySDK: Boolean = true

    override val shouldCaptureNetworkBodyLogs: Boolean
        get() = isNetworkLogBodyEnabledBySDK && isNetworkLogBodyEnabledByBE

    private val attachingCapturedW3CExternalTraceIdFeatureAvailableDelegate =
        preferencesPropertyFactory.create<Boolean>(
            "CAPTURED_W3C_ATTACHING_AVAILABLE",
            false
        )
    override var isAttachingCapturedW3CExternalTraceIdFeatureAvailable: Boolean
            by attachingCapturedW3CExternalTraceIdFeatureAvailableDelegate

    /**
     * Also needs the percentage-based W3C trace id feature, so a true availability flag alone
     * still yields false when that feature is null or disabled.
     */
    override val isAttachingCapturedW3CExternalTraceIdEnabled: Boolean
        get() = isAttachingCapturedW3CExternalTraceIdFeatureAvailable && isW3CNetworkExternalTraceIdEnabled

    private val attachingGeneratedW3CExternalTraceIdFeatureAvailableDelegate =
        preferencesPropertyFactory.create<Boolean>(
            "GENERATED_W3C_ATTACHING_AVAILABLE",
            false
        )
    override var isAttachingGeneratedW3CExternalTraceIdFeatureAvailable: Boolean
            by attachingGeneratedW3CExternalTraceIdFeatureAvailableDelegate

    override val isAttachingGeneratedW3CExternalTraceIdEnabled: Boolean
        get() = isAttachingGeneratedW3CExternalTraceIdFeatureAvailable && isW3CNetworkExternalTraceIdEnabled

    private val w3cNetworkExternalTraceIdPercentageFeatureDelegate =
        preferencesPropertyFactory.create<PercentageFeature?>(
            "W3C_EXTERNAL_TRACE_ID_AVAILABLE",
            PercentageFeature()
        )
    private var w3cNetworkExternalTraceIdPercentageFeature by w3cNetworkExternalTraceIdPercentageFeatureDelegate

    override val isW3CNetworkExternalTraceIdEnabled: Boolean
        get() = w3cNetworkExternalTraceIdPercentageFeature?.isEnabled ?: false

    /**
     * Clears all seven keyed delegates, three of them through resetAutoMasking. The in-memory SDK
     * switches keep their values.
     */
    override fun reset() {
        w3cNetworkExternalTraceIdPercentageFeatureDelegate.clear()
        attachingGeneratedW3CExternalTraceIdFeatureAvailableDelegate.clear()
        attachingCapturedW3CExternalTraceIdFeatureAvailableDelegate.clear()
        networkLogBodyEnabledByBEDelegate.clear()
        resetAutoMasking()
    }

    override fun resetAutoMasking() {
        autoMaskingPercentageFeatureDelegate.clear()
        autoMaskingBEQueryKeysDelegate.clear()
        autoMaskingBEHeaderKeysDelegate.clear()
    }

    override fun setAutoMaskingFeatureAvailabilityPercentage(percentage: Double) {
        // Builds a new feature and copies the stored one into it through a JSON round trip, so
        // earlier state carries over before the new percentage is resolved. When nothing is
        // stored, it starts from a blank feature.
        val newPercentageFeature = PercentageFeature()

        autoMaskingPercentageFeature?.let {
            newPercentageFeature.fromJson(it.toJson())
        }

        newPercentageFeature.resolvePercentages(percentage)
        // The assignment goes through the delegate setter, and that setter is what stores the
        // result.
        autoMaskingPercentageFeature = newPercentageFeature
    }

    override fun setW3CNetworkExternalTraceIdFeatureAvailabilityPercentage(percentage: Double) {
        // Changes the stored feature in place, then reassigns it so the delegate setter runs. When
        // the stored value is null, null is written back and the percentage is not applied.
        val newPercentageFeature = w3cNetworkExternalTraceIdPercentageFeature
        newPercentageFeature?.resolvePercentages(percentage)
        w3cNetworkExternalTraceIdPercentageFeature = newPercentageFeature
    }
}
