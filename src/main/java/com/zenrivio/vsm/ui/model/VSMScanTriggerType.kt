/*
 * Lists the places a scan can be started from, and turns a stored string back into one of them
 * without regard to case.
 */
package com.zenrivio.vsm.ui.model

enum class VSMScanTriggerType {
    ONBOARDING,
    SERVICECARD,
    DASHBOARD,
    DASHBOARD_FILE_SCAN_NOT_DONE,
    NOTIFICATIONS,
    SETTINGS;

    companion object {
        /**
         * Text that matches no constant falls back to SERVICECARD instead of throwing, as valueOf
         * would.
         */
        fun getTriggerType(valueAsStr: String): VSMScanTriggerType {
            for (type in values()) {
                if (valueAsStr.equals(type.toString(), true)) {
                    return type
                }
            }
            return SERVICECARD
        }
    }
}
