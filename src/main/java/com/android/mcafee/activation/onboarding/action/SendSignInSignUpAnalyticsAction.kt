/*
 * After injection through the activation component, reads the stored login type and publishes a
 * single onboarding analytics event for a completed sign-in or sign-up. Any other login type
 * publishes nothing. publishAnalyticsEvent fills the keys both cases share, then adds hashed phone
 * and email fields and an authentication label. The phone number and email are read through
 * helpers that turn exceptions into empty strings.
 */
package com.android.mcafee.activation.onboarding.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.onboarding.LoginType
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import java.util.HashMap
import javax.inject.Inject

class SendSignInSignUpAnalyticsAction(application : Application, event: Event) :
        AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    companion object {
        const val TAG = "SendSignInSignUpAnalyticsAction"
    }

    private fun readOtpPhoneNumber():String {
        var phoneNumber = ""
        try {
            phoneNumber = appStateManager.otpPhoneNumber
        } catch (e : Exception){
            // no phone number available, fall back to empty
        }
        return phoneNumber
    }

    /**
     * Any exception from the state manager becomes "", so the hash fields get an empty value
     * instead of failing the action.
     */
    val userEmail: String
        get() = try {
            appStateManager.email
        }catch(e: Exception){
            ""
        }

    private fun sendLoginAnalytics() {
        McLog.d(TAG, "login_type : ${appStateManager.loginType}")
        val loginType = appStateManager.loginType
        // The stored value must equal the enum name exactly, such as "SIGNIN"; the match is
        // case-sensitive.
        if (loginType == LoginType.SIGNIN.name) {
            publishAnalyticsEvent("sign_in", "pps_signin",
                    "manual", "success", "")
        } else if (loginType == LoginType.SIGNUP.name) {
            publishAnalyticsEvent("create_account", "pps_signup",
                    "manual", "success", "")
        }
    }

    private fun publishAnalyticsEvent( screen : String, eventId : String, trigger : String,
                                         label0 : String, label1 : String){
        val hashMap = HashMap<String, Any>()
        // hit_action, hit_event_id and event all carry the same eventId.
        hashMap["hit_action"] = eventId
        hashMap["hit_type"] = "event"
        hashMap["hit_event_id"] = eventId
        hashMap["hit_category_0"] = "onboarding"
        hashMap["hit_feature"] = "life_cycle"
        hashMap["hit_engagement_interactive"] = 1
        hashMap["hit_label_0"] = label0
        hashMap["hit_screen"] = screen
        hashMap["hit_label_1"] = label1
        // A non-empty OTP phone number overrides the caller's trigger, so "manual" becomes
        // "phone_validation". Each readOtpPhoneNumber call reads the state again.
        if (readOtpPhoneNumber().isNotEmpty()){
            hashMap["hit_trigger"] = "phone_validation"
        }else {
            hashMap["hit_trigger"] = trigger
        }
        hashMap["event"] = eventId
        // For sign-in, the phone number goes in hit_hash_1 only when present, and the email always
        // fills hit_hash_2, even when empty.
        if (eventId == "pps_signin") {
            if (readOtpPhoneNumber().isNotEmpty()) {
                hashMap["hit_hash_1"] = readOtpPhoneNumber()
            }
            hashMap["hit_hash_2"] = userEmail
            // hit_label_2 records whether the state flags authentication through auth0; otherwise
            // it is "uauth".
            if (appStateManager.isAuthenticationThroughAuth0) {
                hashMap["hit_label_2"] = "auth0"
            }else{
                hashMap["hit_label_2"] = "uauth"
            }
        }
        // Sign-up swaps the slots: the email always fills hit_hash_1, and the phone number fills
        // hit_hash_2 only when non-empty.
        if (eventId == "pps_signup") {
            hashMap["hit_hash_1"] = userEmail
            if (readOtpPhoneNumber().isNotEmpty()) {
                hashMap["hit_hash_2"] = readOtpPhoneNumber()
            }
            if (appStateManager.isAuthenticationThroughAuth0) {
                hashMap["hit_label_2"] = "auth0"
            }else{
                hashMap["hit_label_2"] = "uauth"
            }
        }
        SendAnalyticsEvent(hashMap).publish()
    }

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this@SendSignInSignUpAnalyticsAction)
        McLog.d(TAG, "SendSignInSignUpAnalyticsAction is called")
        sendLoginAnalytics()
    }
}
