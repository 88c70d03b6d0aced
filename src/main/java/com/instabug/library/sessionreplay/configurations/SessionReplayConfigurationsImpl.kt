/*
 * Holds session replay settings that come from two sources. Availability values are delegated
 * through corePref and overwritten by applyCacheKey from a JSON config string. In-memory flags
 * start true and change through the setters and handle. The Active and Enabled checks AND the two
 * sources together, so a feature counts only when both its availability value and its local flag
 * allow it. getLogLimitByType returns the character limits parsed from the same JSON.
 */
package com.instabug.library.sessionreplay.configurations

import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.sessionreplay.SessionReplayDefaults
import org.json.JSONObject

class SessionReplayConfigurationsImpl() : SessionReplayConfigurationsHandler {

    /**
     * Only isEnabledSdk reads this flag; none of the combined checks in this class consult it.
     */
    private var enabledSdk = true

    /**
     * Within this class, the private setter means only parseSessionReplayConfig writes it.
     * isSessionReplayEnabled ANDs it with sessionReplayEnabled.
     */
    override var srAvailable: Boolean by corePref(SessionReplayDefaults.enabled)
        private set
    private var sessionReplayEnabled = true

    override var networkLogsAvailable: Boolean by corePref(SessionReplayDefaults.network)
        private set
    private var networkEnabled = true

    /**
     * Written by parseCharLimits and returned by getLogLimitByType for NETWORK_LOG.
     */
    override var networkLogLimit: Int by corePref(SessionReplayDefaults.networkLimit)
        private set

    override var ibgLogsAvailable: Boolean by corePref(SessionReplayDefaults.instabugLog)
        private set
    private var ibgLogsEnabled = true

    /**
     * It is not part of the handler interface, and within this class only getLogLimitByType reads
     * it.
     */
    var ibgLogsLimit: Int by corePref(SessionReplayDefaults.instabugLogLimit)
        private set

    override var userStepsAvailable: Boolean by corePref(SessionReplayDefaults.userSteps)
        private set
    private var userStepsEnabled = true

    /**
     * Unlike most of the availability properties, this one has a public setter, so code outside
     * this class can change it as well as the JSON parse.
     */
    override var isReproScreenshotsAvailable : Boolean by corePref(SessionReplayDefaults.screenshots)

    private var isModeScreenshotsEnabled = true

    /**
     * This is a fraction, not a percentage; the bitmap compressor multiplies it by 100 to get the
     * JPEG/PNG quality.
     */
    override var screenshotsCompressionQuality: Float by corePref(SessionReplayDefaults.screenshotsCompression)
        private set

    private var isModeStepsEnabled = true

    override var maxSDKSize: Float by corePref(SessionReplayDefaults.maxSdkMb)
        private set

    override var maxLogs: Int by corePref(SessionReplayDefaults.maxLogs)
        private set

    override var samplingRate: Int by corePref(SessionReplayDefaults.samplingRate)
        private set

    override var maxSessionSize: Float by corePref(SessionReplayDefaults.maxSessionMb)
        private set

    override var maxScreenshotsSizePerSession: Float by corePref(SessionReplayDefaults.maxSessionScreenshotsMb)
        private set

    override var isMonitoringAvailable: Boolean by corePref(SessionReplayDefaults.monitoringAvailable)

    /**
     * Both SDK flags start true and change only through their setters or handle. A config with no
     * session replay prompt entry therefore leaves steps and screenshots allowed.
     */
    private var reproStepsEnabledSdk: Boolean = true

    private var reproScreenShotsEnabledSdk: Boolean = true

    /**
     * When the config has no url key, this holds BROKEN_LINK_RESPONSE; getSessionLinkPrefix turns
     * that value into null.
     */
    private var internalSessionLinkPrefix: String by corePref(SessionReplayDefaults.sessionLink)

    override var isCallbackEnabled : Boolean by corePref(SessionReplayDefaults.callbackEnabled)
        private set
    override fun setEnabledSdk(enabled: Boolean) {
        enabledSdk = enabled
    }

