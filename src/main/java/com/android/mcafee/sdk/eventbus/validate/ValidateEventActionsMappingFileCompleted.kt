/*
 * This event carries the validation result file path under "file". The no-argument constructor
 * leaves the data empty.
 */
package com.android.mcafee.sdk.eventbus.validate

import com.android.mcafee.eventsbus.Event

class ValidateEventActionsMappingFileCompleted() : Event() {
    constructor(resultFile: String) : this() {
        data.put("file", resultFile)
    }

    companion object
}
