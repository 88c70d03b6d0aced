/*
 * Event carrying a feature name and value under "feature" and "value".
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class UpdateFilterPod : Event {

    constructor() : super()

    /**
     * UpdateFilterPod() resolves to the empty constructor, so the defaults apply only when at
     * least one argument is passed.
     */
    constructor(featureName : String = "safebr", value : String = "0")  : this() {
        data["feature"] = featureName
        data["value"] = value
    }
}
