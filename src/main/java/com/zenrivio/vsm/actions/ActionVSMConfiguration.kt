/*
 * Applies a configuration event to the VSM SDK. After injection, handleConfigurations first
 * switches real-time scanning on or off for files and packages. It then fetches the SDK properties
 * and copies request values into them in groups: the affid, the DAT URLs and peg number, the cloud
 * server and TTLs, and the infection server and telemetry flag. Each copy writes only when the
 * request supplies a value, so keys the request leaves out keep their current SDK settings. Last,
 * the CAVE settings are reset on every event, whatever the request contains.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.VSMProperties
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RTS_TYPE
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import javax.inject.Inject

class ActionVSMConfiguration(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    /**
     * Maps one boolean onto enable or disable for a single RTS type, so the caller never has to
     * branch itself.
     */
    private fun setRtsScanEnabled(
        manager: VSMRealTimeScanManager,
        type: RTS_TYPE,
        enable: Boolean
    ) {
        McLog.d(TAG, "enableRTSScan: for:$type")
        if (enable) {
            manager.enable(type)
        } else {
            manager.disable(type)
        }
    }

    /**
     * These writes do not depend on the request. Every configuration event overwrites the CAVE
     * keys with fixed values: empty strings, two false flags and 0 for lupopt.
     */
    private fun resetCaveProperties(properties: VSMProperties) {
        // Clears the CAVE settings in the SDK properties
        properties.setString("vsm.ca.ss.ur", "")
        properties.setString("vsm.ca.ss.app.kk", "")
        properties.setString("vsm.ca.ss.shared.kk", "")
        properties.setBoolean("vsm.ca.force.use", false)
        properties.setBoolean("vsm.ca.can.use", false)
        properties.setInt(
            "vsm.ca.lupopt",
            0
        )
    }

    /**
     * The request keys use the vsm.cloud prefix, but they are stored under different SDK key
     * names. The two TTLs go through the integer path, so they must be supplied as ints.
     */
    private fun applyCloudProperties(properties: VSMProperties) {
        updateVSMStringProp(
            properties,
            KEY_CLOUD_SERVER_URL,
            "com.zenrivio.vsm.cc.ss.ur"
        )
        updateVSMStringProp(
            properties,
            KEY_CLOUD_SERVER_KEY,
            "com.zenrivio.vsm.cc.ss.kk"
        )
        updateVSMIntProp(properties, KEY_CLOUD_TTL_FOR_SAFE_APP, "cloud.ttl_for_safe_app")
        updateVSMIntProp(properties, KEY_CLOUD_TTL_FOR_UNKNOWN_APP, "cloud.ttl_for_unknown_app")
    }

    /**
     * Here the request key and the SDK key are the same string on both sides, for example
     * mcs.infection_server_url. The telemetry flag goes through the boolean path.
     */
    private fun applyInfectionProperties(properties: VSMProperties) {
        updateVSMStringProp(
            properties,
            KEY_MCS_INFECTION_SERVER_URL,
            "mcs.infection_server_url"
        )
        updateVSMStringProp(
            properties,
            KEY_MCS_INFECTION_SERVER_KEY,
            "mcs.infection_server_key"
        )
        updateVSMBooleanProp(
            properties,
            ENABLE_SIGNATURE_TELEMETRY,
            "mcs.enable_signature_telemetry"
        )
    }

    /**
     * All three values are strings, and for each one the request key and the SDK key are
     * identical.
     */
    private fun applyDatProperties(properties: VSMProperties) {
        updateVSMStringProp(
            properties,
            KEY_MCS_UV_UPDATE_URL,
            "mcs.uv_dat_url"
        )
        updateVSMStringProp(
            properties,
            KEY_MCS_ML_UPDATE_URL,
            "mcs.ml_dat_url"
        )
        updateVSMStringProp(
            properties,
            KEY_MCS_PEG_NUMBER,
            "mcs.peg_number"
        )
    }

    /**
     * Each flag is read as a nullable boolean, and null means the request said nothing about that
     * RTS type, which is then left as it is. For example, enable_rts_file=false with no
     * enable_rts_app disables file RTS and leaves package RTS untouched.
     */
    private fun handleRtsConfigurations() {
        val enableRTSFileScan = getBooleanRequest(REQ_ENABLE_RTS_FILE)
        val enableRTSAppScan = getBooleanRequest(REQ_ENABLE_RTS_APP)
        // The RTS manager is fetched even when neither flag is present; in that case both branches
        // are skipped.
        val rtsManager: VSMRealTimeScanManager =
            mVsmManager.getRealTimeScanManager()
        if (null != enableRTSFileScan) {
            McLog.d(TAG, "handleRTSConfigurations: RTS for file:$enableRTSFileScan")
            setRtsScanEnabled(
                rtsManager,
                RTS_TYPE.FILE,
                enableRTSFileScan
            )
        }
        if (null != enableRTSAppScan) {
            McLog.d(TAG, "handleRTSConfigurations: RTS for App:$enableRTSAppScan")
            setRtsScanEnabled(
                rtsManager,
                RTS_TYPE.PACKAGE,
                enableRTSAppScan
            )
        }
    }

    /**
     * The request key vsm.affid is copied to the package-prefixed SDK key com.zenrivio.vsm.affid.
     */
    private fun applyAffId(properties: VSMProperties) {
        updateVSMStringProp(
            properties,
            KEY_AFFID,
            "com.zenrivio.vsm.affid"
        )
    }

    /**
     * RTS is handled first, then the property groups, and the reset last. The groups write
     * disjoint SDK keys, so their order among themselves does not change the result.
     */
    private fun handleConfigurations() {
        handleRtsConfigurations()
        val properties: VSMProperties =
            mVsmManager.getProperties()
        applyAffId(properties)
        applyDatProperties(properties)
        applyCloudProperties(properties)
        applyInfectionProperties(properties)
        resetCaveProperties(properties)
    }

    /**
     * Follows the same read-then-write rule as updateVSMStringProp, using boolean values.
     */
    private fun updateVSMBooleanProp(
        properties: VSMProperties,
        vsmPropKey: String,
        sdkKey: String
    ) {
        val value = getBooleanRequest(vsmPropKey)
        if (null != value) {
            McLog.d(TAG, "updateVSMBooleanProp: key:$vsmPropKey = $value")
            properties.setBoolean(sdkKey, value)
        }
    }

    /**
     * Follows the same rule for ints. A value that is absent leaves the SDK int unchanged.
     */
    private fun updateVSMIntProp(
        properties: VSMProperties,
        vsmPropKey: String,
        sdkKey: String,
    ) {
        val value = getIntRequest(vsmPropKey)
        if (null != value) {
            McLog.d(TAG, "updateVSMIntProp: key:$vsmPropKey = $value")
            properties.setInt(sdkKey, value)
        }
    }

    /**
     * Looks up vsmPropKey in the request and writes the value to sdkKey only when it is non-null.
     * For example, with vsm.cloud.server.url=X in the request, com.zenrivio.vsm.cc.ss.ur becomes
     * X; without it, that SDK key keeps its old value.
     */
    private fun updateVSMStringProp(
        properties: VSMProperties,
        vsmPropKey: String,
        sdkKey: String
    ) {
        val value = getStringRequest(vsmPropKey)
        if (null != value) {
            McLog.d(TAG, "updateVSMStringProp: key:$vsmPropKey = $value")
            properties.setString(sdkKey, value)
        }
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "VSM Configuration is received")
        handleConfigurations()
    }

    companion object {
        private const val TAG = "ActionVSMConfiguration"
        /**
         * The KEY_ and REQ_ strings name keys in the incoming request. Some differ from the SDK
         * keys their values are copied into.
         */
        const val ENABLE_SIGNATURE_TELEMETRY = "mcs.enable_signature_telemetry"
        const val KEY_AFFID = "vsm.affid"

        const val KEY_CAVE_LOOKUP_OPTIMIZATION = "vsm.cave.lookup.opt"
        const val KEY_CAVE_SERVER_APP_KEY = "vsm.cave.server.app.key"
        const val KEY_CAVE_SERVER_SHARED_KEY = "vsm.cave.server.shared.key"
        const val KEY_CAVE_SERVER_URL = "vsm.cave.server.url"
        const val KEY_CLOUD_SERVER_KEY = "vsm.cloud.server.key"
        const val KEY_CLOUD_SERVER_URL = "vsm.cloud.server.url"
        const val KEY_CLOUD_TTL_FOR_SAFE_APP = "vsm.cloud.ttl_for_safe_app"
        const val KEY_CLOUD_TTL_FOR_UNKNOWN_APP = "vsm.cloud.ttl_for_unknown_app"
        const val KEY_FORCE_USE_CAVE = "vsm.cave.force.use"
        const val KEY_CAN_USE_CAVE = "vsm.cave.can.use"
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS = 0
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS = 1
        const val CAVE_LOOKUP_OPTIMIZATION_NONE = 2
        const val KEY_MCS_INFECTION_SERVER_URL = "mcs.infection_server_url"
        const val KEY_MCS_INFECTION_SERVER_KEY = "mcs.infection_server_key"
        const val KEY_MCS_PEG_NUMBER = "mcs.peg_number"
        /**
         * These two are read as booleans, and each controls one RTS type.
         */
        const val REQ_ENABLE_RTS_FILE = "enable_rts_file"
        const val REQ_ENABLE_RTS_APP = "enable_rts_app"
        const val KEY_MCS_UV_UPDATE_URL = "mcs.uv_dat_url"
        const val KEY_MCS_ML_UPDATE_URL = "mcs.ml_dat_url"
    }
}
