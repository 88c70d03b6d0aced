package com.zenrivio.vsm.ui.events

/**
 * Event to start filter log to show only those log has tag in KEY_TAGS
 * KEY_TAGS: Json array of tags
 * KEY_LEVEL: log level. use com.zenrivio.android.debug.McLog#*
 *
 * @see com.zenrivio.android.debug.McLog
 * @see ActionVSMStartFilterLogs
 */
class EventStartFilterLogs : EventVSMBase {
    constructor() {
    }
    /**
     * logLevel should be a McLog level constant. logTagAsJsonArray is stored as a string and is
     * not parsed here.
     */
    constructor(logLevel: Int, logTagAsJsonArray:String) : this() {
        data.put(KEY_LEVEL, logLevel)
        data.put(KEY_TAGS, logTagAsJsonArray)
    }

    companion object {
        const val KEY_TAGS: String = "tags"
        const val KEY_LEVEL: String = "level"
    }
}
