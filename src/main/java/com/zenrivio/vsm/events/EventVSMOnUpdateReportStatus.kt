package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent

class EventVSMOnUpdateReportStatus : EventVSMScanBaseEvent() {
    companion object {
        /**
         * Key is upper case, unlike the lower case status key in EventVSMOnUpdateCompleted, so
         * receivers must match it exactly.
         */
        const val STATUS: String = "STATUS"
    }

    /**
     * @param statusAsJsonObjectString - json object in the string format
     */
     fun setStatus(statusAsJsonObjectString: String) {
        data[STATUS] = statusAsJsonObjectString
    }
}
