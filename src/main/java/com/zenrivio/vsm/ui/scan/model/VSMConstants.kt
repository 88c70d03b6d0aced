package com.zenrivio.vsm.ui.scan.model

/**
 * Values that scan events carry.
 */
object VSMConstants {
    /** How a scan ended, as the "status" of a completion event names it. */
    enum class COMPLETION_STATUS {
        FAILED, CANCEL, COMPLETED
    }
}
