package com.zenrivio.creditmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest

/**
 * Asks the credit monitoring actions to verify the entered passcode, or send a new one when the request holds none; the action reads [request] under
 * "cm_verify_otp_request" and posts the result Bundle to [liveData].
 */
class EventResendOrVerifyOTP(request: CreditVerifyOTPRequest, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["cm_verify_otp_request"] = request
    }
}
