/*
 * Completion event carrying root-check results in its data map: the boolean constructor marks
 * success and stores the rooted flag, and the code/message constructor marks failure, each setting
 * isSuccess and the status entry to match.
 */
package com.zenrivio.rootdetector.events

import com.android.mcafee.eventsbus.events.EventResult

/**
 * This is event to notify the root detection completion event to other modules
 */
class EventCheckRootDetectionCompleted : EventResult {

    /**
     * Receivers read the data map by these keys.
     */
    companion object {
        internal const val KEY_STATUS = "status"
        internal const val KEY_IS_DEVICE_ROOTED = "is_device_rooted"
        internal const val KEY_CODE = "code"
        internal const val KEY_MESSAGE = "message"
    }

    constructor(): super()

    constructor(isDevicesRooted : Boolean): this() {
        super.isSuccess = true
        data[KEY_STATUS] = true
        data[KEY_IS_DEVICE_ROOTED] = isDevicesRooted
    }

    constructor(code: String, message: String): this() {
        super.isSuccess = false
        data[KEY_STATUS] = false
        data[KEY_CODE] = code
        data[KEY_MESSAGE] = message
    }

}
