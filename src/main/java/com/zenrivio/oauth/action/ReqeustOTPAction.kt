/*
 * Reads key, value, scope and flow from the event's data and passes them to TokenManager.sendOTP.
 */
package com.zenrivio.oauth.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.oauth.TokenManager
import com.zenrivio.oauth.dagger.OauthComponentProvider
import javax.inject.Inject

/** Handles SendOtp: sends an OTP to the event's e-mail address or phone number. */
class ReqeustOTPAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var tokenManager: TokenManager

    override fun run() {
        super.run()
        (application as OauthComponentProvider).getOauthComponent().inject(this)
        val data = event.data
        // A missing or null entry becomes an empty string, so sendOTP always receives four
        // non-null strings. For example, an event without "flow" sends flow = "".
        tokenManager.sendOTP(
            data["key"]?.toString() ?: "", data["value"]?.toString() ?: "",
            data["scope"]?.toString() ?: "", data["flow"]?.toString() ?: ""
        )
    }
}
