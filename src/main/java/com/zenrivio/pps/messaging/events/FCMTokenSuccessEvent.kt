/*
 * Command-bus event that carries a new FCM token in its data under google_fcm_token.
 */
package com.zenrivio.pps.messaging.events

import com.android.mcafee.eventsbus.Event

class FCMTokenSuccessEvent() : Event() {
    constructor(googleFCMToken: String) : this() {
        data["google_fcm_token"] = googleFCMToken
    }
}
