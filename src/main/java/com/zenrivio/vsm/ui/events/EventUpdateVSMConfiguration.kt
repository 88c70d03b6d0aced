/*
 * Builds a configuration-update event whose data holds either two RTS enable flags, set by the
 * two-flag constructor, or cave server settings added through setCaveConfiguration. Only supplied
 * values are written, so a missing key means that setting was not given.
 */
package com.zenrivio.vsm.ui.events

class EventUpdateVSMConfiguration() : EventVSMBase() {
    companion object {
        const val REQ_ENABLE_RTS_FILE       = "enable_rts_file"
        const val REQ_ENABLE_RTS_APP        = "enable_rts_app"

        const val KEY_CAVE_SERVER_URL      = "vsm.cave.server.url"
        const val KEY_CAVE_SERVER_APP_KEY    = "vsm.cave.server.app.key"
        const val KEY_CAVE_SERVER_SHARED_KEY = "vsm.cave.server.shared.key"
        const val KEY_FORCE_USE_CAVE         = "vsm.cave.force.use"
        const val KEY_CAN_USE_CAVE           = "vsm.cave.can.use"
        const val KEY_CAVE_LOOKUP_OPTIMIZATION  = "vsm.cave.lookup.opt"

        /**
         * Int codes stored under KEY_CAVE_LOOKUP_OPTIMIZATION; they equal optValueAsInt of the
         * same-named CaveOptimization entries.
         */
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS       = 0
        const val CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS      = 1
        const val CAVE_LOOKUP_OPTIMIZATION_NONE                             = 2

    }

    /**
     * Declaration order differs from the codes, so use optValueAsInt, not ordinal: NONE has
     * ordinal 0 but value 2.
     */
    enum class CaveOptimization(val optValueAsInt: Int) {
        CAVE_LOOKUP_OPTIMIZATION_NONE(2),
        CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS(0),
        CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS(1)
    }

    /**
     * A null field means that setting is left out of the event.
     */
    data class CaveConfig(val caveServerUrl: String?,
                          val caveAppKey: String?,
                          val caveSharedKey: String?,
                          val canUseCave: Boolean?,
                          val forceUseCave: Boolean?,
                          val caveOpt: CaveOptimization?
    )

    /**
     * Strings are skipped when null or empty; booleans are written even when false. Example: url
     * "" and canUseCave false stores only KEY_CAN_USE_CAVE=false.
     */
    fun setCaveConfiguration(caveConfig: CaveConfig) {
        caveConfig.caveServerUrl?.let {
            if(it.isNotEmpty()) data.put(KEY_CAVE_SERVER_URL, it)
        }
        caveConfig.caveAppKey?.let {
            if(it.isNotEmpty()) data.put(KEY_CAVE_SERVER_APP_KEY, it)
        }
        caveConfig.caveSharedKey?.let {
            if(it.isNotEmpty()) data.put(KEY_CAVE_SERVER_SHARED_KEY, it)
        }
        caveConfig.forceUseCave?.let {
            data.put(KEY_FORCE_USE_CAVE, it)
        }
        caveConfig.canUseCave?.let {
            data.put(KEY_CAN_USE_CAVE, it)
        }
        caveConfig.caveOpt?.let {
            data.put(KEY_CAVE_LOOKUP_OPTIMIZATION, it.optValueAsInt)
        }
    }

    /**
     * Both flags are always stored, false included.
     */
    constructor(enableRTSForFile: Boolean, enableRTSForApp: Boolean) : this() {
        data.put(REQ_ENABLE_RTS_FILE, enableRTSForFile)
        data.put(REQ_ENABLE_RTS_APP, enableRTSForApp)
    }
}
