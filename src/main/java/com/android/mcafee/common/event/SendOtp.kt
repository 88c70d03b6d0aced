/*
 * Event for sending an OTP; the four-argument constructor stores key, value, scope and flow in
 * data, and the empty constructor adds nothing.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class SendOtp : Event {

    constructor() : super()

    constructor(key: String, value: String, scope: String, flow: String) : this() {
        data["key"] = key;
        data["value"] = value;
        data["scope"] = scope;
        data["flow"] = flow;
    }


}
