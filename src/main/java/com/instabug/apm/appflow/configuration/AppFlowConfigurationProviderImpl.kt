/*
 * Keeps app flow settings in preference-backed properties, each created by the factory with a key
 * and a default. The feature reports enabled only when APM is also enabled. The request and store
 * limits pass through the limit applier on every read, while writes store the raw value. reset
 * clears all six preferences.
 */
package com.instabug.apm.appflow.configuration

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.configuration.APMPreferencePropertyFactory
import com.instabug.library.util.LimitConstraintApplier

internal class AppFlowConfigurationProviderImpl(
    private val apmConfigurationProvider: APMConfigurationProvider,
    private val limitApplier: LimitConstraintApplier,
    preferencePropertyFactory: APMPreferencePropertyFactory
) : AppFlowConfigurationProvider {

    private val featureEnabledPref = preferencePropertyFactory.create(
        "key_app_flows_feature_enabled",
        false
    )

    private val attributesEnabledPref = preferencePropertyFactory.create(
        "key_app_flow_attributes_enabled",
        true
    )

    private val requestLimitPref = preferencePropertyFactory.create(
        "key_app_flows_request_limit",
        200
    )

    private val storeLimitPref = preferencePropertyFactory.create(
        "key_app_flows_store_limit",
        1000
    )

    private val attributesStoreLimitPref = preferencePropertyFactory.create(
        "key_app_flow_attributes_store_limit",
        5
    )

    private val idlingTimeThresholdMsPref = preferencePropertyFactory.create(
        "key_app_flows_idling_time_threshold_ms",
        60000
    )

    // Raw stored limits; the public accessors apply the limit constraints on read
    private var _requestLimit: Int by requestLimitPref

    private var _storeLimit: Int by storeLimitPref

    override var featureEnabled by featureEnabledPref

    /**
     * This value is computed and not stored, so turning APM off disables app flows without
     * changing the stored flag.
     */
    override val enabled: Boolean
        get() = apmConfigurationProvider.isAPMEnabled && featureEnabled


    override var attributesEnabled by attributesEnabledPref


    /**
     * Reads return the constrained value, so a value written here can read back differently.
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

    override var attributesStoreLimit: Int by attributesStoreLimitPref


    override var idlingTimeThresholdMs: Int by idlingTimeThresholdMsPref


    /**
     * This clears every preference created above, including the raw limits behind requestLimit and
     * storeLimit and the feature flag.
     */
    override fun reset() {
        featureEnabledPref.clear()
        attributesEnabledPref.clear()
        requestLimitPref.clear()
        storeLimitPref.clear()
        attributesStoreLimitPref.clear()
        idlingTimeThresholdMsPref.clear()
    }
}
