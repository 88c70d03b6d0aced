/*
 * Success event that, when given a string, stores it in its data map under the aai_params key.
 */
package com.android.mcafee.activation.authstrategy.event

import com.android.mcafee.eventsbus.Event

class EventAuthStrategySuccess() : Event() {
    constructor(aai: String) : this() {
        data["aai_params"] = aai
    }
}
