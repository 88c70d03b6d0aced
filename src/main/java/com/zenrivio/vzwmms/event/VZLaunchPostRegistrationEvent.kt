package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [VZLaunchPostRegistrationEvent] to launch post registration screen in background
 */
class VZLaunchPostRegistrationEvent : Event {
    constructor() : super() {}
    /**
     * Stored under "is_from_onboarding"; the no-argument form leaves the key absent, so readers
     * must handle it missing.
     */
    constructor(isFromOnboarding: Boolean) : this() {
        data["is_from_onboarding"] = isFromOnboarding
    }
}
