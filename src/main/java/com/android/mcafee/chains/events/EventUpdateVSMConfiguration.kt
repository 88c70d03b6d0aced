/*
 * Event that carries VSM configuration changes in its data map: real-time scan flags for files and
 * apps through the two-argument constructor, and optional cave settings through
 * setCaveConfiguration. Only the values actually supplied are written, so a receiver can tell
 * which settings to change from which keys are present.
 */
package com.android.mcafee.chains.events

import com.android.mcafee.eventsbus.Event

class EventUpdateVSMConfiguration() : Event() {

    data class CaveConfig(val caveServerUrl: String?,
                          val caveAppKey: String?,
                          val caveSharedKey: String?,
                          val canUseCave: Boolean?,
                          val forceUseCave: Boolean?,
                          val caveOpt: CaveOptimization?)

    /**
     * optValueAsInt is the number stored in the data map; it matches the companion constants of
     * the same names, not the declaration order, so NONE is 2.
     */
    enum class CaveOptimization(val optValueAsInt: Int){
        CAVE_LOOKUP_OPTIMIZATION_NONE(2),
        CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS(0),
        CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS(1)
    }

    constructor(enableRTSForFile: Boolean, enableRTSForApp: Boolean) : this() {
        data.put(REQ_ENABLE_RTS_FILE, enableRTSForFile)
        data.put(REQ_ENABLE_RTS_APP, enableRTSForApp)
    }

    /**
     * Null fields are skipped, and so are empty strings for the three string fields; the two
     * Boolean flags are stored whenever non-null, false included. For example, caveOpt NONE stores
     * 2 under KEY_CAVE_LOOKUP_OPTIMIZATION.
     */
    fun setCaveConfiguration(caveConfig: CaveConfig){
        val caveServerUrl = caveConfig.caveServerUrl
        if (caveServerUrl != null && caveServerUrl.isNotEmpty()){
            data.put(KEY_CAVE_SERVER_URL, caveServerUrl)
        }
        val caveServerAppKey = caveConfig.caveAppKey
        if (caveServerAppKey != null && caveServerAppKey.isNotEmpty()){
            data.put(KEY_CAVE_SERVER_APP_KEY, caveServerAppKey)
        }
        val caveServerSharedKey = caveConfig.caveSharedKey
        if (caveServerSharedKey != null && caveServerSharedKey.isNotEmpty()){
            data.put(KEY_CAVE_SERVER_SHARED_KEY, caveServerSharedKey)
        }
        if (caveConfig.forceUseCave != null){
            data.put(KEY_FORCE_USE_CAVE, caveConfig.forceUseCave)
        }
        if (caveConfig.canUseCave != null){
            data.put(KEY_CAN_USE_CAVE, caveConfig.canUseCave)
        }
        caveConfig.caveOpt?.let {
            data.put(KEY_CAVE_LOOKUP_OPTIMIZATION, it.optValueAsInt)
        }
    }

    companion object {
        const val REQ_ENABLE_RTS_FILE = "enable_rts_file"
        const val REQ_ENABLE_RTS_APP = "enable_rts_app"

        const val KEY_CAVE_SERVER_URL = "vsm.cave.server.url"
        const val KEY_CAVE_SERVER_APP_KEY = "vsm.cave.server.app.key"
        const val KEY_CAVE_SERVER_SHARED_KEY = "vsm.cave.server.shared.key"
        const val KEY_FORCE_USE_CAVE = "vsm.cave.force.use"
        const val KEY_CAN_USE_CAVE = "vsm.cave.can.use"
        const val KEY_CAVE_LOOKUP_OPTIMIZATION = "vsm.cave.lookup.opt"

        /**
         * Same values as the optValueAsInt of the matching CaveOptimization entries.
         */
        const val CAVE_LOOKUP_OPTIMIZATION_NONE = 2
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS = 0
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS = 1
    }
}
