/*
 * Holds the compose-span settings in preference-backed properties and derives the gates that other
 * code reads. Five properties use the main preference factory, and the custom-layout flag uses the
 * read-once factory. The enabled gate combines the APM-wide switch with three persisted flags and
 * the in-memory sdkEnabled flag. screenLoadingSegmentationEnabled is built on top of enabled. The
 * two limits are stored raw and pass through limitApplier each time they are read. reset clears
 * every persisted property but leaves sdkEnabled untouched.
 */
package com.instabug.apm.compose.compose_spans.configuration

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.APMPreferencePropertyFactory
import com.instabug.library.internal.sharedpreferences.PreferencesProperty
import com.instabug.library.util.LimitConstraintApplier

internal class ComposeSpansConfigurationProviderImpl(
    private val apmConfig: APMConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: APMPreferencePropertyFactory,
    readOncePreferencePropertyFactory: APMPreferencePropertyFactory
) : ComposeSpansConfigurationProvider {

    companion object {
        private const val KEY_COMPOSE_TRACE_FEATURE_ENABLED = "key_compose_trace_feature_enabled"
        private const val KEY_COMPOSE_TRACE_BE_ENABLED = "key_compose_layout_be_enabled"
        private const val KEY_COMPOSE_SCREEN_LOADING_BE_ENABLED = "compose_screen_loading_segmentation_enabled"
        private const val KEY_COMPOSE_UI_HANGS_BE_ENABLED = "key_compose_ui_hangs_enabled"
        private const val KEY_COMPOSE_TRACE_REQUEST_LIMIT = "key_compose_trace_request_limit"
        private const val KEY_STORE_LIMIT = "key_compose_trace_store_limit"
    }

    private val featureEnabledPref: PreferencesProperty<Boolean> =
        preferencePropertyFactory.create(KEY_COMPOSE_TRACE_FEATURE_ENABLED, false)
    private val composeCustomLayoutBEEnabledPref: PreferencesProperty<Boolean> =
        readOncePreferencePropertyFactory.create(KEY_COMPOSE_TRACE_BE_ENABLED, true)
    private val composeScreenLoadingSegmentationBeEnabledPref: PreferencesProperty<Boolean> =
        preferencePropertyFactory.create(KEY_COMPOSE_SCREEN_LOADING_BE_ENABLED, false)
    private val composeUiHangsBeEnabledPref: PreferencesProperty<Boolean> =
        preferencePropertyFactory.create(KEY_COMPOSE_UI_HANGS_BE_ENABLED, false)
    private val requestLimitPref: PreferencesProperty<Int> =
        preferencePropertyFactory.create(KEY_COMPOSE_TRACE_REQUEST_LIMIT, 200)
    private val storeLimitPref: PreferencesProperty<Int> = preferencePropertyFactory.create(KEY_STORE_LIMIT, 1000)

    /**
     * These private backing delegates let the public limit properties constrain values on read
     * while still storing the raw value on write.
     */
    private var _requestLimit by requestLimitPref
    private var _storeLimit by storeLimitPref

    override var featureEnabled by featureEnabledPref
    override var composeCustomLayoutBEEnabled by composeCustomLayoutBEEnabledPref
    override var screenLoadingSegmentationBeEnabled by composeScreenLoadingSegmentationBeEnabledPref
    override var uiHangsBeEnabled by composeUiHangsBeEnabledPref
    /**
     * This flag is not persisted, so it is true for each new instance, and reset() does not change
     * it.
     */
    override var sdkEnabled: Boolean = true

    /**
     * All four conditions must hold. For example, with APM enabled and the feature flag true, a
     * false custom-layout flag still disables compose spans.
     */
    override val enabled: Boolean
        get() = apmConfig.isAPMEnabled && featureEnabled && sdkEnabled && composeCustomLayoutBEEnabled

    /**
     * This can only be true when enabled is true. Storing a true screen-loading flag alone has no
     * effect.
     */
    override val screenLoadingSegmentationEnabled: Boolean
        get() = enabled && screenLoadingSegmentationBeEnabled

    /**
     * The getter returns the constrained value, so reading right after a write can return a
     * different number than the one written.
     */
    override var requestLimit: Int
        get() = limitApplier.applyConstraints(_requestLimit)
        set(value) {
            _requestLimit = value
        }

    override var storeLimit: Int
        get() = limitApplier.applyConstraints(_storeLimit)
        set(value) {
            _storeLimit = value
        }

    /**
     * Clears the six persisted properties. Getters then fall back to the default values given to
     * the factories above.
     */
    override fun reset() {
        featureEnabledPref.clear()
        composeCustomLayoutBEEnabledPref.clear()
        requestLimitPref.clear()
        storeLimitPref.clear()
        composeUiHangsBeEnabledPref.clear()
        composeScreenLoadingSegmentationBeEnabledPref.clear()
    }
}
