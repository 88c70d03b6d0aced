/*
 * Event that stores the "csptoken" id in its data map when it is constructed.
 */
package com.android.mcafee.activation.eula.event

import com.android.mcafee.eventsbus.Event

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class PrefetchCSPTokens : Event() {
    init {
        data["id"] = "csptoken"
    }
}
