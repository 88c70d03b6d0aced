/*
 * Event whose String constructor stores the given type in data under "type"; the no-argument
 * constructor adds nothing.
 */
package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

class LaunchCreateAccountEvent() : Event() {

    companion object {
        const val TYPE = "type"
    }

    constructor(type: String) : this() {
        data.put(TYPE, type)
    }

}
