/*
 * Event whose data id matches the id CSPSecurityTokenFetchedForInitialize checks for.
 */
package com.android.mcafee.activation.initialize.events

import com.android.mcafee.eventsbus.Event

class GetCSPTokenForInitializeApi: Event() {

    init {
        data["id"] = "CSPSecurityTokenForOBInitialize"
    }
}
