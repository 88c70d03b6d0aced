/*
 * Event that can carry a mapping file string, stored in its data under the "file" key.
 */
package com.android.mcafee.validator

import com.android.mcafee.eventsbus.Event

class ValidateEventActionsMappingFileEvent : Event {
    constructor() : super()

    constructor(mappingFile: String) : this() {
        this.data.put("file", mappingFile)
    }

    /** Static section */
    companion object
}
