/*
 * Event for verifying an OTP; it holds the SendOtp keys key, value, scope and flow plus
 * transaction_key and otp_code, and the empty constructor adds none of them.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class VerifyOtp : Event {

    constructor() : super()

    constructor(
        key: String,
        value: String,
        scope: String,
        flow: String,
        transactionKey: String,
        otpCode: String
    ) : this() {
        data["key"] = key;
        data["value"] = value;
        data["scope"] = scope
        data["flow"] = flow
        data["transaction_key"] = transactionKey
        data["otp_code"] = otpCode
    }
}