    override fun isEnabledSdk(): Boolean = enabledSdk

    override fun isModeScreenshotsEnabled(): Boolean = isModeScreenshotsEnabled

    override fun isModeStepsEnabled(): Boolean = isModeStepsEnabled

    fun setModeStepsEnabled(enabled: Boolean) {
        isModeStepsEnabled = enabled
    }

    fun setModeScreenshotsEnabled(enabled: Boolean) {
        isModeScreenshotsEnabled = enabled
    }

    override fun setIbgLogsEnabled(enabled: Boolean) {
        ibgLogsEnabled = enabled
    }

    override fun setNetworkEnabled(enabled: Boolean) {
        networkEnabled = enabled
    }

    override fun setUserStepsEnabled(enabled: Boolean) {
        userStepsEnabled = enabled
    }

    override fun setSessionReplayEnabled(enabled: Boolean) {
        sessionReplayEnabled = enabled
    }

    override fun isNetworkEnabled(): Boolean = networkEnabled

    override fun isIbgLogsEnabled(): Boolean = ibgLogsEnabled

    override fun isUserStepsEnabled(): Boolean = userStepsEnabled

    /**
     * Requires the mode-driven SDK flag, the local session replay flag and srAvailable, the last
     * two through isSessionReplayEnabled.
     */
    override fun isReproStepsEnabled(): Boolean {
        return isReproStepsEnabledSDK() && isSessionReplayEnabled()
    }

    override fun isReproScreenShotsEnabledSDK(): Boolean {
        return reproScreenShotsEnabledSdk
    }

    override fun isUserStepsActive(): Boolean =
        userStepsAvailable && isUserStepsEnabled()

    /**
     * For example, a stored "broken_link" returns null, while any other string, including an empty
     * one, is returned unchanged.
     */
    override fun getSessionLinkPrefix(): String? {
        return internalSessionLinkPrefix.takeIf {
            it != BROKEN_LINK_RESPONSE
        }
    }

    override fun isIbgLogsActive(): Boolean =
        ibgLogsAvailable && isIbgLogsEnabled()

    override fun isNetworkLogsActive(): Boolean =
        networkLogsAvailable && isNetworkEnabled()

    override fun getReproProxyAuthId(): Int {
        return PROXY_AUTH_PROMPT_ID
    }

    /**
     * For example, "IBG_LOG" gives ibgLogsLimit (500 when the config omitted it). Any unrecognised
     * type gets Int.MAX_VALUE, which is effectively no limit.
     */
    override fun getLogLimitByType(logType: String): Int {
        return when (logType) {
            IBG_LOG -> ibgLogsLimit
            NETWORK_LOG -> networkLogLimit
            else -> Int.MAX_VALUE
        }
    }

    override fun applyCacheKey(newConfig: String) {
        // If JSONObject rejects the string, nothing is updated. Char limits are applied before the
        // session_replay block, so they change even when that block is missing, and a failure
        // midway through parsing keeps the assignments already made.
        runCatching {
            JSONObject(newConfig)
                .let(::parseCharLimits)
                .let(::parseSessionReplayConfig)
        }.onFailure {
            com.google.android.gms.internal.mlkit_vision_text_common.a_2.x(
                "Something Went Wrong While Handling Session Replay Configurations Change",
                it, it, "IBG-Core", it
            )
        }
    }

    private fun parseCharLimits(config: JSONObject): JSONObject {
        // Missing keys reset the limits to 10240 and 500 characters rather than keeping earlier
        // values.
        networkLogLimit = config.optInt("network_log_char_limit", 10 * 1024)
        ibgLogsLimit = config.optInt("instabug_log_char_limit", 500)
        return config
    }

