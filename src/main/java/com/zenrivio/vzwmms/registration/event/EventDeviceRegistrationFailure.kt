package com.zenrivio.vzwmms.registration.event

import com.android.mcafee.eventsbus.Event

/**
 * Device registration failure; ActionCoreDeviceRegistrationFailure reads error_code and error_msg.
 */
class EventDeviceRegistrationFailure : Event {
    constructor() : super() {}
    constructor(errorCode: String, errorMessage: String) : this() {
        data["error_code"] = errorCode
        data["error_msg"] = errorMessage
    }
}