    private fun parseSessionReplayConfig(config: JSONObject): JSONObject? {
        // If session_replay is absent or not an object, none of these properties change. Inside
        // it, each missing key falls back to the literal default here rather than the previous
        // value. srAvailable therefore turns false whenever enabled is omitted.
        return config.optJSONObject(KEY_SESSION_REPLAY)?.apply {
            srAvailable = this.optBoolean(KEY_ENABLED, false)
            networkLogsAvailable = this.optBoolean("network", true)
            userStepsAvailable = this.optBoolean("user_steps", true)
            isReproScreenshotsAvailable = this.optBoolean(KEY_SCREENSHOTS, true)
            screenshotsCompressionQuality =
                this.optDouble("screenshots_compression", 0.25).toFloat()
            ibgLogsAvailable = this.optBoolean(KEY_INSTABUG_LOG, true)
            maxSDKSize = this.optDouble("max_sdk_mb", 50.0).toFloat()
            maxLogs = this.optInt("max_logs", 500)
            samplingRate = this.optInt("sampling_rate", 30)
            maxSessionSize = this.optDouble("max_session_mb", 15.0).toFloat()
            maxScreenshotsSizePerSession = this.optDouble("max_session_screenshots_mb", 2.0).toFloat()
            isMonitoringAvailable = this.optBoolean(KEY_MONITORING_METADATA_ENABLED, true)
            internalSessionLinkPrefix = this.optString(KEY_SESSION_REPLAY_URL, BROKEN_LINK_RESPONSE)
            isCallbackEnabled = this.optBoolean("callback_enabled", true)
        }
    }

    /**
     * Reads only SESSION_REPLAY_PROMPT_ID. Mode 0 disables both steps and screenshots, mode 1
     * enables steps only, and 2 or higher enables both; without that key, nothing changes.
     */
    override fun handle(modesMap: Map<Int, Int>) {
        modesMap[SESSION_REPLAY_PROMPT_ID]?.let { mode ->
            setModeStepsEnabled(mode > NONE)
            setReproStepsEnabledSDK(mode > NONE)
            setModeScreenshotsEnabled(mode > BETA)
            setReproScreenShotsEnabledSDK(mode > BETA)
        }
    }

    /**
     * Screenshots need the mode-driven SDK flag, session replay enabled both locally and by
     * availability, and screenshot availability from the config.
     */
    override fun isReproScreenshotsEnabled(): Boolean {
        return isReproScreenShotsEnabledSDK() && isSessionReplayEnabled() && isReproScreenshotsAvailable
    }

    override fun setReproStepsEnabledSDK(enabled: Boolean) {
        this.reproStepsEnabledSdk = enabled
    }

    override fun isReproStepsEnabledSDK(): Boolean {
        return reproStepsEnabledSdk
    }

    override fun setReproScreenShotsEnabledSDK(enabled: Boolean) {
        this.reproScreenShotsEnabledSdk = enabled
    }

    override fun isSessionReplayEnabled(): Boolean = sessionReplayEnabled && srAvailable

    companion object {
        internal const val KEY_SESSION_REPLAY = "session_replay"
        internal const val KEY_INSTABUG_LOG = "instabug_log"
        internal const val KEY_ENABLED = "enabled"
        internal const val KEY_SCREENSHOTS = "screenshots"
        internal const val KEY_MONITORING_METADATA_ENABLED = "monitoring_metadata_enabled"
        internal const val KEY_SESSION_REPLAY_URL = "url"
        /**
         * getReproProxyAuthId returns PROXY_AUTH_PROMPT_ID, and SESSION_REPLAY_PROMPT_ID is the
         * key handle looks up. handle compares modes against NONE and BETA with a strict
         * greater-than.
         */
        private const val PROXY_AUTH_PROMPT_ID = 3
        private const val SESSION_REPLAY_PROMPT_ID = 4
        private const val NONE = 0
        private const val BETA = 1
        internal const val IBG_LOG = "IBG_LOG"
        internal const val NETWORK_LOG = "NETWORK_LOG"
        internal const val BROKEN_LINK_RESPONSE = "broken_link"
    }
}
